/*
 * Shows short toasts with a custom layout over the current top activity. show() places the text at
 * 40% of the display height above the bottom edge. showAt() does nothing without a top activity or
 * when a BaseActivity is not resumed. Called off the UI thread, it reposts itself there. It then
 * cancels any earlier toast, shows a new one and schedules hideRunnable to drop the reference
 * after 2000 ms.
 */
package app.toast;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.syvevio.safevault.R;
import com.syvevio.safevault.foundation.app.BaseActivity;

import app.core.AppContext;
import app.core.nav.ActivityNavigator;
import app.core.task.TaskExecutor;

public class Toaster {

    /**
     * Only clears the stored reference and does not cancel the toast, so a call made after the
     * delay skips the cancel step.
     */
    public Runnable hideRunnable = new Runnable() {

        @Override
        public void run() {
            toast = null;
        }
    };

    /**
     * Created on first use in showAt on the main looper. The current toast and hideRunnable live
     * on this one instance.
     */
    public static Toaster instance = null;

    public Toast toast;

    public Toaster() {
    }

    public static void show(String text) {
        // E.g. on a display 2000 px high, the y offset is 800, measured upward from the bottom
        // because of BOTTOM gravity.
        Context context = AppContext.getInstance().application;
        // show at 40% of the screen height
        showAt(text, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, (int)(0.4f * ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight()));
    }

    public static void showAt(final String text, final int gravity, final int xOffset, final int yOffset) {
        Activity activity = ActivityNavigator.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        
        if (activity instanceof BaseActivity && !((BaseActivity) activity).resumed) {
            // do not show when activity is not in foreground
            return;
        }
        // Off the main looper, the same arguments are reposted via runOnUiThread and this call
        // returns, so the rest runs only on the UI thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toaster.showAt(text, gravity, xOffset, yOffset);
                }
            });
            return;
        } 
        
        if (instance == null) {
            instance = new Toaster();
        }
        
        // 保证任何时候只会显示一个 toast
        if (null != instance.toast) {
            instance.toast.cancel();
            instance.toast = null;
        }

        View view = LayoutInflater.from(activity).inflate(R.layout.calorie_widget_toast_tips, null);
        TextView messageTextView = view.findViewById(R.id.toast_tips);
        Toast toast = new Toast(activity);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        
        toast.show();
        
        instance.toast = toast;
        
        // Removing before posting restarts the 2000 ms timer, so a new toast's reference is not
        // cleared early by the previous toast's pending runnable.
        TaskExecutor.getInstance().removeFromMain(instance.hideRunnable);
        TaskExecutor.getInstance().postToMainDelayed(instance.hideRunnable, 2000);
        
        messageTextView.setText(text);
    }
}
