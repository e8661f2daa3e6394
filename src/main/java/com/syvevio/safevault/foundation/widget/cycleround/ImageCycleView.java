/*
 * Declares a LinearLayout with a listener interface and a pager accessor; dispatchTouchEvent only
 * defers to LinearLayout, getmAdvPager returns null and setPageChangeListener ignores its
 * argument.
 */
package com.syvevio.safevault.foundation.widget.cycleround;

import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ImageCycleView extends LinearLayout {

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public interface PageChangeListener {
    }

    /** 轮播图片滚动容器 */
    public AutoScrollViewPager getmAdvPager() {
        return null;
    }

    public void setPageChangeListener(PageChangeListener listener) {
    }

    protected ImageCycleView() {
        super(null);
    }
}
