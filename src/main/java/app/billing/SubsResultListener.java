/*
 * Handles the subs step of a SkuQueryTask. A failure or cancel ends the caller's future at once
 * and skips the inapp query. Success stores any details in the shared map and starts the inapp
 * query for the same sku into inappDetaisTask.
 */
package app.billing;

import app.core.task.TaskFuture;

import com.android.billingclient.api.SkuDetails;

import java.util.Map;

public class SubsResultListener implements TaskFuture.Listener<Map<String,SkuDetails>> {
    public final SkuQueryTask skuQueryTask;
    public final Map<String,SkuDetails> map;
    public final TaskFuture<Map<String, SkuDetails>> inappDetaisTask;

    public SubsResultListener(SkuQueryTask skuQueryTask , Map<String,SkuDetails> map,
                              TaskFuture<Map<String, SkuDetails>> inappDetaisTask) {
        this.skuQueryTask = skuQueryTask;
        this.map = map;
        this.inappDetaisTask = inappDetaisTask;
    }

    @Override
    public void onComplete(TaskFuture<Map<String, SkuDetails>> task) {
        if( task.hasError() ) {
            skuQueryTask.future.setError(task.error);
        } else if( task.cancelled ) {
            skuQueryTask.future.markCancelled();
        } else {
            if( task.value != null && task.value.size() > 0 )
                map.putAll(task.value);
            // The inapp query starts only here, so DetailsResultListener runs only after the subs
            // step succeeds.
            BillingManager.querySkuDetailsOfType(skuQueryTask.manager, inappDetaisTask, skuQueryTask.sku, "inapp");
        }
    }
}
