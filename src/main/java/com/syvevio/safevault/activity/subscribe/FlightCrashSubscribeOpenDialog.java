/*
 * A centred, full-width, cancelable subscription offer dialog. When its view is created it fills
 * the trial text with the price from BillingManager, or with a fixed price if that fails. The try
 * button only closes it. The close button loads and shows an interstitial ad, and the ad's success
 * listener, MainGameRedirectCallback, receives this dialog. Every dismissal calls the owner's
 * DialogCallback, so callback must be set before the dialog can close.
 */
package com.syvevio.safevault.activity.subscribe;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvevio.safevault.R;
import com.syvevio.safevault.foundation.widget.BaseDialog;

import app.ads.InterstitialAdManager;
import app.billing.BillingManager;
import app.subscribe.callback.MainGameRedirectCallback;

public class FlightCrashSubscribeOpenDialog extends BaseDialog {
    /**
     * Set by the owner; onDismiss calls it with no null check.
     */
    public DialogCallback callback;
    public TextView trialText;

    public long delayMillis = 10000;

    public interface DialogCallback {
        void onDismiss();
    }

    public FlightCrashSubscribeOpenDialog(Activity activity) {
        super(R.layout.flightcrash_dialog_main_subscript_open, 0);

        // Centred and full width.
        this.gravity = Gravity.CENTER;
        width = ViewGroup.LayoutParams.MATCH_PARENT;
        setCancelable(true);
    }

    @Override
    public void configureWindow(WindowManager.LayoutParams lp) {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean showOnTopActivityWithTag(String tag) {
        return super.showOnTopActivityWithTag(tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.dialog_subscript_try).setOnClickListener(this);
        view.findViewById(R.id.tv_close_subscribe_enter).setOnClickListener(this);

        // for text price refresh
        trialText = view.findViewById(R.id.tv_3_day_free_trial_then_199_yaer_ncancel_anytime);
        try {
            // Swaps the "199" in the localized template for the price string: a template ending
            // "then 199/year" and a price of "$9.99" give "then $9.99/year". Any exception while
            // building this text leads to the fixed-price fallback below.
            trialText.setText(getResources().getString(R.string._3_day_free_trial_then_199_yaer_ncancel_anytime).replace("199", BillingManager.instance.getPrice()));
        } catch (Exception e) {
            e.printStackTrace();
            trialText.setText(getResources().getString(R.string._3_day_free_trial_then_199_yaer_ncancel_anytime).replace("199", "$199.99"));
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.dialog_subscript_try) {
            dismiss();
        } else if (v.getId() == R.id.tv_close_subscribe_enter) {
            // The redirect callback runs only when the ad reports success; no failure or cancel
            // listener is attached here.
            InterstitialAdManager.getInstance().loadAndShow().addSuccessListener(new MainGameRedirectCallback(this));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The owner's callback runs before BaseDialog's own dismiss handling.
        this.callback.onDismiss();

        super.onDismiss(dialog);
    }

    /**
     * Closes the dialog before the Close path finishes the top activity and opens the game.
     */
    public void dismissBeforeRedirect() {
        dismiss();
    }
}
