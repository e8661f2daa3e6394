/*
 * Consumes one purchase through the billing client and reports the outcome on a future. Response
 * code 0 sets the result to true, and any other code sets a BillingResultException carrying the
 * code and debug message. The early checks on the client and token feed fixed results into the
 * same listener the request uses, so that listener is the only code here that completes the
 * future.
 */
package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.syvevio.safevault.pay.BillingResultException;

import e.b.a.a.a0;
import e.b.a.a.e0;
import e.b.a.a.t;

import app.core.task.TaskFuture;

import java.util.concurrent.Future;

public class ConsumePurchaseTask implements Runnable {
    public final BillingManager billing;
    public final Purchase purchase;
    public final TaskFuture callback;

    public ConsumePurchaseTask(BillingManager billing,
            Purchase purchase, TaskFuture callback) {
        super();
        this.billing = billing;
        this.purchase = purchase;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A missing token throws at once, before the client is used. An empty but non-null token
        // passes here and is rejected by the isEmpty check below.
        String purchaseToken = purchase.d();
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        e.b.a.a.a_2 params = new e.b.a.a.a_2(null);
        params.a = purchaseToken;
        e.b.a.a.c_2 billingClient = billing.billingClient;
        // Code 0 is the only success; e.g. a code of 8 fails the future with 8 and the result's b
        // text.
        e.b.a.a.b_2 listener = new e.b.a.a.b_2() {

            @Override
            public void a(e.b.a.a.g_2 billingResult) {
                int responseCode = billingResult.a;
                if (responseCode == 0) {
                    callback.setResult(true);
                } else {
                    callback.setError(new BillingResultException(responseCode, billingResult.b));
                }
            }
        };

        e.b.a.a.d_2 client = (e.b.a.a.d_2) billingClient;
        if (!client.a()) {
            listener.a(t.m);
        } else if (TextUtils.isEmpty(params.a)) {
            e.h.b.e.j.n.b_2.f("BillingClient", "Please provide a valid purchase token.");
            listener.a(t.j);
        } else if (!client.l) {
            listener.a(t.b);
        } else {
            // The request is given a 30000 ms value and an e0 built from the same listener. When
            // client.d returns null, the listener gets client.f() directly so the future is still
            // completed.
            Future future = client.d(new a0(client, params, listener), 30000L, new e0(listener));
            if (future == null) {
                listener.a(client.f());
            }
        }
    }
}
