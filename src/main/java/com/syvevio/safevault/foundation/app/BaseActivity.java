/*
 * Common base for the app's activities. It drops duplicate launcher starts, draws content under a
 * transparent status bar, hides the system bars on each resume, and reports every lifecycle step
 * to the shared ActivityNavigator. It keeps its own resumed, instanceStateSaved and destroyed
 * flags, and isDestroyed is overridden to return the destroyed flag. Subclasses build their screen
 * in initView, which onCreate calls after attaching to the navigator. Calling setContentView there
 * also binds ButterKnife views, and onDestroy later unbinds them.
 */
package com.syvevio.safevault.foundation.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.AdConfig;
import app.core.AppContext;
import app.core.nav.ActivityNavigator;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvevio.safevault.R;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseActivity extends AppCompatActivity {

    public Unbinder unbinder;
    public boolean resumed, instanceStateSaved, destroyed;

    /**
     * Stores the time of the last accepted click in the view's tag. For example, a first click at
     * t=1000 stores 1000 and returns false, a click at t=1500 returns true without updating the
     * tag, and a click at t=1900 is accepted and stores 1900. A null view always returns false.
     */
    public static boolean isFastClick(View v) {
        if (v != null) {
            Long multiClickTag = (Long) v.getTag(R.id.calorie_view_fast_multi_click);
            //默认800毫秒内不能再次点击
            if (v.getTag(R.id.calorie_view_fast_multi_click) == null) {
                v.setTag(R.id.calorie_view_fast_multi_click, System.currentTimeMillis());
            } else if (System.currentTimeMillis() - multiClickTag < 800) {
                return true;
            } else {
                v.setTag(R.id.calorie_view_fast_multi_click, System.currentTimeMillis());
            }
        }
        return false;
    }


    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void onBackPressed() {
        // Back goes only to BackPressHelper, which closes the top activity; super is not called
        // here.
        BackPressHelper.handle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppContext appContext = AppContext.getInstance();

        super.onCreate(savedInstanceState);

        // A launcher intent that reaches a task which already has a root activity is a second
        // start from the launcher icon. Finishing here leaves the existing task showing instead of
        // stacking a new copy on it.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        // Also finishes when the launch only brought an existing activity to the front.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }


        resumed = true;

        ActivityNavigator.getInstance().attach(this);
        // initView runs after attach, so the navigator already knows this activity when subclasses
        // set up.
        initView(savedInstanceState);

        if (null == appContext.application) {
            appContext.application = BaseActivity.this.getApplication();
        }

    }

    public abstract void initView(Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        // destroyed is set before detaching, so isDestroyed already reports true during teardown.
        destroyed = true;
        ActivityNavigator.getInstance().detach(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        ActivityNavigator.getInstance().pause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        ImmersionBar.with(this).init();
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR);

        resumed = true;
        instanceStateSaved = false;
        ActivityNavigator.getInstance().resume(this);

        // Subscription state is rechecked every time any activity resumes.
        AdConfig.getInstance().checkSubscription();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flag is set before super, so it is already true while the superclass saves state;
        // onResume clears it.
        instanceStateSaved = true;
        ActivityNavigator.getInstance().saved(this);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityNavigator.getInstance().start(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityNavigator.getInstance().stop(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
