/*
 * Binds SubscribeActivity's four view fields and its two click targets in the manner of
 * ButterKnife-generated code. Each field is looked up as required and type-checked. The privacy
 * link and the close icon get debouncing listeners that forward to setViewClick. Keeping the
 * target and the two clickable views is what lets unbind null the fields and detach the listeners.
 * After the first unbind the target is null, so any further call throws.
 */
package com.syvevio.safevault.activity.subscribe;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevio.safevault.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mmin18.widget.RealtimeBlurView;

public class SubscribeActivity_ViewBinding implements Unbinder {
    public SubscribeActivity target;
    public View privacyPolicyView;
    public View closeIconView;

    public SubscribeActivity_ViewBinding(SubscribeActivity activity, View view) {
        this.target = activity;
        // findRequiredView fails if the id is missing from the layout, and castView fails if the
        // view has the wrong class; either failure stops the binding midway.
        activity.rbv_subscribe_view = Utils.castView(Utils.findRequiredView(view, R.id.rbv_subscribe_view, "field 'rbv_subscribe_view'"), R.id.rbv_subscribe_view, "field 'rbv_subscribe_view'", RealtimeBlurView.class);
        activity.imageView = Utils.castView(Utils.findRequiredView(view, R.id.simpleDraw, "field 'imageView'"), R.id.simpleDraw, "field 'imageView'", SimpleDraweeView.class);
        activity.tv_3_day_free_trial_then_199_99_yaer_ncancel_anytime = Utils.castView(Utils.findRequiredView(view, R.id.tv_3_day_free_trial_then_199_99_yaer_ncancel_anytime, "field 'tv_3_day_free_trial_then_199_99_yaer_ncancel_anytime'"), R.id.tv_3_day_free_trial_then_199_99_yaer_ncancel_anytime, "field 'tv_3_day_free_trial_then_199_99_yaer_ncancel_anytime'", TextView.class);
        activity.tv_0_0_1_0 = Utils.castView(Utils.findRequiredView(view, R.id.tv_0_0_1_0, "field 'tv_0_0_1_0'"), R.id.tv_0_0_1_0, "field 'tv_0_0_1_0'", TextView.class);
        // The privacy view is type-checked as a TextView, but only the plain View is kept, because
        // only its listener has to be undone.
        View privacyView = Utils.findRequiredView(view, R.id.tv_privacy_policy, "field 'tv_privacy_policy' and method 'setViewClick'");
        Utils.castView(privacyView, R.id.tv_privacy_policy, "field 'tv_privacy_policy'", TextView.class);
        this.privacyPolicyView = privacyView;
        // DebouncingOnClickListener ignores a click that arrives too soon after one it has just
        // handled.
        privacyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.setViewClick(view);
            }
        });
        // The close icon is bound for its click only, so it is not cast.
        View iconView = Utils.findRequiredView(view, R.id.img_flightcrash_close_icon, "method 'setViewClick'");
        this.closeIconView = iconView;
        iconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.setViewClick(view);
            }
        });
    }

    @Override 
    public void unbind() {
        SubscribeActivity target = this.target;
        // target doubles as the bound flag: it is cleared first, so a second unbind reaches the
        // throw below.
        if (target != null) {
            this.target = null;
            target.rbv_subscribe_view = null;
            target.imageView = null;
            target.tv_3_day_free_trial_then_199_99_yaer_ncancel_anytime = null;
            target.tv_0_0_1_0 = null;
            // Detaching the listeners drops their references to the activity.
            this.privacyPolicyView.setOnClickListener(null);
            this.privacyPolicyView = null;
            this.closeIconView.setOnClickListener(null);
            this.closeIconView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
