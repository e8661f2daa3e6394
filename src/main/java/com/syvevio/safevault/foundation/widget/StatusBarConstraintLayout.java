/*
 * Custom ConstraintLayout that tracks how much of the system window insets it consumes and paints
 * a colored strip behind the status bar area at its top. Insets arrive through
 * dispatchApplyWindowInsets on newer API levels and through fitSystemWindows up to KitKat; both
 * store the consumed part in systemWindowInsets, which onDraw, getSoftKeyboardHeight and
 * getActivityContentHeight then read. The constructor reads theme and XML colors and, for an
 * Activity context, switches the window to draw edge to edge with transparent system bars. Status
 * bar icon contrast follows the paint color through autoUpdateStatusBarLightMode and the static
 * applyStatusBarLightMode helper.
 */
package com.syvevio.safevault.foundation.widget;

import common.io.StreamUtils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvevio.safevault.R;

import core.lib.app.Styleables;
import app.process.ProcessUtils;
import core.lib.app.foundation.widget.LayoutChangeListener;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * 处理系统窗口 inset, 并在顶部绘制状态栏背景的 ConstraintLayout
 */
public class StatusBarConstraintLayout extends ConstraintLayout {

    /** 系统窗口 inset 中被本布局消耗的部分 */
    public Rect systemWindowInsets;

    /** 是否是对齐在状态栏 */
    public boolean layoutToStatusBar;

    /**
     * Falls back to 20dp rounded to pixels, e.g. density 3.0 gives 60.5 truncated to 60, and uses
     * the platform's status_bar_height dimension instead whenever that resource id resolves to a
     * positive value.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = (int) (20 * getContext().getResources().getDisplayMetrics().density + 0.5f);
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (id > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(id);
        }
        return statusBarHeight;
    }

    /**
     * With fitsSystemWindows set and the layout behind the status bar, the top inset is reduced by
     * statusBarHeight before dispatch, so children are padded only below the bar. Example: top 80
     * and statusBarHeight 60 dispatch a top of 20; if super returns a top of 0,
     * systemWindowInsets.top becomes 20.
     */
    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        WindowInsets dispatchedInsets = null;

        if (getFitsSystemWindows()) {
            int top = insets.getSystemWindowInsetTop();

            if (isLayoutBehindStatusBar()) {
                if (top > 0) {
                    // 布局到状态栏下时, 去掉状态栏的高度
                    insets = insets.replaceSystemWindowInsets(
                            insets.getSystemWindowInsetLeft(),
                            top - statusBarHeight,
                            insets.getSystemWindowInsetRight(),
                            insets.getSystemWindowInsetBottom()
                    );
                }
            }

            // The consumed rectangle is the difference between what was passed to super and what
            // super returned, side by side.
            dispatchedInsets = super.dispatchApplyWindowInsets(insets);
            // 记录被消耗掉的 inset
            systemWindowInsets = new Rect(insets.getSystemWindowInsetLeft() - dispatchedInsets.getSystemWindowInsetLeft(),
                    insets.getSystemWindowInsetTop() - dispatchedInsets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight() - dispatchedInsets.getSystemWindowInsetRight(),
                    insets.getSystemWindowInsetBottom() - dispatchedInsets.getSystemWindowInsetBottom());
        } else {
            // 不适用 Inset 部分的全部赋值为 0
            systemWindowInsets = new Rect(0, 0, 0, 0);
            // Without fitsSystemWindows nothing is recorded as consumed, but insets are still
            // dispatched unchanged.
            dispatchedInsets = super.dispatchApplyWindowInsets(insets);
        }

        return dispatchedInsets;
    }

    @Override
    public boolean fitSystemWindows(Rect insets) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // 在19及以前, 通过这个方法进行设置
            if (getFitsSystemWindows() && isLayoutBehindStatusBar()) {
                int top = insets.top;
                if (top > 0) {
                    insets.top = top - statusBarHeight;
                }
            }

            // On these old API levels the possibly reduced rectangle itself is stored as the
            // consumed inset, without comparing against what super leaves.
            systemWindowInsets = new Rect(insets);
            return super.fitSystemWindows(insets);
        } else {
            // 在19以后, 由 dispatchApplyWindowInsets 处理
            return super.fitSystemWindows(insets);
        }
    }

    /**
     * Returns an all-zero rectangle until insets have been received or when fitsSystemWindows is
     * off, so callers never see null.
     */
    private Rect getSystemWindowInsets() {
        if (getFitsSystemWindows() && systemWindowInsets != null) {
            return systemWindowInsets;
        } else {
            return new Rect(0, 0, 0, 0);
        }
    }

    public interface OnSystemSoftKeyboardStatusListener {
        // 软键盘展开/折叠通知
        void onPostLayout(StatusBarConstraintLayout layout, int softBottomInset);

        /**
         * Called just before super.onLayout when the soft keyboard height has changed, letting the
         * listener adjust views before they are positioned.
         */
        void onPreLayout(StatusBarConstraintLayout layout, int softBottomInset);
    }

    // 计算软键盘高度时扣除的偏移
    public Point lastOffsetPoint = new Point(-1, -1);

    /**
     * Starts at -1 so the first layout with a listener always counts as a change, since the
     * computed height is never negative.
     */
    public int lastBottomInset = -1;

    public OnSystemSoftKeyboardStatusListener softKeyboardStatusListener;

    public Paint statusBarPaint;

    /**
     * Filled only by the constructor when attributes are given; otherwise it stays 0 and no top
     * reduction happens.
     */
    public int statusBarHeight;

    public boolean autoStatusBarLightMode = true;

    /**
     * Read once from the theme; onDraw skips the status bar strip when it is true.
     */
    public boolean windowFloating;

    public static final int defaultValue = 0;

    public StatusBarConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusBarPaint = new Paint();
        statusBarPaint.setColor(Color.TRANSPARENT);
        setWillNotDraw(false);
        // 浮窗模式下不绘制状态栏背景
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsFloating});
        this.windowFloating = a.getBoolean(0, false);
        a.recycle();

        // When attrs is null, colors, statusBarHeight, the layout listener and the window flags
        // are all left unset.
        if (attrs == null) {
            return;
        }

        a = getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.colorPrimaryDark});
        int attrColorPrimaryDark = a.getColor(0, 0);
        a.recycle();

        a = getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.colorPrimary});
        int attrColorPrimary = a.getColor(0, 0);
        a.recycle();

        // The navigation color default chains colorPrimary, then the theme's navigationBarColor
        // where that attribute exists.
        int attrNavigationStatusColor = attrColorPrimary;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            a = getContext().getTheme().obtainStyledAttributes(new int[]{android.R.attr.navigationBarColor});
            attrNavigationStatusColor = a.getColor(0, attrNavigationStatusColor);
            a.recycle();
        }

        a = context.obtainStyledAttributes(attrs, Styleables.StatusBarConstraintLayout, 0, 0);
        // Index 1 of the styleable is taken as the status bar color and index 0 as the navigation
        // bar color, each falling back to the theme values read above.
        int statusBarColor = a.getColor(1, attrColorPrimaryDark);
        setStatusBarColor(statusBarColor);

        int navigationBarColor = a.getColor(0, attrNavigationStatusColor);
        setNavigationBarColor(navigationBarColor);

        statusBarHeight = getStatusBarHeight();

        a.recycle();

        addOnLayoutChangeListener(new LayoutChangeListener(this));

        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

                // These layout flags let content extend under both system bars while keeping inset
                // values stable as bars show or hide.
                int uiFlags = 0|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN     // 效果等于布局 LayoutToStatusBar,
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION  // 效果等于布局 LayoutToNavigationBar
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

                // 保留原有的浅色状态栏标志
                uiFlags |= (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                // Replaces the decor view's visibility flags wholesale, keeping only the light
                // status bar bit that was merged in above.
                window.getDecorView().setSystemUiVisibility(uiFlags);

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // The window's own bars are made transparent so that onDraw's painted strip is
                // what shows behind the status bar.
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            } else {
                // Before Lollipop the translucent flags are the only way to draw under the system
                // bars.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }
    }

    /**
     * True when layoutToStatusBar was set or the window's system UI visibility includes the
     * fullscreen flag.
     */
    public boolean isLayoutBehindStatusBar() {
        // 设置了 layout to statusBar, 或者窗口处于全屏
        boolean layoutBehindStatusBar = (getWindowSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0;
        return layoutToStatusBar || layoutBehindStatusBar;
    }

    /**
     * 在顶部 inset 区域绘制状态栏背景.
     */
    @Override
    public void onDraw(Canvas canvas) {
        Rect inset = getSystemWindowInsets();
        int height = getHeight();
        int width = getWidth();
        // Painting happens only when the content is inset below the status bar; the strip spans
        // the full width and the consumed top inset in height.
        if (!isLayoutBehindStatusBar() && getFitsSystemWindows()) {
            // 不铺满 statusBar
            if (inset.top > 0 && !windowFloating) {
                canvas.drawRect(0, 0, width, inset.top, statusBarPaint);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int softBottomInset = getSoftKeyboardHeight();

        OnSystemSoftKeyboardStatusListener listener = softKeyboardStatusListener;

        // Both listener calls are guarded by the same change test, so onPreLayout and onPostLayout
        // come in pairs for one height value.
        if (softBottomInset != lastBottomInset && listener != null) {
            listener.onPreLayout(this, softBottomInset);
        }

        super.onLayout(changed, l, t, r, b);

        if (softBottomInset != lastBottomInset && listener != null) {
            listener.onPostLayout(this, softBottomInset);
        }

        // Recorded even with no listener, so a listener set later is only told about the next
        // change.
        lastBottomInset = softBottomInset;
    }

    /**
     * 根据底部 inset 计算软键盘高度, 不小于 0
     */
    public final int getSoftKeyboardHeight() {
        int inputMethodHeight = getSystemWindowInsets().bottom;

        // Example: bottom inset 900 with offset 48 gives 852; bottom inset 30 with offset 48 gives
        // -18, which is clamped to 0.
        inputMethodHeight -= lastOffsetPoint.y;

        if (inputMethodHeight < 0) {
            return 0;
        }
        return inputMethodHeight;
    }

    public int getActivityContentHeight() {
        // The context must be an Activity, as the casts below assume.
        Context context = getContext().getApplicationContext();
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        boolean hideStatusBar = (((Activity) getContext()).getWindow().getAttributes().flags &
                WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;

        boolean layoutBehindStatus =
                (((Activity) getContext()).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0 ||
                (((Activity) getContext()).getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
        // Example with a 1920px display: with FLAG_FULLSCREEN the result is 1920; behind a
        // translucent or layout-fullscreen status bar with a consumed top of 60 it is 1860;
        // otherwise the status bar height from getStatusBarHeight is subtracted.
        if (hideStatusBar) {
            // 不算状态栏的高度, 那目前的最大高度就是全屏的高度
            return metrics.heightPixels;
        } else {
            int heightPixels;
            if (layoutBehindStatus) {
                heightPixels = metrics.heightPixels - getSystemWindowInsets().top;
            } else {
                heightPixels = metrics.heightPixels - getStatusBarHeight();
            }
            return heightPixels;
        }
    }

    public void setOnSystemSoftKeyboardStatusListener(OnSystemSoftKeyboardStatusListener listener) {
        softKeyboardStatusListener = listener;
    }

    /**
     * Does nothing once setAutoStatusBarLightMode(false) has been called; setStatusBarColor and
     * setStatusBarColorRes call it after every color change.
     */
    public final void autoUpdateStatusBarLightMode() {
        if (!autoStatusBarLightMode) {
            return;
        }
        int statusBarColor = statusBarPaint.getColor();
        // Weighted luminance from the color's red, green and blue channels, each scaled to 0..1.
        // White gives 1.0 and passes the 0.45 threshold; pure red gives 0.2126 and does not; pure
        // green gives 0.7152 and does.
        float darkLevel = (float) (Color.blue(statusBarColor) / 255.0 * 0.0722
                + (Color.green(statusBarColor) / 255.0 * 0.7152 + Color.red(statusBarColor) / 255.0 * 0.2126));
        if (darkLevel > 0.45f) {
            setStatusBarLightMode(true);
        } else {
            setStatusBarLightMode(false);
        }
    }

    public void setStatusBarLightMode(boolean lightMode) {
        // Non-Activity contexts have no window to update, so the call is ignored.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();
        applyStatusBarLightMode(activity, lightMode);
    }

    public void setAutoStatusBarLightMode(boolean autoStatusBarLightMode) {
        this.autoStatusBarLightMode = autoStatusBarLightMode;
    }

    public void setStatusBarColor(int mStatusBarColor) {
        statusBarPaint.setColor(mStatusBarColor);
        // Only the strip from the top down to the top padding is redrawn, which is where the
        // status bar background sits when the consumed inset is applied as padding.
        invalidate(0, 0, getWidth(), getPaddingTop());
        autoUpdateStatusBarLightMode();
    }

    public int getStatusBarColor() {
        return statusBarPaint.getColor();
    }

    public void setStatusBarColorRes(int resId) {
        int statusBarColor = getContext().getResources().getColor(resId);
        statusBarPaint.setColor(statusBarColor);
        invalidate(0, 0, getWidth(), getPaddingTop());
        autoUpdateStatusBarLightMode();
    }

    // Don't need now.
    public void setNavigationBarColor(int color) {
    }

    public void setNavigationBarColorRes(int resId) {
    }

    public void setAutoNavigationBarLightMode(boolean mAutoStatusBarLightMode) {
    }

    /**
     * Ignores repeated values; otherwise it asks for insets again through whichever callback
     * handles them on this API level, so the status bar height is added or removed.
     */
    public void setLayoutToStatusBar(boolean mapToStatusBar) {
        if (mapToStatusBar == layoutToStatusBar) {
            return;
        }
        this.layoutToStatusBar = mapToStatusBar;
        if (getFitsSystemWindows()) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                requestFitSystemWindows();
            } else {
                requestApplyInsets();
            }
        }
    }

    public void setNavigationBarLightMode(boolean darkmode) {
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();
        // The light navigation bar flag exists only from Android 8.0, so older versions are left
        // untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android 8.0
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            int ui = decorView.getSystemUiVisibility();
            if (darkmode) {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            decorView.setSystemUiVisibility(ui);
        }
    }

    /**
     * Passing true adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on Marshmallow and later; passing false
     * removes it.
     */
    public static void applyStatusBarLightMode(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 通过 getprop ro.miui.ui.version.name 判断是否为 MIUI
            if (ProcessUtils.isMiui == null) {
                // The result of running getprop is cached in ProcessUtils.isMiui, so later calls
                // skip the command while that value stays set.
                String property = null;
                try {
                    String methodStr = TextUtils.isEmpty("ro.miui.ui.version.name") ? "getprop"
                            : "getprop ro.miui.ui.version.name";
                    property = StreamUtils.readString(Runtime.getRuntime().exec(methodStr).getInputStream(), "utf-8");
                } catch (IOException e) {
                }
                // Any output other than empty or a lone newline counts as a match; a failed
                // command leaves property null and counts as no match.
                if (!TextUtils.isEmpty(property) && !"\n".equals(property)) {
                    ProcessUtils.isMiui = Boolean.TRUE;
                } else {
                    ProcessUtils.isMiui = Boolean.FALSE;
                }
            }

            // Auto-unboxing is safe here because the block above always assigns a value.
            if (ProcessUtils.isMiui) {
                Window miuiWindow = activity.getWindow();
                if (miuiWindow != null) {
                    Class<?> clazz = miuiWindow.getClass();
                    try {
                        Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                        // The flag constant and setExtraFlags are looked up by reflection; any
                        // failure is caught and leaves the window unchanged.
                        int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);

                        Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                        // For true, 0 is passed as the first argument with the flag as the second;
                        // for false, the flag is passed in both positions.
                        if (dark) {
                            extraFlagField.invoke(miuiWindow, 0, darkModeFlag);
                        } else {
                            extraFlagField.invoke(miuiWindow, darkModeFlag, darkModeFlag);
                        }
                    } catch (Exception e) {
                    }
                }
                return;
            }

            if (ProcessUtils.isMeizu == null) {
                // Decided once from the build manufacturer string and then cached in ProcessUtils.
                ProcessUtils.isMeizu = "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
            }

            if (ProcessUtils.isMeizu) {
                try {
                    Method setStatusBarDarkIcon = Activity.class.getMethod("setStatusBarDarkIcon", boolean.class);
                    if (null != setStatusBarDarkIcon) {
                        // The argument is inverted relative to this method's parameter.
                        setStatusBarDarkIcon.invoke(activity, !dark);
                    }
                } catch (Exception e) {
                }
            }
            // Below Marshmallow, these reflective paths are the only attempts; devices matching
            // neither check get no change.
            return;
        }

        View decorView = window.getDecorView();
        int ui = decorView.getSystemUiVisibility();
        if (dark) {
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(ui);
    }
}
