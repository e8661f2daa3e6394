/*
 * Finishes a SkuQueryTask after its inapp lookup. An error or cancel is passed to the task's
 * future. Otherwise the inapp details join the subs details already in the shared map, which
 * becomes the manager's cache with a new timestamp before the requested sku's entry is delivered.
 */
package app.billing;

import app.core.task.TaskFuture;

import com.android.billingclient.api.SkuDetails;

import java.util.Map;

public class DetailsResultListener implements TaskFuture.Listener<Map<String,SkuDetails>> {
    public final SkuQueryTask skuQueryTask;
    public final Map<String,SkuDetails> map;

    public DetailsResultListener(SkuQueryTask skuQueryTask , Map<String,SkuDetails> map) {
        this.skuQueryTask = skuQueryTask;
        this.map = map;
    }

    @Override
    public void onComplete(TaskFuture<Map<String, SkuDetails>> task) {
        if( task.hasError() ) {
            skuQueryTask.future.setError(task.error);
        } else if( task.cancelled ) {
            skuQueryTask.future.markCancelled();
        } else {
            // An empty result adds nothing but still refreshes the cache time, so the future can
            // receive null for an unknown sku.
            if( task.value != null && task.value.size() > 0 )
                map.putAll(task.value);
            // 缓存商品详情
            skuQueryTask.manager.skuDetailsMap = map;
            skuQueryTask.manager.skuDetailsTime = System.currentTimeMillis();
            skuQueryTask.future.setResult(map.get(skuQueryTask.sku));
        }
    }
}
