/*
 * Wires TextActivity's views the way ButterKnife's generated binders do. The constructor fills the
 * title field and gives the back icon a debouncing click listener that forwards to setViewClicked.
 * The binder keeps the target and the icon so that unbind can clear the field and detach the
 * listener.
 */
package com.syvevio.safevault.activity.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevio.safevault.R;

public class TextActivity_ViewBinding implements Unbinder {
    public TextActivity target;
    public View backButtonView;

    public TextActivity_ViewBinding(TextActivity activity, View view) {
        this.target = activity;
        activity.tv_text_title = Utils.castView(Utils.findRequiredView(view, R.id.tv_text_title, "field 'tv_text_title'"), R.id.tv_text_title, "field 'tv_text_title'", TextView.class);
        // The description string is only used in the error message that findRequiredView raises
        // when the id is missing.
        View iconView = Utils.findRequiredView(view, R.id.tv_ic_toolbar_back_black_pressed, "method 'setViewClicked'");
        this.backButtonView = iconView;
        iconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.setViewClicked(view);
            }
        });
    }

    @Override 
    public void unbind() {
        TextActivity target = this.target;
        // target doubles as the bound flag: it is cleared first, so a second unbind reaches the
        // throw.
        if (target != null) {
            this.target = null;
            target.tv_text_title = null;
            this.backButtonView.setOnClickListener(null);
            this.backButtonView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
