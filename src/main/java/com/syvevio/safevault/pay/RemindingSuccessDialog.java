/*
 * Dialog shown after a subscription result, with a single close control. BaseDialog builds it from
 * a layout resource, and onCreateView routes the close view's clicks to onClick, which dismisses
 * the dialog after BaseDialog's own click handling. The remaining overrides only call through to
 * BaseDialog, and configureWindow leaves the window parameters unchanged.
 */
package com.syvevio.safevault.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.syvevio.safevault.R;
import com.syvevio.safevault.foundation.widget.BaseDialog;

/**
 * 订阅结果提示框
 *
 */
public class RemindingSuccessDialog extends BaseDialog {
    /**
     * Ten seconds in milliseconds (10 * 1000).
     */
    public long autoDismissMillis = 10*1000L;
    public RemindingSuccessDialog(Activity owner) {
        super(R.layout.flightcrash_dialog_reminding_success, 0);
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
        // Only the close view gets a listener, so taps elsewhere in the layout never reach
        // onClick.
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
        if(view.getId() == R.id.tv_close_subscribe_enter){
            // Calls BaseDialog's dismiss directly rather than this class's override, which only
            // delegates anyway.
            super.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
