/*
 * Extends ViewPager with a timed page loop and touch rules. AutoScrollHandler tries to move one
 * page for each message 0 and then posts the next one, so the loop keeps running until that
 * message is removed. dispatchTouchEvent removes the message when a touch starts and posts it
 * again on release. The constructor uses reflection to replace ViewPager's scroller with a
 * DurationScaleScroller, and the handler switches its durationScale between the auto-scroll and
 * swipe factors around each automatic move. Touch handling also applies the edge mode in
 * slideBorderMode and swallows drags toward a side whose canGoLeft or canGoRight flag is off.
 */
package com.syvevio.safevault.foundation.widget.cycleround;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.toast.scroll.DurationScaleScroller;

import java.lang.reflect.Field;

/**
 * 自定义轮播图切换容器
 *
 */
public class AutoScrollViewPager extends ViewPager {
    /**
     * Only message 0 is used, and each handled message schedules the next, so removeMessages(0) is
     * what stops the loop.
     */
    public Handler                     handler                = new AutoScrollHandler(); // 循环播放Handler
    /**
     * Set on a DOWN that interrupts a pending auto-scroll and never cleared in this class, so
     * after that every UP or CANCEL reschedules the loop.
     */
    public boolean                     wasTouched;                                    // 手动切换标志
    public float                       currentX;                                      // 当前滑动X
    public float                       touchStartX;                                   // 触摸开始X
    /**
     * Milliseconds between page changes; the scroll animation time is added on top of it.
     */
    public long                        interval               = 1500;                  // 循环播放时间间隔
    /**
     * The handler steps backwards only for 0; any other value, including the 1 and 2 written by
     * touch moves, steps forward.
     */
    public int                         direction              = 1;                     // 循环播放方向
    public boolean                     cycle                  = true;                                         // 循环播放开关
    public boolean                     stopScrollWhenTouch    = true;                  // 触摸时停止播放
    /**
     * 0 leaves edges alone, 1 wraps to the opposite end when a drag goes past the first or last
     * page, and 2 lets the parent intercept such drags.
     */
    public int                         slideBorderMode        = 0;                     // viewpager 中touch事件的传递模式
    public boolean                     borderAnimation        = true;
    public boolean                     canGoLeft              = true;
    public boolean                     canGoRight             = true;
    public float                       downX;
    /**
     * Starts true, so events pass to ViewPager unchecked until the first DOWN clears it; this
     * class never sets it back.
     */
    public boolean passThroughTouch = true;
    public DurationScaleScroller       scroller               = null;

    public void setCanGoLeft(boolean canGoLeft) {
        this.canGoLeft = canGoLeft;
    }

    public void setCanGoRight(boolean canGoRight) {
        this.canGoRight = canGoRight;
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If a field lookup or assignment throws, the stack trace is printed and scroller keeps
        // its null default.
        try {
            // 通过反射替换 ViewPager 内部的 Scroller，以便控制切换时长
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            // get(null) works because sInterpolator is static, and reusing it keeps ViewPager's
            // easing curve.
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            scroller = new DurationScaleScroller(getContext(), (Interpolator) interpolatorField.get(null));
            field.set(this, scroller);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getDirection() {
        // Collapses any nonzero value to 1; for example, 2 after a leftward drag reads as 1.
        return (this.direction == 0) ? 0 : 1;
    }

    public long getInterval() {
        return interval;
    }

    public void setBorderAnimation(boolean animation){
        this.borderAnimation = animation;
    }

    public int getSlideBorderMode(){
        return slideBorderMode;
    }

    public void setSlideBorderMode(int mode){
        this.slideBorderMode = mode;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    /**
     * A DOWN pauses the loop only while this is true.
     */
    public boolean autoScrollPending = false;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (stopScrollWhenTouch){
            if (action == MotionEvent.ACTION_DOWN && autoScrollPending) {
                wasTouched = true;
                autoScrollPending = false;
                handler.removeMessages(0);
            }else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && wasTouched){
                autoScrollPending = true;
                // The delay is interval plus the scroller duration rescaled from the auto factor
                // to the swipe factor: with interval 1500, getDuration 600, auto 2.0 and swipe 1.0
                // it is 1500 + 300 = 1800 ms, truncated to long.
                long duration = (long) (interval + (scroller.getDuration() / autoScrollDurationFactor) * swipeScrollDurationFactor);
                // Clearing first keeps at most one message 0 queued.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, duration);
            }
        }
        // x is a local reset on every event, so on ACTION_UP it is 0, not the down position.
        float x = 0;
        if (slideBorderMode == 2 || slideBorderMode == 1) {
            currentX = ev.getX();
            if(ev.getAction() == MotionEvent.ACTION_DOWN){
                touchStartX = currentX;
            }
            int current = getCurrentItem(); // 当前位置
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            // Edge test: first page dragged rightwards or last page dragged leftwards; a touch that
            // has not moved is neither. With count 0 the second branch compares against index -1.
            if ((current == 0 && touchStartX < currentX) || (current == count -1 && touchStartX > currentX)) {
                // Mode 2 releases the disallow flag so the parent can take the drag. Mode 1 jumps
                // to the mirrored index count - current - 1: with count 4, page 0 goes to 3 and
                // page 3 to 0. The count > 1 check stops a single page, where both edge tests
                // hold, from jumping.
                if(slideBorderMode == 2){
                    //把move事件交给外面的viewpager处理，实现外部viewpager滑动
                    getParent().requestDisallowInterceptTouchEvent(false);
                }else {
                    // 最后一页时，右滑动，滚动到第一页
                    // 第一页时，左滑动，滚动到最后一页
                            if(count > 1)
                                setCurrentItem(count - current - 1, borderAnimation);
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Edge events return here, skipping the direction update and the
                // canGoLeft/canGoRight gate below; a DOWN never counts as an edge because
                // touchStartX equals currentX.
                return super.dispatchTouchEvent(ev);
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            x = ev.getX();
            // From the first DOWN on, passThroughTouch stays false, so every later event goes
            // through the side gate.
            passThroughTouch = false;
            downX = ev.getX();
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Compared against downX, not the previous event: a finger left of its DOWN point
            // gives 2, otherwise 1, and this overwrites the auto-scroll direction.
            if (ev.getX() - downX < 0) {
                this.direction = 2;
            } else {
                this.direction = 1;
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            float upX = ev.getX();
            float rightDistance = upX - x;
            // With x at 0, an UP more than 50 px from the view's left edge is dispatched directly;
            // only an UP below -50 px is swallowed, and the rest fall to the gate.
            if (rightDistance > 50) {
                return super.dispatchTouchEvent(ev);
            }
            if (x - upX > 50) {
                return true;
            }
        }
        if (!passThroughTouch) {
            // Direction 2 needs canGoRight and 1 needs canGoLeft; any other value, such as 0 from
            // setDirection, is swallowed. A blocked event returns true, so ViewPager never sees
            // it. A DOWN is judged by the direction left over from the previous gesture.
            if (this.direction == 2 && canGoRight) {
                return super.dispatchTouchEvent(ev);
            } else {
                if (this.direction == 1 && canGoLeft) {
                    return super.dispatchTouchEvent(ev);
                } else {
                    return true;
                }
            }
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public class AutoScrollHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // The auto factor is in force while setCurrentItem starts the move.
                scroller.durationScale = autoScrollDurationFactor;
                PagerAdapter adapter = getAdapter();
                if (adapter != null) {
                    int cur = getCurrentItem();
                    int count = adapter.getCount();
                    // With count 5, page 4 moving forward gives 5 == count and wraps to 0 only
                    // when cycle is true; otherwise the pager stays put. Counts of 0 or 1 move
                    // nothing, but the message is still rescheduled below.
                    if (count > 1) { // 多于一张
                        cur = direction == 0 ? cur - 1 : cur + 1;
                        if (cur < 0) {
                            if (cycle) {
                                setCurrentItem(count - 1, borderAnimation);
                            }
                        } else if (cur == count) {
                            if (cycle) {
                                setCurrentItem(0, borderAnimation);
                            }
                        } else {
                            setCurrentItem(cur, true);
                        }
                    }
                }
                // The swipe factor is set back before the next delay is computed and stays set
                // until the next automatic move.
                scroller.durationScale = swipeScrollDurationFactor;
                // Unlike the touch path, this adds getDuration without rescaling by the two
                // factors.
                long duration = interval + scroller.getDuration();
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, duration);
            }
        }
    }

    public double autoScrollDurationFactor = 1.0;
    public double swipeScrollDurationFactor = 1.0;

    public void setAutoScrollDurationFactor(double duration) {
        autoScrollDurationFactor = duration;
    }

    public void setSwipeScrollDurationFactor(double duration) {
        swipeScrollDurationFactor = duration;
    }
}
