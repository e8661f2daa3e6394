package app.core.task;

import android.os.Looper;

/**
 * Runnable that is run twice: once on a worker for doInBackground, then on the main thread for
 * onResult.
 */
public abstract class BackgroundTask<Param, Result> implements Runnable {
    public Result result;
    public Param param;

    public abstract Result doInBackground(Param param);

    public abstract void onResult(Result result);

    // runs the work off the main thread, then posts itself back to deliver the result
    @Override
    public final void run() {
        // Deciding by thread means a task run directly on the main thread skips doInBackground and
        // delivers a null result.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            result = doInBackground(param);
            TaskExecutor.getInstance().postToMain(this);
        } else {
            onResult(result);
        }
    }
}
