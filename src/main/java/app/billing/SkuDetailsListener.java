/*
 * Turns the store's details callback into a TaskFuture result. Code 0 maps the list by each
 * entry's a() value in a background task and delivers the map; any other code fails the future
 * with a BillingResultException carrying that code and message.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;
import com.syvevio.safevault.pay.BillingResultException;

import app.core.task.BackgroundTask;
import app.core.task.TaskExecutor;
import app.core.task.TaskFuture;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkuDetailsListener implements e.b.a.a.i_2 {

    /**
     * Untyped so that it can receive the map; querySkuDetailsOfType passes in the subs or inapp
     * future.
     */
    public final TaskFuture task;

    public SkuDetailsListener(BillingManager manager, TaskFuture future) {
        task = future;
    }

    @Override
    public void a(final e.b.a.a.g_2 billingResult, final List<SkuDetails> skuDetailsList) {
        int responseCode = billingResult.a;
        switch (responseCode) {
            case 0:
                // The map is built in doInBackground and delivered from onResult; a later entry
                // with the same a() replaces an earlier one.
                TaskExecutor.getInstance().execute(null, new BackgroundTask<Void,Map<String,SkuDetails>>() {
                    @Override
                    public Map<String, SkuDetails> doInBackground(Void param) {
                        Map<String,SkuDetails> map = new HashMap<>();
                        for (SkuDetails details : skuDetailsList) {
                            map.put(details.a(), details);
                        }
                        return map;
                    }

                    @Override
                    public void onResult(Map<String, SkuDetails> result) {
                        task.setResult(result);
                    }
                });
                break;
            default:
                task.setError(new BillingResultException(responseCode, billingResult.b));
                break;
        }
    }
}
