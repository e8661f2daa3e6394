/*
 * Builds the launch screen from two layers: a VideoView playing the launch video from the app's
 * raw resources, and a Screen holding one PlaneSprite. The plane bitmaps are decoded here into the
 * shared PlaneSprite.planeSprites array before the sprite is added. The Screen's alpha animates
 * from 0 to 1, and LaunchAnimationListener runs when the animation reports. When AppReadyEvent
 * arrives on the main thread, initializationCompleted stops listening on the default EventBus,
 * opens the subscribe screen and closes this one.
 */
package com.syvevio.safevault.activity;

import android.animation.ObjectAnimator;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.ixvofen.nudge.Screen;
import com.syvevio.safevault.R;
import com.syvevio.safevault.foundation.app.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.nav.ActivityNavigator;
import app.launch.LaunchAnimationListener;
import app.launch.VideoPreparedListener;
import app.launch.plane.PlaneSprite;
import app.startup.AppReadyEvent;

import e.l.a.y;

/**
 * The app's start: a muted looping video with the plane over it, shown until start-up is done.
 */
public class LaunchActivity extends BaseActivity {

    public MediaPlayer mediaPlayer;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_launch);

        VideoView video = findViewById(R.id.launch_video);
        video.setOnPreparedListener(new VideoPreparedListener(this));
        // The android.resource URI names the video by its resource id under this app's package, so
        // it plays from the APK.
        video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.launch_video));
        video.start();

        Screen screen = findViewById(R.id.launch_screen);
        for (int i = 0; i < PlaneSprite.planeDrawables.length; i++) {
            // Index i of planeDrawables fills index i of planeSprites. If planeSprites is shorter
            // than planeDrawables, this line throws ArrayIndexOutOfBoundsException.
            PlaneSprite.planeSprites[i] = new y(BitmapFactory.decodeResource(getResources(), PlaneSprite.planeDrawables[i]));
        }
        screen.add(new PlaneSprite(screen, 0.5f, 0.5f, 0));

        // The plane fades in; LaunchAnimationListener then waits for start-up.
        ObjectAnimator animator = ObjectAnimator.ofFloat(screen, View.ALPHA, 0f, 1f);
        animator.setDuration(1000);
        // The listener gets the animator as well as the activity.
        animator.addListener(new LaunchAnimationListener(this, animator));
        animator.start();
    }

    /**
     * Start-up is done (null when it was already done): goes on to the subscribe screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initializationCompleted(AppReadyEvent event) {
        // After unregistering, no further AppReadyEvent reaches this activity, so the subscribe
        // screen is not opened twice.
        EventBus.getDefault().unregister(this);
        ActivityNavigator.getInstance().launchActivity(".activity.subscribe.Subscribe", null, -1);
        // Finishing removes the launch screen from the back stack, so Back from the subscribe
        // screen does not return to it.
        finish();
    }
}
