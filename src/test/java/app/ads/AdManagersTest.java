package app.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.syvevio.safevault.R;
import com.syvevio.safevault.activity.subscribe.SubscribeActivity;
import com.syvevio.safevault.ad.WatchAdDialog;
import com.google.android.gms.internal.ads.zzaru;

import app.core.task.TaskFuture;

import e.h.b.e.a.h_2;
import e.h.b.e.f.d_2;
import e.h.b.e.j.a.ae;
import e.h.b.e.j.a.k02;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The interstitial and rewarded flows over the subscribe screen, with the ads stand-in (its ads
 * load a blank ad LOAD_MILLIS after the request).
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {
    private ActivityController<SubscribeActivity> screen;

    @Before
    public void setUp() {
        // The managers and the ads service's rewarded ad are app-wide; each test starts, like the
        // app, without them.
        InterstitialAdManager.instance = null;
        RewardedAdManager.instance = null;
        k02.b().ad = null;
        // setup() runs create, start and resume; the rewarded test reads the manager that resume
        // made.
        screen = Robolectric.buildActivity(SubscribeActivity.class).setup();
    }

    private static void idle() {
        // idle() runs only what is due now. idleFor advances the clock so delayed loads fire.
        shadowOf(getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void interstitial_shownWhileDialogIsUp_completesOnClose_thenNextAdShownAtOnce() {
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        TaskFuture<Void> result = manager.loadAndShow();
        // Nothing is loaded yet, so the loading dialog shows and the result stays open.
        idle();
        assertTrue(manager.loadingDialog.isShowing());
        assertFalse(result.isDone());

        // The first ad loads, is shown while the dialog is up, and closes.
        idleFor(h_2.LOAD_MILLIS);
        assertTrue(result.isSuccessful());
        assertFalse(manager.loadingDialog.isShowing());
        assertFalse(manager.adHandle.a());

        // The next ad loads after the close and the next call shows it at once.
        idleFor(h_2.LOAD_MILLIS);
        assertTrue(manager.adHandle.a());
        // An ad is already loaded, so the result succeeds after one idle() and the dialog never
        // appears.
        TaskFuture<Void> next = manager.loadAndShow();
        idle();
        assertTrue(next.isSuccessful());
        assertFalse(manager.loadingDialog.isShowing());
    }

    @Test
    public void interstitial_cancellingTheDialogCancelsTheResult() {
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        TaskFuture<Void> result = manager.loadAndShow();
        idle();

        // The dialog is cancelled, as back or an outside touch would, rather than dismissed; that
        // is what cancels the result.
        manager.loadingDialog.getDialog().cancel();
        idle();
        assertTrue(result.isCancelled());
        assertFalse(manager.loadingDialog.isShowing());

        // The ad that loads afterwards is kept for later, not shown.
        idleFor(h_2.LOAD_MILLIS);
        assertTrue(manager.adHandle.a());
        // A later load does not complete a future that is already cancelled.
        assertTrue(result.isCancelled());
    }

    @Test
    public void rewarded_playShowsAdWhileLoading_recordsReward_loadsNextAfterCloseOrFailure_getsPauseAndResume() {
        // The screen made the manager on resume; its first ad loads meanwhile.
        RewardedAdManager manager = RewardedAdManager.instance;
        idleFor(ae.LOAD_MILLIS);
        WatchAdDialog adDialog = new WatchAdDialog();
        adDialog.showOnTopActivity();
        idle();

        adDialog.getView().findViewById(R.id.btn_Play_watch_ads).performClick();
        idle();
        // The Play click hands this ad dialog to the manager.
        assertSame(adDialog, manager.adDialog);
        assertTrue(manager.loadingDialog.isShowing());
        assertFalse(manager.rewarded);

        // Loaded, shown while the loading dialog is up, rewarded and closed.
        idleFor(ae.LOAD_MILLIS);
        assertTrue(manager.rewarded);
        assertFalse(manager.loadingDialog.isShowing());
        ae ad = (ae) manager.rewardedAd;
        // loaded is false right after the close and true one load period later, so the next ad was
        // requested on close.
        assertFalse(ad.loaded);
        idleFor(ae.LOAD_MILLIS);
        assertTrue(ad.loaded);

        // A failed load requests the next one; the screen passes its pause and resume to the ad
        // and closes the ad dialog on pause.
        List<String> calls = new ArrayList<>();
        // Each override records a name. u4 also calls super, so it still behaves as before.
        k02.b().ad = new ae(screen.get()) {
            @Override
            public void u4(zzaru request) {
                calls.add("load");
                super.u4(request);
            }

            @Override
            public void C1(d_2<?> activity) {
                calls.add("resume " + activity.a);
            }

            @Override
            public void o3(d_2<?> activity) {
                calls.add("pause " + activity.a);
            }
        };
        // This call is expected to add exactly one "load" entry before the pause.
        manager.f0(3);
        idle();
        screen.pause();
        idle();
        assertFalse(adDialog.isAdded());
        screen.resume();
        // The order is asserted: the load first, then pause and resume, each with the screen's
        // activity.
        assertEquals(Arrays.asList("load", "pause " + screen.get(), "resume " + screen.get()), calls);
    }
}
