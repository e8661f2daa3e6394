// Stand-in for Google Play Billing's client. It binds the store's billing service when the device
// has one; this device has none, so setup reports billing unavailable. A connected client answers
// from its own lists: no products and no purchases unless a test's own call puts them there.
package e.b.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;

public class d_2 extends c_2 {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** Library version sent to the store. */
    public final String b = "stand-in";
    public final v d;
    public final Context e_4;
    public a_2 g;
    /** Supported: subscriptions, subscription updates, extra buy-flow params, consuming. */
    public boolean h, i, j, l;
    /** Pending purchases enabled. */
    public final boolean o;
    /** Receives the outcome of a buy flow and hands it to the purchases listener. */
    public final ResultReceiver q;
    /** What the store holds: its products, and its purchases by sku type. */
    public final List<SkuDetails> products = new ArrayList<>();
    public final Map<String, List<Purchase>> purchases = new HashMap<>();

    final Handler handler = new Handler(Looper.getMainLooper());
    final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "billing");
            thread.setDaemon(true);
            return thread;
        }
    });

    public d_2(boolean enablePendingPurchases, Context context, final h_2 listener) {
        e_4 = context.getApplicationContext();
        o = enablePendingPurchases;
        d = new v(e_4, listener);
        q = new ResultReceiver(handler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                w.report(listener, resultData);
            }
        };
    }

    @Override
    public boolean a() {
        return a == 2;
    }

    @Override
    public Purchase.a_2 b(String skuType) {
        if (!a()) {
            return new Purchase.a_2(t.m, null);
        }
        if (TextUtils.isEmpty(skuType)) {
            return new Purchase.a_2(t.g, null);
        }
        List<Purchase> owned = purchases.get(skuType);
        return new Purchase.a_2(t.l, owned == null ? new ArrayList<Purchase>() : new ArrayList<>(owned));
    }

    /** Tells the purchases listener, on the main thread, that a buy flow could not start. */
    public void c(final g_2 result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                d.b.a.i(result, null);
            }
        });
    }

    /**
     * Runs a store call on the client's executor. If it hasn't finished after the timeout it is
     * cancelled and onTimeout runs on the main thread. Null when the call can't be scheduled.
     */
    public Future<?> d(Callable<?> call, long timeoutMillis, final Runnable onTimeout) {
        final Future<?> future;
        try {
            future = executor.submit(call);
        } catch (RejectedExecutionException e) {
            return null;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (future.cancel(true) && onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    /** The result for a call that could not be scheduled. */
    public g_2 f() {
        if (a == 0 || a == 3) {
            return t.m;
        }
        return t.of(6, "Billing call could not be scheduled.");
    }

    /** Runs a result callback on the main thread. */
    void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** The connection to the store's billing service; tells the setup listener once connected. */
    public class a_2 implements ServiceConnection {
        public final e_2 listener;

        /** The second argument is unused; callers pass null. */
        public a_2(e_2 listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            a = 2;
            // Every feature is marked supported without asking the service, unlike the library,
            // which queries each.
            h = i = j = l = true;
            listener.a(t.l);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            a = 0;
        }
    }
}
