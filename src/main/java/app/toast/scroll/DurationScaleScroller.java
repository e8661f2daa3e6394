/*
 * A Scroller whose startScroll durations are multiplied by durationScale before use; e.g. a scale
 * of 2.0 turns a 250 ms scroll into 500 ms.
 */
package app.toast.scroll;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScaleScroller extends Scroller {

    /**
     * Starts at 1.0, which leaves durations unchanged. The int cast truncates the product, so 0.5
     * times 333 gives 166.
     */
    public double durationScale;
    
    public DurationScaleScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
        this.durationScale = 1.0;
    }
    
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int)(duration * durationScale));
    }
}
