/*
 * Binds the holder's views through ButterKnife's Utils helpers: the constructor requires and
 * type-checks the age-number text view inside the given view, and unbind rejects every call with
 * an IllegalStateException.
 */
package com.syvevio.safevault.activity.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevio.safevault.R;

public class SubscribeFourAgeAdapter$SubscribeFourAgeHolder_ViewBinding implements Unbinder {
    public SubscribeFourAgeAdapter$SubscribeFourAgeHolder_ViewBinding(SubscribeFourAgeAdapter$SubscribeFourAgeHolder holder, View view) {
        // findRequiredView fails if the id is absent and castView fails if the view is not a
        // TextView; the result is not kept.
        Utils.castView(Utils.findRequiredView(view, R.id.tv_subscribe_four_age_num, "field 'tv_subscribe_four_age_num'"), R.id.tv_subscribe_four_age_num, "field 'tv_subscribe_four_age_num'", TextView.class);
        // binding always ends here with a NullPointerException
        throw null;
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
