/*
 * Calls onLater(null) on its SubscribeActivity when the purchase-list future completes, without
 * reading the list.
 */
package app.subscribe.callback;

import app.core.task.TaskFuture;

import com.android.billingclient.api.Purchase;
import com.syvevio.safevault.activity.subscribe.SubscribeActivity;

import java.util.List;

public class PurchaseLaterCallback implements TaskFuture.Listener<List<Purchase>> {
    public final SubscribeActivity activity;
    public PurchaseLaterCallback(SubscribeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onComplete(TaskFuture<List<Purchase>> t) {
        activity.onLater(null);
    }
}
