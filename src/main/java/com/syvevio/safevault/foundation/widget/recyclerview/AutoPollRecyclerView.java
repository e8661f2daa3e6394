/*
 * Tracks a polling state around touches: a DOWN clears polling, and a release marks polling again
 * when pollEnabled is set. Every event is then passed on to RecyclerView.
 */
package com.syvevio.safevault.foundation.widget.recyclerview;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class AutoPollRecyclerView extends RecyclerView {
    public boolean pollEnabled;

    public boolean polling;

    protected AutoPollRecyclerView() {
        super(null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The action is not masked, so pointer-indexed events such as a second finger's DOWN match
        // no case.
        final int action = ev.getAction();
        switch(action ) {
            case MotionEvent.ACTION_DOWN:
                if (polling) {
                    polling = false;
                    removeCallbacks(null);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // When pollEnabled is false, control leaves the switch without touching polling.
                if (pollEnabled) {
                    if (polling) {
                        polling = false;
                        removeCallbacks(null);
                    }
                    pollEnabled = true;
                    polling = true;
                    postDelayed(null, 16);
                    break;
                }
        }

        return super.onTouchEvent(ev);
    }
}
