/*
 * Carries no state; RejectingQueue's constructor accepts one and never reads it.
 */
package app.core.task;

public class QueueCapacity {

    public QueueCapacity() {
    }
}
