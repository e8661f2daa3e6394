/*
 * A subscription prompt dialog whose two buttons share one click handler. The try button closes
 * the dialog, sets a fixed product id and starts a purchase through the shared billing manager.
 * Success, cancel and failure listeners that receive this dialog are attached to that purchase.
 * The close button needs two taps before the dialog goes away. Window setup is left empty, and the
 * other overrides only defer to BaseDialog.
 */
package com.syvevio.safevault.activity.sounds;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.android.billingclient.api.Purchase;
import com.syvevio.safevault.R;
import com.syvevio.safevault.foundation.widget.BaseDialog;

import app.billing.AdConfig;
import app.core.task.TaskFuture;
import app.launch.billing.SubsCancelListener;
import app.launch.billing.SubsFailureListener;
import app.launch.billing.SubsSuccessListener;

import java.util.List;

public class SoundsDetailSubsDialog extends BaseDialog {

    public static final int DEFAULT_CLICKS = 0;
    /**
     * Counts close-button taps for the life of this dialog instance; nothing here resets it, so
     * after the second tap every later tap dismisses at once.
     */
    public int closeClickCount = 0;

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
        // The dialog itself listens to both buttons, so onClick must tell them apart by view id.
        view.findViewById(R.id.dialog_subscript_try).setOnClickListener(this);
        view.findViewById(R.id.tv_close_subscribe_enter).setOnClickListener(this);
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

            // dismiss runs before the purchase starts.
            dismiss();
            // continue purchase flow
            AdConfig.sku = "hqidaqab_nfc_52_a";
            TaskFuture<List<Purchase>> future = AdConfig.getManager().purchase(null);
            // Each listener is handed this dialog, which has already been dismissed by the time
            // any of them runs.
            future.addSuccessListener(new SubsSuccessListener(this));
            future.addCancelListener(new SubsCancelListener(this));
            future.addFailureListener(new SubsFailureListener(this));

        } else if (v.getId() == R.id.tv_close_subscribe_enter) {
            closeClickCount = closeClickCount + 1;

            // The first tap only counts; from the second tap on, the dialog closes.
            if (closeClickCount >= 2) {
                // a second close tap closes the dialog
                dismiss();
            }

        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public int getWindowAnimationStyle() {
        return R.style.AppBaseTheme_BaseDialogAnimationY;
    }
}
