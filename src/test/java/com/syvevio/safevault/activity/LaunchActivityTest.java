/*
 * Checks the launch screen under Robolectric. Once the app has started up, the screen plays its
 * video muted and looping and shows a plane sprite. When its animation ends it opens
 * SubscribeActivity, finishes and unregisters from EventBus. If start-up is still running at that
 * point, it opens the next screen only after start-up's main-thread step.
 */
package com.syvevio.safevault.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import com.ixvofen.nudge.Screen;
import com.syvevio.safevault.R;
import com.syvevio.safevault.activity.subscribe.SubscribeActivity;
import com.syvevio.safevault.app.AppApplication;

import app.launch.plane.PlaneSprite;
import app.startup.StartupInitializer;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /** The app's own start-up works on a pool thread and reports on the main thread. */
    @Before
    public void awaitStartup() throws InterruptedException {
        // Polls up to 1000 rounds of 10 ms, about 10 seconds.
        for (int i = 0; i < 1000 && !AppApplication.instance.initialized; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(AppApplication.instance.initialized);
    }

    /** Shows the launch screen and lets its fade and the 500 ms run after it end. */
    /** The host's part: a device's VideoView opens a player for the video and reports it prepared. */
    public static MediaPlayer prepareVideo(Activity activity) throws Exception {
        VideoView video = activity.findViewById(R.id.launch_video);
        // Uses the URI the activity set on its VideoView.
        Uri uri = Uri.parse(shadowOf(video).getVideoURIString());
        // Registers media for that source with a duration of 1000 ms and no preparation delay, so
        // the shadow player can prepare it at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(activity, uri);
        player.prepare();
        // Passes the prepared player to the activity's listener; the playback checks that follow
        // depend on this call.
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        return player;
    }

    private static LaunchActivity launch() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Advances the main clock by 2 seconds so the fade and the delay after it finish before
        // any check runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    private static void assertSubscribeOpened(LaunchActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscribeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void playsTheVideoMutedAndLooping_showsThePlane_opensSubscribeAtAnimationEnd() throws Exception {
        LaunchActivity activity = launch();
        MediaPlayer player = prepareVideo(activity);
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        // Both channel volumes are 0, so the video plays muted.
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(0f, shadowOf(player).getRightVolume(), 0f);
        Screen screen = activity.findViewById(R.id.launch_screen);
        assertTrue(screen.sprites.get(0) instanceof PlaneSprite);
        // The screen ends the fade fully opaque.
        assertEquals(1f, screen.getAlpha(), 0f);
        assertSubscribeOpened(activity);
    }

    @Test
    public void startupDoneAfterAnimationEnds_waitsForAppReadyEvent() {
        // Marks start-up as still running, so the animation ends with nothing to open yet.
        AppApplication.instance.initialized = false;
        LaunchActivity activity = launch();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Start-up's step on the main thread: marks the app ready and posts AppReadyEvent.
        new StartupInitializer().onResult(AppApplication.instance);

        assertSubscribeOpened(activity);
    }
}
