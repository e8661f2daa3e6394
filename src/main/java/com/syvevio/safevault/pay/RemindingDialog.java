/*
 * Dialog that points the user to subscription management. BaseDialog builds it from a layout
 * resource, and onCreateView wires two views to this dialog's onClick. The try button dismisses
 * the dialog and opens the Google Play subscriptions page for AdConfig.sku and the top activity's
 * package; the close view only dismisses. The remaining overrides call straight through to
 * BaseDialog.
 */
package com.syvevio.safevault.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.billing.AdConfig;
import app.core.nav.ActivityNavigator;

import com.syvevio.safevault.R;
import com.syvevio.safevault.foundation.widget.BaseDialog;

/**
 * 订阅提醒对话框
 *
 */
public class RemindingDialog extends BaseDialog {
    /**
     * Ten seconds in milliseconds (10 * 1000).
     */
    public long autoDismissMillis = 10*1000L;
    public RemindingDialog(Activity owner) {
        super(R.layout.flightcrash_dialog_reminding, 0);
        // The value passed to the superclass setter comes from BaseDialog conventions not shown
        // here.
        setCancelable(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void configureWindow(WindowManager.LayoutParams params) {
    }

    @Override
    public boolean showOnTopActivityWithTag(String tag) {
        return super.showOnTopActivityWithTag(tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Both listeners are this dialog, so taps reach onClick, where BaseDialog's handler runs
        // before the id checks.
        rootView.findViewById(R.id.dialog_subscript_try).setOnClickListener(this);
        rootView.findViewById(R.id.tv_close_subscribe_enter).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if(view.getId() == R.id.dialog_subscript_try){
            super.dismiss();
            Intent intent = new Intent();
            // The package name is read from whatever activity ActivityNavigator reports on top at
            // click time, not from the owner passed to the constructor.
            intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + AdConfig.sku + "&package=" + ActivityNavigator.getInstance().getTopActivity().getPackageName()));
            // ACTION_VIEW with an https URI lets the system choose the handler, such as the Play
            // Store app or a browser.
            intent.setAction(Intent.ACTION_VIEW);
            startActivityForResult(intent,-1);
        }else if(view.getId() == R.id.tv_close_subscribe_enter){
            super.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
