/*
 * Loads owned in-app and subscription purchases and publishes them to the BillingManager cache.
 * doInBackground queries "inapp" and, when subscriptions are supported, "subs", passing one shared
 * map to collectVerifiedPurchases. onResult then replaces the manager's purchasesBySku, sets the
 * expiry, calls scheduleRefresh and completes the future with the map.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.syvevio.safevault.pay.BillingResultException;

import app.core.task.BackgroundTask;
import app.core.task.TaskFuture;
import e.b.a.a.t;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryPurchasesTask extends BackgroundTask {
    public final BillingManager billing;
    public final TaskFuture callback;

    public QueryPurchasesTask(BillingManager billing, TaskFuture callback) {
        super();
        this.billing = billing;
        this.callback = callback;
    }
    
    @Override
    public Object doInBackground(Object params) {
        HashMap<String, List<Purchase>> map = new HashMap<String, List<Purchase>>();
        
        // inapp purchase
        Purchase.a_2 purchasesResult = billing.billingClient.b("inapp");
        // A failed in-app query is skipped without an error, so the map can still be filled from
        // subscriptions.
        if (purchasesResult.b.a ==0) {
            BillingManager.collectVerifiedPurchases(billing, "inapp", purchasesResult.a, map);
        }
        
        // subscription
        e.b.a.a.g_2 billingResult = ((e.b.a.a.d_2) billing.billingClient).a() ? (((e.b.a.a.d_2) billing.billingClient).h ? t.l : t.i) : t.m;
        if (billingResult.a != 0) {
            Log.d("billing", String.format("areSubscriptionsSupported() got an error response: "+billingResult.b));
        }
        boolean areSubscriptionsSupported = billingResult.a == 0;
        if (areSubscriptionsSupported) {
            purchasesResult = billing.billingClient.b("subs");
            if (purchasesResult.b.a ==0) {
                BillingManager.collectVerifiedPurchases(billing, "subs", purchasesResult.a, map);
            } else {
                // A failed "subs" query fails the future here and returns null. onResult then
                // leaves the cache as it was and does not touch the already failed future.
                callback.setError(new BillingResultException(purchasesResult.b.a, purchasesResult.b.b));
                map = null;
            }
        }

        return map;
    }

    @Override
    public void onResult(Object result) {
        Map<String, List<Purchase>> purchasesBySku = (Map<String, List<Purchase>>) result;
        if (purchasesBySku != null) {
            // Clearing before putAll drops purchases missing from the new result. An empty map
            // empties the cache but still sets a fresh expiry.
            billing.purchasesBySku.clear();
            if (purchasesBySku.size() > 0) {
                billing.purchasesBySku.putAll(purchasesBySku);
            }
            // cache the purchases for 15 minutes
            billing.cacheExpiry = System.currentTimeMillis() + 900000L;
            billing.scheduleRefresh();
            callback.setResult(purchasesBySku);
        }
    }
}
