/*
 * Checks SoundsDetailSubsDialog on a top activity. The first tap on close leaves the dialog open
 * and the second dismisses it. The try button starts the purchase flow, which puts a
 * ProgressDialog on the host and dismisses the offer dialog.
 */
package com.syvevio.safevault.activity.sounds;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.billing.BillingManager;

import com.syvevio.safevault.R;
import com.syvevio.safevault.activity.settings.TextActivity;
import com.syvevio.safevault.foundation.widget.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundsDetailSubsDialogTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tryRunsThePurchaseFlowAndTheSecondCloseTapCloses() {
        // The billing manager is app-wide: start, like the app, without one.
        BillingManager.instance = null;
        // Started without extras, only so there is a top activity for the dialogs.
        TextActivity host = Robolectric.buildActivity(TextActivity.class).setup().get();

        SoundsDetailSubsDialog dialog = new SoundsDetailSubsDialog();
        // Returns true with the activity above started.
        assertTrue(dialog.showOnTopActivity());
        idle();
        View close = dialog.getDialog().findViewById(R.id.tv_close_subscribe_enter);
        close.performClick();
        idle();
        assertTrue(dialog.getDialog().isShowing());
        close.performClick();
        idle();
        // Once the dialog is dismissed, getDialog returns null.
        assertNull(dialog.getDialog());

        SoundsDetailSubsDialog buy = new SoundsDetailSubsDialog();
        buy.showOnTopActivity();
        idle();
        buy.getDialog().findViewById(R.id.dialog_subscript_try).performClick();
        // The purchase flow puts its progress dialog on the top activity.
        host.getSupportFragmentManager().executePendingTransactions();
        boolean progressShown = false;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            progressShown |= f instanceof ProgressDialog;
        }
        assertTrue(progressShown);
        idle();
        // After idling, the offer dialog itself has been dismissed.
        assertNull(buy.getDialog());
    }
}
