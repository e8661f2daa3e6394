/*
 * Robolectric tests of the subscribe screen: the offer text with the built-in and the store price,
 * the controls and the countdown that open the exit dialog, closing when the screen was opened to
 * unlock, and the privacy link. The billing, interstitial and rewarded singletons are cleared
 * before each test. Each click is followed by idleFor, so posted work runs before the assertions.
 */
package com.syvevio.safevault.activity.subscribe;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.ads.InterstitialAdManager;
import app.ads.RewardedAdManager;
import app.billing.AdConfig;
import app.billing.BillingManager;

import com.android.billingclient.api.SkuDetails;
import com.syvevio.safevault.R;
import com.syvevio.safevault.activity.settings.TextActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubscribeActivityTest {

    /** The app-wide managers: each test starts, like the app, without them. */
    @Before
    public void freshManagers() {
        BillingManager.instance = null;
        InterstitialAdManager.instance = null;
        RewardedAdManager.instance = null;
    }

    /**
     * setup() runs create, start and resume; a null intent gives the default launch intent.
     */
    private static SubscribeActivity open(Intent intent) {
        return Robolectric.buildActivity(SubscribeActivity.class, intent).setup().get();
    }

    /** Runs the main thread; also lets ButterKnife's click debouncing re-enable clicks. */
    private static void idleFor(long millis) {
        // With 0 this runs only the tasks already due; larger values also advance the clock,
        // firing delayed posts.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String offer(SubscribeActivity screen) {
        return screen.tv_3_day_free_trial_then_199_99_yaer_ncancel_anytime.getText().toString();
    }

    @Test
    public void laterTheCloseIconAndTheCountdownShowTheOpenDialogOverTheBlur() {
        SubscribeActivity screen = open(null);
        assertEquals("3-day free trial, then $199.99 a year.\nCancel anytime.", offer(screen));

        View privacy = screen.findViewById(R.id.tv_privacy_policy);
        ViewGroup links = (ViewGroup) privacy.getParent();
        // Later is located by layout order as the sibling placed just before the privacy link in
        // the same parent, so moving either view breaks this lookup.
        View later = links.getChildAt(links.indexOfChild(privacy) - 1);
        // Both controls must give the same result. Pressing Try after each one closes the dialog
        // and hides the blur, so the next pass starts from the plain screen.
        for (View control : new View[] {later, screen.findViewById(R.id.img_flightcrash_close_icon)}) {
            control.performClick();
            idleFor(0);
            assertTrue(screen.flightCrashDialog.getDialog().isShowing());
            assertEquals(View.VISIBLE, screen.rbv_subscribe_view.getVisibility());
            screen.flightCrashDialog.getDialog().findViewById(R.id.dialog_subscript_try).performClick();
            idleFor(0);
            assertEquals(View.GONE, screen.rbv_subscribe_view.getVisibility());
        }

        // The countdown shows each second from 00:09 to 00:00, then runs Later.
        List<String> expected = new ArrayList<>();
        // Builds ten entries, 00:09 down to 00:00; the "00:0" prefix fits only single-digit
        // seconds.
        for (int second = 9; second >= 0; second--) {
            expected.add("00:0" + second);
        }
        List<String> shown = new ArrayList<>();
        // Samples the countdown every 100 ms of clock, for at most 120 steps (12 s), and stops
        // once the dialog fragment is added. A text is recorded only when it differs from the last
        // one, so ten samples of 00:09 collapse to a single entry.
        for (int i = 0; i < 120 && !screen.flightCrashDialog.isAdded(); i++) {
            String text = screen.tv_0_0_1_0.getText().toString();
            if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(text)) {
                shown.add(text);
            }
            idleFor(100);
        }
        // Exact equality also proves that no second was skipped or shown twice and that the count
        // started at 9.
        assertEquals(expected, shown);
        assertTrue(screen.flightCrashDialog.getDialog().isShowing());
        assertEquals(View.VISIBLE, screen.rbv_subscribe_view.getVisibility());
    }

    @Test
    public void toUnlock_closingShowsTheInterstitialThenReturnsOk() {
        // The Unlock extra set to 1 selects the unlock path, which replaces the exit dialog with
        // an interstitial.
        SubscribeActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), SubscribeActivity.class)
                .putExtra("Unlock", 1));
        screen.findViewById(R.id.img_flightcrash_close_icon).performClick();
        idleFor(0);
        // The close first creates the interstitial manager and shows its loading dialog while the
        // activity is still alive.
        assertTrue(InterstitialAdManager.instance.loadingDialog.isShowing());
        assertFalse(screen.isFinishing());

        // Long enough for the interstitial to load, show and close.
        idleFor(2000);
        // After the ad, the screen finishes with RESULT_OK, starts no activity and never adds the
        // exit dialog.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.flightCrashDialog.isAdded());
    }

    @Test
    public void offerShowsTheStorePriceAndPrivacyOpensTheTextScreen() throws Exception {
        // Fills the shared manager's sku map before the screen opens, so the offer reads "$9.99"
        // from this JSON instead of the built-in price.
        AdConfig.getManager().skuDetailsMap = new HashMap<>();
        AdConfig.getManager().skuDetailsMap.put(AdConfig.PRO_SKU,
                new SkuDetails("{\"productId\":\"" + AdConfig.PRO_SKU + "\",\"price\":\"$9.99\"}"));
        SubscribeActivity screen = open(null);
        assertEquals("3-day free trial, then $9.99 a year.\nCancel anytime.", offer(screen));

        // The privacy link opens TextActivity with the title as a string resource id under TITLE
        // and the file name under CONTENT.
        screen.findViewById(R.id.tv_privacy_policy).performClick();
        idleFor(0);
        Intent text = shadowOf(screen).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), text.getComponent().getClassName());
        assertEquals(R.string.settings_title_privacy, text.getIntExtra("TITLE", 0));
        assertEquals("privacy.txt", text.getStringExtra("CONTENT"));
    }
}
