/*
 * Robolectric tests of the subscribe screen's exit dialog: a back press opens the dialog over a
 * visible blur view, and taps on its Try and Close buttons are checked once the main looper has
 * run long enough for an interstitial. Each test first clears the billing and interstitial
 * singletons. Each test also sets AppApplication.clickCount, which decides whether Close leads
 * into the game.
 */
package com.syvevio.safevault.activity.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.syvevio.safevault.R;
import com.syvevio.safevault.app.AppApplication;

import app.ads.InterstitialAdManager;
import app.billing.BillingManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlightCrashSubscribeOpenDialogTest {

    /** The app-wide managers: each test starts, like the app, without them. */
    @Before
    public void freshManagers() {
        BillingManager.instance = null;
        InterstitialAdManager.instance = null;
    }

    /**
     * Drives the activity through its full lifecycle with setup(), then presses back, which must
     * open the dialog instead of finishing. The idle lets the posted fragment transaction run.
     * Callers get an activity whose dialog is showing and whose blur is visible.
     */
    private static SubscribeActivity openDialog() {
        SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.flightCrashDialog.getDialog().isShowing());
        assertEquals(View.VISIBLE, activity.rbv_subscribe_view.getVisibility());
        return activity;
    }

    /**
     * Finds the view inside the dialog's own window. If the dialog is not showing, getDialog()
     * returns null and the lookup throws.
     */
    private static void tap(SubscribeActivity activity, int id) {
        activity.flightCrashDialog.getDialog().findViewById(id).performClick();
        // Long enough for the interstitial to load, show and close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void tryClosesAndCloseGoesToTheGameAfterTheInterstitial() {
        // Zero makes this the first time, so Close goes to the game. The other test sets 1.
        AppApplication.clickCount = 0;
        SubscribeActivity activity = openDialog();
        // With no store details loaded, the offer shows the built-in $199.99 price.
        assertEquals("3-day free trial, then $199.99 a year.\nCancel anytime.",
                activity.flightCrashDialog.trialText.getText().toString());

        // Try dismisses the dialog, so getDialog() turns null, and it hides the blur.
        tap(activity, R.id.dialog_subscript_try);
        assertNull(activity.flightCrashDialog.getDialog());
        assertEquals(View.GONE, activity.rbv_subscribe_view.getVisibility());

        // A second back press reopens the same dialog fragment instance.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity, R.id.tv_close_subscribe_enter);
        assertNull(activity.flightCrashDialog.getDialog());
        assertEquals(View.GONE, activity.rbv_subscribe_view.getVisibility());
        // Close finishes the screen and starts the game, checked by its class name.
        assertTrue(activity.isFinishing());
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.syvevio.safevault.activity.main.game.MainGameActivity", game.getComponent().getClassName());
    }

    @Test
    public void closeGoesToTheGameOnlyTheFirstTime() {
        // At 1, Close keeps the dialog showing, leaves the activity running and starts nothing.
        AppApplication.clickCount = 1;
        SubscribeActivity activity = openDialog();

        tap(activity, R.id.tv_close_subscribe_enter);
        assertTrue(activity.flightCrashDialog.getDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
