/*
 * Exercises TaskFuture, its chaining helpers and the app's executors under Robolectric, where work
 * posted to the main looper waits until a test idles it. Listener outcomes are recorded in lists
 * together with whether they ran on the main thread. Blocking gets are checked from the test
 * thread against worker threads. The pool test holds tasks on a latch to see how many threads
 * start before any task is queued.
 */
package app.core.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    /**
     * Runs every task queued on the paused main looper; listeners and main-thread results do not
     * run until this is called.
     */
    private static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A plain Thread has no looper, so this is false there.
     */
    private static boolean onMain() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Test
    public void outcomesReachTheirListenersOnTheMainThreadAndLateListenersStillFire() throws Exception {
        List<String> seen = new ArrayList<>();
        TaskFuture<String> ok = new TaskFuture<>();
        ok.addSuccessListener(f -> seen.add("ok " + f.value + " " + onMain()));
        // The result is set from a worker thread, which is joined first, so the listener it posts
        // is already waiting when the main looper is idled.
        Thread worker = new Thread(() -> ok.setResult("a"));
        worker.start();
        worker.join();
        idleMain();
        // Added after completion, this listener still fires on the next idle.
        ok.addCompleteListener(f -> seen.add("late"));
        idleMain();

        TaskFuture<String> bad = new TaskFuture<>();
        // The error is set before any listener exists; the failure listener added next still
        // receives it.
        bad.setError(new IOException("broken"));
        bad.addFailureListener(f -> seen.add("failed " + f.error.getMessage()));
        TaskFuture<String> cancelled = new TaskFuture<>();
        cancelled.addCancelListener(f -> seen.add("cancelled"));
        assertTrue(cancelled.cancel(true));
        idleMain();
        // The order follows the order in which outcomes were set and listeners added across the
        // idles.
        assertEquals(Arrays.asList("ok a true", "late", "failed broken", "cancelled"), seen);

        // A future that failed before the call: both gets throw, neither returns null.
        try {
            bad.get();
            fail();
        } catch (ExecutionException e) {
            assertEquals("broken", e.getCause().getMessage());
        }
        try {
            bad.get(1, TimeUnit.SECONDS);
            fail();
        } catch (ExecutionException e) {
            assertEquals("broken", e.getCause().getMessage());
        }
        // A future cancelled before the call: both gets throw, neither returns null.
        try {
            cancelled.get();
            fail();
        } catch (CancellationException expected) {
        }
        try {
            cancelled.get(1, TimeUnit.SECONDS);
            fail();
        } catch (CancellationException expected) {
        }
    }

    @Test
    public void chainsForwardOutcomes() throws Exception {
        TaskFuture<Integer> source = new TaskFuture<>();
        TaskFuture<String> mapped = new TaskFuture<>();
        // When source succeeds, mapped receives the mapper's value: 2 becomes "n2".
        source.then(mapped, n -> "n" + n);
        source.setResult(2);
        idleMain();
        assertEquals("n2", mapped.get());

        TaskFuture<String> inner = new TaskFuture<>();
        TaskFuture<String> next = new TaskFuture<>();
        TaskFuture<Integer> outer = new TaskFuture<>();
        // The listener maps outer's value to the inner future and later forwards inner's outcome
        // to next. So next stays open until inner is set and the main looper idles again.
        outer.addCompleteListener(new FlatMapListener(outer, next, n -> inner, next));
        outer.setResult(1);
        idleMain();
        inner.setResult("inner");
        idleMain();
        assertEquals("inner", next.get());

        TaskFuture<String> failedTarget = new TaskFuture<>();
        TaskFuture<Integer> failing = new TaskFuture<>();
        // When the outer future fails, its error reaches the target future.
        failing.addCompleteListener(new FlatMapListener(failing, failedTarget, n -> inner, failedTarget));
        failing.setError(new IOException("outer failed"));
        idleMain();
        assertEquals("outer failed", failedTarget.error.getMessage());
    }

    @Test
    public void getWaitsForAResultAndTimesOut() throws Exception {
        TaskFuture<String> slow = new TaskFuture<>();
        try {
            // Nothing sets a result, so the timed get gives up with TimeoutException after 30 ms.
            slow.get(30, TimeUnit.MILLISECONDS);
            fail();
        } catch (TimeoutException expected) {
        }
        new Thread(() -> {
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignore) {
            }
            slow.setResult("done");
        }).start();
        // The untimed get blocks until the worker sets the result about 50 ms later, with no
        // idling of the main looper.
        assertEquals("done", slow.get());
    }

    @Test
    public void backgroundWorkComesBackOnTheMainThread() throws Exception {
        List<String> seen = new ArrayList<>();
        // doInBackground gets 21 on a non-main thread and returns 42; onResult receives it on the
        // main thread.
        TaskExecutor.getInstance().execute(21, new BackgroundTask<Integer, Integer>() {
            @Override
            public Integer doInBackground(Integer param) {
                seen.add("work on main " + onMain());
                return param * 2;
            }

            @Override
            public void onResult(Integer result) {
                seen.add("result " + result + " on main " + onMain());
            }
        });
        // Polls for up to 500 rounds of 10 ms, about 5 seconds. Each round idles the main looper
        // so the posted result can run, and polling stops once both entries are in.
        for (int i = 0; i < 500 && seen.size() < 2; i++) {
            Thread.sleep(10);
            idleMain();
        }
        assertEquals(Arrays.asList("work on main false", "result 42 on main true"), seen);
    }

    @Test
    public void thePoolGrowsToItsMaximumBeforeItQueues() throws Exception {
        ThreadPoolExecutor executor = new TaskPool(false).executor;
        CountDownLatch gate = new CountDownLatch(1);
        CountDownLatch ran = new CountDownLatch(3);
        for (int i = 0; i < 3; i++) {
            executor.execute(() -> {
                try {
                    gate.await();
                } catch (InterruptedException ignore) {
                }
                ran.countDown();
            });
        }
        // With every task held on the gate, two threads start and the third task waits in the
        // queue.
        assertEquals(2, executor.getPoolSize());
        assertEquals(1, executor.getQueue().size());
        gate.countDown();
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        executor.shutdown();
    }
}
