/*
 * On completion of a purchase-list future, calls onLater(null) on the held SubscribeActivity,
 * whatever the list holds, even when empty.
 */
package app.subscribe.callback;

import app.core.task.TaskFuture;

import com.android.billingclient.api.Purchase;
import com.syvevio.safevault.activity.subscribe.SubscribeActivity;

import java.util.List;

public class PurchaseDeferCallback implements TaskFuture.Listener<List<Purchase>> {
    public final SubscribeActivity activity;
    public PurchaseDeferCallback(SubscribeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onComplete(TaskFuture<List<Purchase>> t) {
        activity.onLater(null);
    }
}
