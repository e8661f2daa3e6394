package core.lib.app.foundation.widget;

import android.graphics.Point;
import android.view.View;

import com.syvevio.safevault.foundation.widget.StatusBarConstraintLayout;

/**
 * Keeps the layout's lastOffsetPoint: its left edge in the window and the gap between its bottom
 * and the window's bottom. That gap is covered by the bottom inset without covering the layout, so
 * it is taken off the inset when the keyboard height is computed.
 */
public class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final StatusBarConstraintLayout layout;

    public LayoutChangeListener(StatusBarConstraintLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int[] location = new int[2];
        layout.getLocationInWindow(location);
        // Example: a layout top of 200 and height 1600 in a 2000-high root gives a gap of 2000 -
        // 200 - 1600 = 200.
        Point offset = new Point(location[0], layout.getRootView().getHeight() - location[1] - layout.getHeight());
        // Point.equals(null) is false, so the first layout always stores an offset. The relayout
        // it posts finds the same offset and stops.
        if (!offset.equals(layout.lastOffsetPoint)) {
            layout.lastOffsetPoint = offset;
            // The keyboard height of this pass used the old offset: lay out again with the new one.
            layout.post(new Runnable() {
                @Override
                public void run() {
                    layout.requestLayout();
                }
            });
        }
    }
}
