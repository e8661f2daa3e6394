package app.launch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import com.syvevio.safevault.activity.LaunchActivity;
import com.syvevio.safevault.app.AppApplication;

import org.greenrobot.eventbus.EventBus;

public class LaunchAnimationListener extends AnimatorListenerAdapter {

    public final LaunchActivity activity;

    public final ObjectAnimator animator;

    public LaunchAnimationListener(LaunchActivity activity, ObjectAnimator animator) {
        this.activity = activity;
        this.animator = animator;
    }

    /**
     * When the first animation ends, the same animator runs again for 500 ms with a listener that
     * decides how launch continues.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // This listener leaves the animator first, so only the end of the 500 ms run runs the
        // check.
        animator.removeListener(this);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Wait for the application to finish initializing before continuing
                if (!AppApplication.instance.initialized) {
                    // Initialization is not done yet, so the activity is registered on the EventBus
                    // and completed by the AppReadyEvent instead of here.
                    EventBus.getDefault().register(activity);
                } else {
                    // Initialization has already finished, so completion is reported directly.
                    activity.initializationCompleted(null);
                }
            }
        });
        animator.setDuration(500);
        animator.start();
    }

}
