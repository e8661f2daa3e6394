package app.process;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The application's activity lifecycle callbacks. The activities report themselves to
 * ActivityNavigator (BaseActivity), so nothing here changes state; it only receives the steps.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Every callback is empty. Tracking added here would duplicate what the activities already
     * report to ActivityNavigator.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * outState is left untouched, so nothing extra is saved.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
