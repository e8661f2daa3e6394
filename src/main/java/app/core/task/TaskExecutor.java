/*
 * Process-wide runner with two sides: a thread pool for background work and a main-looper Handler
 * for posting back. BackgroundTask uses execute and postToMain to move between them. TaskFuture
 * uses postToMain and removeFromMain for listener delivery and for its timeout runnable.
 */
package app.core.task;

import a.x.v;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    public ThreadPoolExecutor threadPool;
    public Handler mainHandler;
    public static TaskExecutor instance;

    /**
     * The null check is repeated under the lock, so two threads that race here build one executor.
     */
    public static TaskExecutor getInstance() {

        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }

        return instance;
    }

    public TaskExecutor() {

        // Bound to the main looper, so anything posted runs on the main thread whichever thread
        // posts it.
        mainHandler = new Handler(Looper.getMainLooper());
        threadPool = v.newThreadPool(3, 10, 5000, TimeUnit.MILLISECONDS);
    }

    public synchronized void postToMain(Runnable task) {
        mainHandler.post(task);
    }

    public synchronized void postToMainDelayed(Runnable task, long delayInMillis) {
        mainHandler.postDelayed(task, delayInMillis);
    }

    public synchronized <Param, Result> void execute(Param param, BackgroundTask<Param, Result> task) {

        // param is stored before the task is queued, so run() on a pool thread reads it.
        task.param = param;
        threadPool.execute(task);
    }

    public synchronized void runOnPool(Runnable task) {
        threadPool.execute(task);
    }

    public synchronized void removeFromMain(Runnable task) {
        mainHandler.removeCallbacks(task);
    }
}
