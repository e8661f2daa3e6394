/*
 * A view that draws nothing and takes every touch event it receives.
 */
package com.jaydenxiao.guider;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HighLightGuideView extends View {
    public HighLightGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventAction = event.getAction();
        // Both branches only break, so ACTION_UP is handled like any other action.
        switch (eventAction) {
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }

        // Returning true consumes every touch, so views behind this one do not receive it.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {

    }
}
