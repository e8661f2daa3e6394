/*
 * Looks up one sku as a subscription first and then as an in-app item, merging both results into
 * one map. The lookups run in sequence: SubsResultListener starts the inapp query only after the
 * subs query succeeds, and DetailsResultListener completes the caller's future from the merged
 * map.
 */
package app.billing;

import app.core.task.TaskFuture;

import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询商品信息
 */
public class SkuQueryTask implements Runnable {
    public final BillingManager manager;
    public final String sku;
    public final TaskFuture future;

    public SkuQueryTask(BillingManager manager, String sku , TaskFuture future) {
        this.manager = manager;
        this.sku = sku;
        this.future = future;
    }

    @Override
    public void run() {
        // Shared by both listeners; subs entries go in first, so an inapp entry with the same key
        // overwrites it.
        Map<String,SkuDetails> detailsMap = new HashMap<>();

        TaskFuture<Map<String, SkuDetails>> subsDetaisTask = new TaskFuture<>();
        TaskFuture<Map<String, SkuDetails>> inappDetaisTask = new TaskFuture<>();
        BillingManager.querySkuDetailsOfType(manager,subsDetaisTask,sku,"subs");

        subsDetaisTask.addCompleteListener(new SubsResultListener(this,detailsMap, inappDetaisTask));
        inappDetaisTask.addCompleteListener(new DetailsResultListener(this,detailsMap));
    }
}
