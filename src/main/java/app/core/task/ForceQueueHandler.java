package app.core.task;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Works with RejectingQueue: a rejected task is queued instead of throwing. The executor's queue
 * must be a RejectingQueue or the cast fails.
 */
public class ForceQueueHandler implements RejectedExecutionHandler {

    public ForceQueueHandler(String applicationName) {
    }

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        // once a runnable is rejected, force it into the executor's queue.
        RejectingQueue queue = (RejectingQueue) executor.getQueue();
        // The task is queued even if the executor is shut down, where it will never run.
        queue.forceOffer(r);
    }
}
