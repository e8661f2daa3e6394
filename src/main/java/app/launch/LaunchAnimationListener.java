package app.launch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import com.syvevio.safevault.activity.LaunchActivity;
import com.syvevio.safevault.app.AppApplication;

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
        // This listener stays on the animator, so every later end of this animator also runs the
        // check.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Wait for the application to finish initializing before continuing
                if (!AppApplication.instance.initialized) {
                    // Initialization is not done yet, so the activity is handed to k.a.a.c_2
                    // instead of being completed here.
                    k.a.a.c_2.b().k(activity);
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
