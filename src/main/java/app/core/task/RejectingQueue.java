package app.core.task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Rejects every offer; tasks only get in through {@link #forceOffer}, which {@link ForceQueueHandler} uses.
 */
public class RejectingQueue<T> extends LinkedBlockingQueue<T> {

    public RejectingQueue() {
        super();
    }

    /**
     * The capacity argument is ignored, so the queue is unbounded.
     */
    public RejectingQueue(QueueCapacity capacity) {
        super();
    }

    @Override
    public boolean offer(T task) {
        // Refusing every offer makes a ThreadPoolExecutor create threads up to its maximum before
        // it queues anything.
        return false;
    }

    @Override
    public boolean offer(T task, long timeout, TimeUnit unit) throws InterruptedException {
        return false;
    }

    public boolean forceOffer(T task) {
        return super.offer(task);
    }
}
