/*
 * Listener that chains a future whose result is itself a future. A failure or cancellation goes to
 * target, while a success is transformed into a new TaskFuture whose eventual outcome completes
 * next.
 */
package app.core.task;

public class FlatMapListener implements TaskFuture.Listener {
    public final TaskFuture target;
    public final TaskFuture.Transformer transformer;
    public final TaskFuture next;

    public FlatMapListener(TaskFuture owner, TaskFuture target, TaskFuture.Transformer transformer, TaskFuture next) {
        this.target = target;
        this.transformer = transformer;
        this.next = next;
    }

    @Override
    public void onComplete(TaskFuture future) {
        if (future.hasError()) {
            target.setError(future.error);
        } else if (future.cancelled) {
            target.markCancelled();
        } else {
            try {
                // The transformer must return a non-null TaskFuture; anything else throws here,
                // and the catch below fails target instead.
                TaskFuture result = (TaskFuture) transformer.transform(future.value);
                result.then(next, new TaskFuture.Transformer() {
                    @Override
                    public Object transform(Object input) {
                        return input;
                    }
                });
            } catch (Exception ex) {
                target.setError(ex);
            }
        }
    }
}
