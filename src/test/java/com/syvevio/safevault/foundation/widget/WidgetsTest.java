/*
 * Robolectric tests in native graphics mode for custom views, so drawing really renders pixels
 * that can be read back. A fresh plain Activity serves as host in each test. show() attaches a
 * view to the content frame and runs the looper. draw() forces an exact size and renders into a
 * bitmap without attaching the view. The tests cover the toolbar's navigation menu, the status-bar
 * layout's colour, icons and keyboard insets, the auto-scrolling pager, the stretched and oval
 * image views, and touch and scroll handling of a guide view and a grid layout manager.
 */
package com.syvevio.safevault.foundation.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.jaydenxiao.guider.HighLightGuideView;
import com.syvevio.safevault.R;
import com.syvevio.safevault.foundation.utils.OvalImageView;
import com.syvevio.safevault.foundation.widget.cycleround.AutoScrollViewPager;
import com.syvevio.safevault.foundation.widget.recyclerview.OnegoGridLayoutManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    private Activity host;

    @Before
    public void setUp() {
        // setup() runs the whole lifecycle so the window and its decor view exist.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static AttributeSetBuilder attrs() {
        return Robolectric.buildAttributeSet();
    }

    /**
     * Attaching to the window runs attach callbacks and inset dispatch; the idle runs the layout
     * posted by addView.
     */
    private <T extends View> T show(T view) {
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(view);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /**
     * EXACTLY specs pin the size, and the layout at the origin maps view pixels one to one onto
     * the bitmap. Pixels nothing drew on read 0 (transparent).
     */
    private static Bitmap draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void toolbarNavigationMenuPopsUpAndPicksAnItem() {
        Toolbar toolbar = show(new Toolbar(host, attrs().build()));
        toolbar.setTitle("Title");
        // Setting the menu makes its first item the title, before any click.
        toolbar.setNavigationMenu(Arrays.<CharSequence>asList("One", "Two"));
        List<Integer> picked = new ArrayList<>();
        toolbar.setNavigationMenuItemClickListener((parent, view, position, id) -> picked.add(position));
        assertEquals("One", toolbar.titleView.getText().toString());

        // The title click opens the popup with both items. Picking position 1 reports 1 to the
        // listener, makes "Two" the title and selection, and closes the popup.
        toolbar.titleContainer.performClick();
        assertTrue(toolbar.popupWindow.isShowing());
        assertEquals(2, toolbar.popupWindow.getListView().getAdapter().getCount());
        toolbar.popupWindow.performItemClick(1);

        assertEquals(Arrays.asList(1), picked);
        assertEquals("Two", toolbar.titleView.getText().toString());
        assertEquals(1, toolbar.getSelectedNavigationMenuItem());
        assertFalse(toolbar.popupWindow.isShowing());

        // A subtitle in the layout and a draw before any setTitle do not crash.
        Toolbar declared = new Toolbar(host, attrs().addAttribute(R.attr.subtitle, "Sub").build());
        assertEquals("Sub", declared.getSubtitle().toString());
        declared.setBackgroundColor(Color.WHITE);
        draw(declared, 100, 50);
    }

    @Test
    public void statusBarLayoutPaintsItsBandFollowsLightModeAndReportsTheKeyboard() {
        // The white colour from the attribute turns on the light-status-bar flag of the decor view
        // already at construction.
        StatusBarConstraintLayout layout = new StatusBarConstraintLayout(host,
                attrs().addAttribute(R.attr.sbStatusBarColor, "#ffffff").build());
        View decor = host.getWindow().getDecorView();
        // A light status bar colour asks for dark icons; a dark one takes it back.
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        // Red is dark, so the flag is cleared.
        layout.setStatusBarColor(Color.RED);
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        layout.setFitsSystemWindows(true);
        // -1 marks a callback that never ran.
        int[] keyboard = {-1, -1};
        layout.setOnSystemSoftKeyboardStatusListener(new StatusBarConstraintLayout.OnSystemSoftKeyboardStatusListener() {
            @Override public void onPreLayout(StatusBarConstraintLayout l, int inset) { keyboard[0] = inset; }
            @Override public void onPostLayout(StatusBarConstraintLayout l, int inset) { keyboard[1] = inset; }
        });
        show(layout);
        // The 300 px bottom inset is the keyboard and is reported to both the pre- and post-layout
        // callbacks during the layout pass that requestLayout plus idle triggers. The 40 px top
        // inset sets the band's height.
        layout.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(0, 40, 0, 300)).build());
        layout.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new int[]{300, 300}, keyboard);

        // At 100 by 200, y = 20 lies inside the 40 px red band and y = 60 below it, where nothing
        // is drawn.
        Bitmap bitmap = draw(layout, 100, 200);
        assertEquals(Color.RED, bitmap.getPixel(50, 20));
        assertEquals(0, bitmap.getPixel(50, 60));
    }

    /**
     * Compares int arrays through their string form, for example "[300, 300]".
     */
    private static void assertArrayEquals(int[] expected, int[] actual) {
        assertEquals(Arrays.toString(expected), Arrays.toString(actual));
    }

    @Test
    public void autoScrollPagerAdvancesAndWrapsAround() {
        AutoScrollViewPager pager = show(new AutoScrollViewPager(host, attrs().build()));
        pager.setAdapter(new PagerAdapter() {
            // Three pages, so index 2 is the last one.
            @Override public int getCount() { return 3; }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                container.addView(page);
                return page;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(2);
        // A tick on the pager's handler at the last page wraps to page 0.
        pager.handler.sendEmptyMessage(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        // The next tick comes by itself after the interval and the slide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pager.interval + 600));
        assertEquals(1, pager.getCurrentItem());

        // Wrapping at the edges: a tap on the first page stays there.
        pager.setSlideBorderMode(1);
        pager.setCurrentItem(0, false);
        long now = SystemClock.uptimeMillis();
        // Marks a tick as pending so the down event has a loop to stop. The down at x = 50 leaves
        // page 0 and removes the queued tick.
        pager.autoScrollPending = true;
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 5, 0));
        assertEquals(0, pager.getCurrentItem());
        assertFalse(pager.handler.hasMessages(0));
        // A touch taken over by the parent ends in a cancel, and the loop goes on.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 50, 5, 0));
        assertTrue(pager.handler.hasMessages(0));
    }

    @Test
    public void coolImageViewNeedsADirectionAndStretchesItsDrawableAlongIt() {
        // With the vertical direction, drawing at 100 by 200 gives the drawable the view's width
        // of 100 but a height of 300, longer than the view along that direction.
        CoolImageView view = new CoolImageView(host, attrs()
                .addAttribute(android.R.attr.src, "@drawable/plane1")
                .addAttribute(R.attr.cvDirection, "vertical").build());
        draw(view, 100, 200);
        assertEquals(300, view.drawable.getBounds().height());
        assertEquals(100, view.drawable.getBounds().width());
        try {
            // An unknown direction makes the constructor throw; reaching fail() means it did not.
            new CoolImageView(host, attrs().addAttribute(R.attr.cvDirection, "diagonal").build());
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void ovalImageViewDrawsACircleInsideItsBorder() {
        OvalImageView view = new OvalImageView(host, attrs().build());
        // A solid 10 by 10 blue bitmap, scaled up into the 100 by 100 view.
        Bitmap blue = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        view.setImageDrawable(new BitmapDrawable(host.getResources(), blue));
        view.setStrokeColor(Color.WHITE);
        view.setStrokeWidth(4);
        Bitmap bitmap = draw(view, 100, 100);
        // The centre shows the image, y = 4 falls in the 4 px white ring at the top, and the
        // corner (2, 2) lies outside the circle, so it stays transparent.
        assertEquals(Color.BLUE, bitmap.getPixel(50, 50));
        assertEquals(Color.WHITE, bitmap.getPixel(50, 4));
        assertEquals(0, bitmap.getPixel(2, 2));
    }

    @Test
    public void guideViewConsumesTouchesAndGridHasNoHorizontalScroll() {
        HighLightGuideView guide = new HighLightGuideView(host, attrs().build());
        long now = SystemClock.uptimeMillis();
        // The guide returns true for a down event, so touches do not reach views beneath it.
        assertTrue(guide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0)));

        // The layoutManager attribute instantiates the manager by class name, with spanCount 2
        // taken from the attributes.
        RecyclerView list = new RecyclerView(host, attrs()
                .addAttribute(R.attr.layoutManager, OnegoGridLayoutManager.class.getName())
                .addAttribute(R.attr.spanCount, "2").build());
        OnegoGridLayoutManager grid = (OnegoGridLayoutManager) list.getLayoutManager();
        assertEquals(2, grid.getSpanCount());
        // A 50 px horizontal scroll moves 0 px even with a null recycler and state. Predictive
        // item animations are turned off.
        assertEquals(0, grid.scrollHorizontallyBy(50, null, null));
        assertFalse(grid.supportsPredictiveItemAnimations());
    }
}
