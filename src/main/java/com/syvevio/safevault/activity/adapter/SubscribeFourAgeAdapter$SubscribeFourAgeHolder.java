/*
 * An empty RecyclerView view holder whose only constructor passes a null item view to the
 * superclass.
 */
package com.syvevio.safevault.activity.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class SubscribeFourAgeAdapter$SubscribeFourAgeHolder extends RecyclerView.ViewHolder {
    protected SubscribeFourAgeAdapter$SubscribeFourAgeHolder() {
        super(null);
    }
}
