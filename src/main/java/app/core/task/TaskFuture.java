/*
 * One-shot result holder that completes once, by setResult, setError or markCancelled; each
 * re-checks done under lock and returns false if another completion got there first. Listeners are
 * grouped by outcome and delivered on the main thread through TaskExecutor: the outcome's own
 * group first, then the complete group. A listener added after completion is posted at once if its
 * outcome matches. get() blocks on lock until a completion calls notifyAll, and then() and
 * FlatMapListener chain one future into another.
 */
package app.core.task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TaskFuture<T> implements Future<T> {
    public interface Listener<T> {
        void onComplete(TaskFuture<T> future);
    }

    public interface Transformer<R, T> {
        public R transform(T input);
    }

    public T value;
    public Exception error;
    /**
     * Pending listeners per outcome, added only under lock while the future is not done; a
     * completion copies its groups and then clears all four.
     */
    public List<Listener<T>> successListeners = new ArrayList<>();
    public List<Listener<T>> failureListeners = new ArrayList<>();
    public List<Listener<T>> cancelListeners = new ArrayList<>();
    public List<Listener<T>> completeListeners = new ArrayList<>();
    public final Object lock = new Object();
    /**
     * done and cancelled are read without the lock on the fast paths and written only under it.
     */
    public boolean done = false;
    public boolean cancelled = false;
    public long startTime = 0L;
    /**
     * When run, fails the future with a TimeoutException unless it has already finished; every
     * completion removes it from the main handler first.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            setError(new TimeoutException("Wait timeout"));
        }
    };

    /**
     * Checked first without the lock as a shortcut. Under the lock a still-pending future takes
     * the listener; otherwise the listener is posted only if the finished future failed.
     */
    public TaskFuture<T> addFailureListener(Listener<T> listener) {
        if (hasError()) {
            notifyListeners(Collections.singletonList(listener));
            return this;
        }
        // startTime records when the first listener of any kind was attached; later adds leave it
        // unchanged.
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
        }

        synchronized (lock) {
            if (!done) {
                failureListeners.add(listener);
                return this;
            }
        }
        if (hasError()) {
            notifyListeners(Collections.singletonList(listener));
        }
        return this;
    }

    public TaskFuture<T> addSuccessListener(Listener<T> listener) {
        // A finished future posts a success listener only for a real result, not for an error or a
        // cancellation.
        if (done) {
            if (!cancelled && !hasError()) {
                notifyListeners(Collections.singletonList(listener));
            }
            return this;
        }
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
        }

        synchronized (lock) {
            if (!done) {
                successListeners.add(listener);
                return this;
            }
        }
        if (!cancelled && !hasError()) {
            notifyListeners(Collections.singletonList(listener));
        }
        return this;
    }

    public TaskFuture<T> addCancelListener(Listener<T> listener) {
        if (cancelled) {
            notifyListeners(Collections.singletonList(listener));
            return this;
        }
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
        }

        synchronized (lock) {
            if (!done) {
                cancelListeners.add(listener);
                return this;
            }
        }
        if (cancelled) {
            notifyListeners(Collections.singletonList(listener));
        }
        return this;
    }

    /**
     * Complete listeners fire for every outcome, so once done is seen the listener is posted
     * without checking which one.
     */
    public TaskFuture<T> addCompleteListener(Listener<T> listener) {
        if (done) {
            notifyListeners(Collections.singletonList(listener));
            return this;
        }
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
        }

        synchronized (lock) {
            if (!done) {
                completeListeners.add(listener);
                return this;
            }
        }
        notifyListeners(Collections.singletonList(listener));
        return this;
    }

    public final void cancelTimeout() {
        TaskExecutor.getInstance().removeFromMain(timeoutTask);
    }

    public final void clearListeners() {
        successListeners.clear();
        failureListeners.clear();
        cancelListeners.clear();
        completeListeners.clear();
    }

    /**
     * Delivery is always posted to the main thread, so listeners never run inline on the
     * completing thread, even when that is the main thread. A completion posts its two groups as
     * separate runnables, in order.
     */
    public final void notifyListeners(final List<Listener<T>> listeners) {
        TaskExecutor.getInstance().postToMain(new Runnable() {
            @Override
            public void run() {
                for (Listener<T> listener : listeners) {
                    listener.onComplete(TaskFuture.this);
                }
            }
        });
    }

    public boolean markCancelled() {
        if (done) {
            return false;
        }
        // Removing the timeout first keeps a pending TimeoutException from racing this completion;
        // if another completion wins under the lock, this call just returns false.
        cancelTimeout();

        List<Listener<T>> completes;
        List<Listener<T>> cancels;
        synchronized (lock) {
            if (done) {
                return false;
            }
            cancelled = true;
            done = true;
            // Copies are taken under the lock so clearListeners and concurrent adds cannot change
            // what gets notified.
            cancels = new ArrayList<>(cancelListeners);
            completes = new ArrayList<>(completeListeners);
            // Wakes every thread blocked in get() so they observe done.
            lock.notifyAll();
        }
        clearListeners();
        notifyListeners(cancels);
        notifyListeners(completes);
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return markCancelled();
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        return done;
    }

    public boolean hasError() {
        return error != null;
    }

    /**
     * False while pending, and false for a failed or cancelled future even though done is true.
     */
    public boolean isSuccessful() {
        return done && !cancelled && !hasError();
    }

    /**
     * Blocks until completion. A failed future throws ExecutionException and a cancelled one
     * CancellationException, also when that happened before the call.
     */
    @Override
    public T get() throws InterruptedException, ExecutionException {

        if (isSuccessful()) {
            return value;
        }
        synchronized (lock) {
            if (hasError()) {
                throw new ExecutionException(error);
            }
            if (cancelled) {
                throw new CancellationException();
            }
            if (done) {
                return value;
            }
            // Waits again after a spurious wakeup, until completion sets done.
            while (!done) {
                lock.wait();
            }
        }
        if (hasError()) {
            throw new ExecutionException(error);
        }
        if (cancelled) {
            throw new CancellationException();
        }
        return value;
    }

    public boolean setError(Exception error) {
        // A null error is refused, so a failure always leaves hasError() true.
        if (done || error == null) {
            return false;
        }
        cancelTimeout();
        List<Listener<T>> completes;
        List<Listener<T>> failures;
        synchronized (lock) {
            if (done) {
                return false;
            }
            this.error = error;
            done = true;
            failures = new ArrayList<>(failureListeners);
            completes = new ArrayList<>(completeListeners);
            lock.notifyAll();
        }
        clearListeners();
        notifyListeners(failures);
        notifyListeners(completes);
        return true;
    }

    /**
     * A null value is accepted; it completes the future successfully and get() then returns null.
     */
    public boolean setResult(T value) {
        if (done) {
            return false;
        }
        cancelTimeout();
        List<Listener<T>> completes;
        List<Listener<T>> successes;
        synchronized (lock) {
            if (done) {
                return false;
            }
            this.value = value;
            done = true;
            successes = new ArrayList<>(successListeners);
            completes = new ArrayList<>(completeListeners);
            lock.notifyAll();
        }
        clearListeners();
        notifyListeners(successes);
        notifyListeners(completes);
        return true;
    }

    // completes next with this future's outcome, passing a result through the transformer
    public <O> void then(final TaskFuture<O> next, final Transformer<O, T> transformer) {
        addCompleteListener(new Listener<T>() {
            @Override
            public void onComplete(TaskFuture<T> future) {
                if (future.hasError()) {
                    next.setError(future.error);
                } else if (future.cancelled) {
                    next.markCancelled();
                } else {
                    try {
                        // Example: transformer Integer::parseInt on "42" completes next with 42;
                        // on "x" the NumberFormatException fails next instead.
                        O result = transformer.transform(future.value);
                        next.setResult(result);
                    } catch (Exception e) {
                        next.setError(e);
                    }
                }
            }
        });
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {

        if (isSuccessful()) {
            return value;
        }
        synchronized (lock) {
            if (hasError()) {
                throw new ExecutionException(error);
            }
            if (cancelled) {
                throw new CancellationException();
            }
            if (done) {
                return value;
            }
            // Waits once, with no loop. toMillis truncates, and a timeout that comes to 0 ms, such
            // as 500 microseconds, waits with no limit, as Object.wait(0) does.
            lock.wait(unit.toMillis(timeout));
        }
        // Still pending after the wait, whether from elapsed time or an early wakeup, counts as a
        // timeout.
        if (!done) {
            throw new TimeoutException("Wait timeout");
        }
        if (hasError()) {
            throw new ExecutionException(error);
        }
        if (cancelled) {
            throw new CancellationException();
        }
        return value;
    }
}
