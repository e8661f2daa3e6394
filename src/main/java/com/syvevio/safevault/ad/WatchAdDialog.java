/*
 * A dialog anchored to the bottom and spanning the full width, whose play button hands it to the
 * shared RewardedAdManager and starts an ad load. Its layout and window animation style come from
 * the overrides that BaseDialog asks for.
 */
package com.syvevio.safevault.ad;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ads.RewardedAdManager;

import com.syvevio.safevault.R;
import com.syvevio.safevault.foundation.widget.BaseDialog;

public class WatchAdDialog extends BaseDialog {

    public static final int adPosition = 0;

    @Override
    public int getDefaultLayoutResId() {
        return R.layout.dlg_video_ad;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // These are BaseDialog fields, and they are set only after its onCreateView has run.
        gravity = Gravity.BOTTOM;
        width = ViewGroup.LayoutParams.MATCH_PARENT;

        view.findViewById(R.id.btn_Play_watch_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the rewarded flow from this dialog: the loading dialog goes up and an ad is
                // loaded, which the manager shows while that dialog is still up.
                RewardedAdManager manager = RewardedAdManager.getInstance();
                // Storing this dialog on the shared manager lets the manager's ad flow refer back
                // to it.
                manager.adDialog = WatchAdDialog.this;
                manager.loadingDialog.showOnTopActivity();
                manager.loadAd();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the dialog resumes, it can be dismissed again with the back key or a tap outside
        // it.
        setCancelable(true);
    }

    @Override
    public int getWindowAnimationStyle() {
        return R.style.AppBaseTheme_BaseDialogAnimationY;
    }

}
