/*
 * Bundles a work executor, created only when singleThread is false, with a deque and two maps.
 */
package app.core.task;

import a.x.v;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskPool {
    public ThreadPoolExecutor executor;
    public final boolean singleThread;
    public int maxPoolSize = 3;
    public int poolSize = 2;
    public ArrayDeque<Object> queue;
    public HashMap<String, Object> cache;
    public HashMap<String, Object> values;

    public TaskPool(boolean singleThread) {
        queue = new ArrayDeque<>(100);
        cache = new HashMap<>(50);
        values = new HashMap<>();
        this.singleThread = singleThread;
        if (!singleThread) {
            // poolSize is read only here, so changing it later has no effect unless the executor
            // is updated too, as BaseDatabase does.
            executor = v.newThreadPool(1, poolSize, 5000L, TimeUnit.MILLISECONDS);
        }
    }
}
