/*
 * Robolectric tests of the app's dialog fragments. AlertDialog, RemindingDialog,
 * RemindingSuccessDialog and ProgressDialog are shown with showOnTopActivity, which takes no host
 * and opens on the current top activity. The Alert dialog is shown directly through a fragment
 * manager. The second test checks that nothing opens once the top activity has saved its state.
 * After every show or click the main looper is idled, because fragment commits and dismissals are
 * posted.
 */
package com.syvevio.safevault.foundation.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ixvofen.nudge.Alert;
import com.syvevio.safevault.R;
import com.syvevio.safevault.activity.settings.TextActivity;
import com.syvevio.safevault.pay.RemindingDialog;
import com.syvevio.safevault.pay.RemindingSuccessDialog;

import app.billing.AdConfig;
import app.dialog.listeners.NegativeClickHandler;
import app.dialog.listeners.PositiveClickHandler;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dialogsShowOnTheTopActivityAndTheirButtonsAct() {
        // The dialogs below are never given this activity; it matters only as the top one.
        TextActivity host = Robolectric.buildActivity(TextActivity.class).setup().get();

        // Three buttons from a layout with two templates: the third takes the sample style.
        AlertDialog alert = new AlertDialog();
        alert.titleText = "Title";
        alert.messageText = "Message";
        // More texts than templates: the third button must still be built, with the text C.
        alert.buttonTexts = new ArrayList<>(Arrays.asList("A", "B", "C"));
        assertTrue(alert.showOnTopActivity());
        idle();
        assertTrue(alert.getDialog().isShowing());
        assertEquals("Title", ((TextView) alert.getDialog().findViewById(R.id.alert_dialog_content_title)).getText().toString());
        assertEquals("Message", alert.messageView.getText().toString());
        assertEquals(3, alert.buttons.size());
        assertEquals("C", alert.buttons.get(2).getText().toString());
        // A button click dismisses the dialog, so getDialog() is null afterwards.
        alert.buttons.get(2).performClick();
        idle();
        assertNull(alert.getDialog());

        // An empty text list leaves the labels to the resource ids.
        AlertDialog byIds = new AlertDialog();
        // The empty list falls through to the resource ids, so the label comes from
        // R.string.app_name.
        byIds.buttonTexts = new ArrayList<>();
        byIds.buttonTextResIds = new ArrayList<>(Arrays.asList(R.string.app_name));
        assertTrue(byIds.showOnTopActivity());
        idle();
        assertEquals(host.getString(R.string.app_name), byIds.buttons.get(0).getText().toString());
        // Dismissed directly so the next dialog opens on a clean host.
        byIds.dismiss();

        // The store's subscription page for the sku and this package.
        RemindingDialog reminding = new RemindingDialog(host);
        assertTrue(reminding.showOnTopActivity());
        idle();
        // Try opens the store's subscription page for AdConfig.sku and this package as an
        // ACTION_VIEW intent, and dismisses the dialog.
        reminding.getDialog().findViewById(R.id.dialog_subscript_try).performClick();
        idle();
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + AdConfig.sku
                + "&package=" + host.getPackageName()), store.getData());
        assertNull(reminding.getDialog());

        RemindingSuccessDialog success = new RemindingSuccessDialog(host);
        assertTrue(success.showOnTopActivity());
        idle();
        // Close only dismisses the success dialog.
        success.getDialog().findViewById(R.id.tv_close_subscribe_enter).performClick();
        idle();
        assertNull(success.getDialog());

        ProgressDialog progress = new ProgressDialog();
        assertTrue(progress.showOnTopActivity());
        idle();
        assertTrue(progress.isShowing());
        // The second call comes after dismissal and must do nothing rather than fail.
        progress.dismissIfShowing();
        progress.dismissIfShowing();
        idle();
        assertFalse(progress.isShowing());

        // A one-element array lets the lambda and the anonymous class store a result.
        final String[] entered = new String[1];
        Alert nudge = new Alert();
        nudge.title = "Nudge";
        nudge.message = "Go on?";
        nudge.positiveButtonText = "Yes";
        nudge.negativeButtonText = "No";
        nudge.negativeListener = (NegativeClickHandler) () -> entered[0] = "no";
        nudge.positiveListener = new PositiveClickHandler() {
            @Override
            public void onPositiveClick(String text) {
                entered[0] = text;
            }
        };
        nudge.show(host.getSupportFragmentManager(), "nudge");
        idle();
        ((android.app.AlertDialog) nudge.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", entered[0]);
        assertNull(nudge.getDialog());
        // The same Alert instance can be shown again after its dismissal; the negative button
        // stores "no".
        nudge.show(host.getSupportFragmentManager(), "nudge");
        idle();
        ((android.app.AlertDialog) nudge.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("no", entered[0]);
    }

    @Test
    public void nothingIsShownAfterTheTopActivitySavedItsState() {
        ActivityController<TextActivity> controller = Robolectric.buildActivity(TextActivity.class).setup();
        // After saveInstanceState, a plain fragment commit throws IllegalStateException.
        // showOnTopActivity returns false instead.
        controller.pause().stop().saveInstanceState(new Bundle());

        assertFalse(new AlertDialog().showOnTopActivity());
        assertFalse(new ProgressDialog().showOnTopActivity());
        idle();
        // Confirms no dialog fragment was added to the host despite the attempts.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof DialogFragment);
        }
    }
}
