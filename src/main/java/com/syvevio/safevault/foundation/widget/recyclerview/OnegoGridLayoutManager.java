/*
 * GridLayoutManager that refuses horizontal scrolling in vertical orientation. It catches an
 * IndexOutOfBoundsException from the horizontal scroll, logs it and reports no movement, and it
 * turns off predictive item animations.
 */
package com.syvevio.safevault.foundation.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class OnegoGridLayoutManager extends GridLayoutManager {
    public OnegoGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // 纵向布局时不做横向滚动
            return getOrientation() == VERTICAL?0:super.scrollHorizontallyBy(dx,recycler,state);
        }catch (IndexOutOfBoundsException e){
            Log.e("hello", "scrollHorizontallyBy, IndexOutOfBoundsException");
            e.printStackTrace();
        }
        // Returning 0 tells RecyclerView nothing was consumed, so the dx from a failed pass is
        // dropped.
        return 0;
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // With false, RecyclerView runs item animations without a predictive pre-layout pass.
        return false;
    }
}
