/*
 * Full-screen subscription paywall. On creation it reads the Unlock extra and restores earlier
 * purchases. It also starts a flashing button, an animated Fresco image, the price-filled trial
 * text and a ten-second countdown that ends by going back. Back, the close icon and the countdown
 * all lead to onLater. With a nonzero Unlock flag, onLater shows an interstitial and then returns
 * RESULT_OK; otherwise it shows FlightCrashSubscribeOpenDialog over a blurred backdrop. onContinue
 * starts the purchase, and pause and resume are passed on to any loaded rewarded ad.
 */
package com.syvevio.safevault.activity.subscribe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.syvevio.safevault.R;
import com.syvevio.safevault.foundation.app.BaseActivity;
import com.syvevio.safevault.foundation.widget.StatusBarConstraintLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mmin18.widget.RealtimeBlurView;

import app.ads.InterstitialAdManager;
import app.ads.RewardedAdManager;
import app.billing.AdConfig;
import app.billing.BillingManager;
import app.core.nav.ActivityNavigator;
import app.core.task.TaskFuture;
import app.subscribe.callback.PurchaseCheckCallback;
import app.subscribe.callback.PurchaseDeferCallback;
import app.subscribe.callback.PurchaseLaterCallback;
import app.subscribe.callback.SubscribeSuccessCallback;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import e.h.b.e.j.a.ae;
import e.h.b.e.j.a.rd;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;
import java.util.Objects;

public class SubscribeActivity extends BaseActivity {

    @BindView(R.id.rbv_subscribe_view)
    public RealtimeBlurView rbv_subscribe_view;
    @BindView(R.id.simpleDraw)
    public SimpleDraweeView imageView;
    @BindView(R.id.tv_3_day_free_trial_then_199_99_yaer_ncancel_anytime)
    public TextView tv_3_day_free_trial_then_199_99_yaer_ncancel_anytime;
    @BindView(R.id.tv_0_0_1_0)
    public TextView tv_0_0_1_0;

    /**
     * Nonzero when launched with an Unlock extra; it chooses between returning a result to the
     * caller and opening the battery-charge screen.
     */
    public int unlockFlag = 0;
    public CountDownTimer countDownTimer;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_subscribe);

        StatusBarConstraintLayout.applyStatusBarLightMode(this, false);

        // Read only here, at creation; onNewIntent stores a new Intent but does not re-read this
        // flag.
        unlockFlag = getIntent().getIntExtra("Unlock", 0);

        // Each launch re-checks past purchases, and the callback receives the activity so it can
        // act on what is found.
        AdConfig.getManager().restorePurchases().addSuccessListener(new SubscribeSuccessCallback(this));

        ImageView btn = findViewById(R.id.btnFlash);
        btn.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_button_flash));

        ImmersionBar.with(this).init();
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR);

        // A res URI built from the drawable's resource id lets Fresco load the local animation and
        // autoplay it.
        Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.aiplane)).build();
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setUri(uri).setAutoPlayAnimations(true);
        imageView.setController(builder.build());

        // for text price refresh
        try {
            // Same substitution as in the dialog: the "199" in the template is replaced by the
            // billing price, and on any exception by "$199.99".
            tv_3_day_free_trial_then_199_99_yaer_ncancel_anytime.setText(getResources().getString(R.string._3_day_free_trial_then_199_99_yaer_ncancel_anytime).replace("199", BillingManager.instance.getPrice()));
        } catch (Exception e) {
            e.printStackTrace();
            tv_3_day_free_trial_then_199_99_yaer_ncancel_anytime.setText(getResources().getString(R.string._3_day_free_trial_then_199_99_yaer_ncancel_anytime).replace("199", "$199.99"));
        }

        // for countdown
        countDownTimer = new CountDownTimer(10000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Division binds before concatenation, so 7400 ms left gives 7400 / 1000 = 7 and
                // shows "00:07".
                tv_0_0_1_0.setText("00:0"+millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Timer expiry takes the same path as the back key, so it also lands in onLater.
                SubscribeActivity.this.onBackPressed();
            }
        };
        countDownTimer.start();
    }

    public void imgsubscribe_bg(View v) {
    }

    @Override
    public void onBackPressed() {

        // Back never finishes directly; onLater decides, and it receives a null view here.
        onLater(null);
    }

    /**
     * Static so that callbacks holding the activity can finish it. Unlock callers get RESULT_OK;
     * every other caller is sent to the battery-charge screen before finishing.
     */
    public static void finishOrReturn(SubscribeActivity activity) {
        if (activity.unlockFlag != 0) {
            activity.setResult(RESULT_OK);
            activity.finish();
        }else {
            // Launched by a class-name suffix, with no Intent and a request code of -1.
            ActivityNavigator.getInstance().launchActivity(".activity.batterymain.BatteryCharge", null, -1);
            activity.finish();
        }
    }

    public void onLater(View v) {
        // Drops taps that isFastClick judges too close to the previous one.
        if(isFastClick(v))return;

        if (unlockFlag != 0) {
            // The activity finishes only after the ad reports success; no failure listener is
            // added here.
            InterstitialAdManager.getInstance().loadAndShow().addSuccessListener(new TaskFuture.Listener<Void>() {
                @Override
                public void onComplete(TaskFuture<Void> future) {
                    finishOrReturn(SubscribeActivity.this);
                }
            });
        } else {
            try {
                // The dialog is shown only if it is not already added, visible or being removed,
                // so repeated back presses don't stack copies.
                if (flightCrashDialog != null && !flightCrashDialog.isAdded() && !flightCrashDialog.isVisible() && !flightCrashDialog.isRemoving()) {
                    // Blurs the screen behind the dialog; the callback set below hides the blur
                    // again when the dialog closes.
                    rbv_subscribe_view.setVisibility(View.VISIBLE);
                    flightCrashDialog.showOnTopActivity();
                    flightCrashDialog.callback = new FlightCrashSubscribeOpenDialog.DialogCallback() {
                        @Override
                        public void onDismiss() {
                            // show the subscribe view again when the dialog is closed
                            try {
                                rbv_subscribe_view.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created by the field initializer at construction, before initView runs, and reused for every
     * onLater call.
     */
    public FlightCrashSubscribeOpenDialog flightCrashDialog = new FlightCrashSubscribeOpenDialog(this);

    public void onContinue(View v) {
        if (BaseActivity.isFastClick(v)) {
            return;
        }

        // Sets the shared product id and then starts the purchase with this activity; each of the
        // three listeners receives the activity.
        AdConfig.sku = "hqidaqab_nfc_52_a";
        TaskFuture<List<Purchase>> future = AdConfig.getManager().purchase(this);
        future.addSuccessListener(new PurchaseCheckCallback(this));
        future.addCancelListener(new PurchaseLaterCallback(this));
        future.addFailureListener(new PurchaseDeferCallback(this));
    }

    @Override
    public void onDestroy() {
        // Only checks that the rewarded-ad manager exists, throwing NullPointerException if
        // getInstance returned null.
        Objects.requireNonNull(RewardedAdManager.getInstance());

        // Cancelling stops a pending onFinish from calling onBackPressed after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Keeps getIntent current for later reads.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // notify the loaded ad of the resume
        e.h.b.e.a.t.b_2 rewardedAd = RewardedAdManager.getInstance().rewardedAd;
        if (rewardedAd != null) {
            // The cast assumes the rewarded ad is this implementation class; any other type throws
            // ClassCastException.
            ae adImpl = (ae) rewardedAd;
            synchronized (adImpl.c) {
                rd remoteAd = adImpl.a;
                if (remoteAd != null) {
                    try {
                        remoteAd.C1(new e.h.b.e.f.d_2<>(this));
                    } catch (RemoteException ex) {
                        e.h.b.e.d.k.u.a_2.K2("#007 Could not call remote method.", ex);
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // notify the loaded ad of the pause
        RewardedAdManager adManager = RewardedAdManager.getInstance();
        // Same pattern as onResume, but the pause notification is sent.
        e.h.b.e.a.t.b_2 rewardedAd = adManager.rewardedAd;
        if (rewardedAd != null) {
            ae adImpl = (ae) rewardedAd;
            synchronized (adImpl.c) {
                rd remoteAd = adImpl.a;
                if (remoteAd != null) {
                    try {
                        remoteAd.o3(new e.h.b.e.f.d_2<>(this));
                    } catch (RemoteException ex) {
                        e.h.b.e.d.k.u.a_2.K2("#007 Could not call remote method.", ex);
                    }
                }
            }
        }
        // An ad dialog that is still attached is dismissed whenever this screen pauses.
        Fragment adDialog = adManager.adDialog;
        if (adDialog != null && adDialog.isAdded()) {
            adManager.adDialog.dismiss();
        }
    }

    @OnClick({R.id.tv_privacy_policy, R.id.img_flightcrash_close_icon})
    public void setViewClick(View view) {
        switch (view.getId()) {
            // Opens TextActivity with the two extras it reads: the privacy title's resource id and
            // the asset name privacy.txt.
            case R.id.tv_privacy_policy:// go to privacy page
                Intent intent = new Intent();
                intent.putExtra("TITLE", R.string.settings_title_privacy);
                intent.putExtra("CONTENT", "privacy.txt");
                ActivityNavigator.getInstance().launchActivity(".activity.settings.Text", intent, -1);
                break;
            // close icon
            case R.id.img_flightcrash_close_icon:
                // The close icon behaves exactly like the back key.
                onBackPressed();
                break;
        }
    }
}
