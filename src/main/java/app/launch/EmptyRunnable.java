/*
 * A Runnable whose run does nothing; the constructor ignores its activity argument.
 */
package app.launch;

import com.syvevio.safevault.activity.LaunchActivity;

public class EmptyRunnable implements Runnable {
    public EmptyRunnable(LaunchActivity launchActivity) {
    }

    @Override
    public void run() {

    }
}
