/*
 * Listener for a future holding a purchase list; on completion it calls
 * SubscribeActivity.finishOrReturn for its activity and ignores the list itself.
 */
package app.subscribe.callback;

import app.core.task.TaskFuture;

import com.android.billingclient.api.Purchase;
import com.syvevio.safevault.activity.subscribe.SubscribeActivity;

import java.util.List;

public class PurchaseCheckCallback implements TaskFuture.Listener<List<Purchase>> {
    public final SubscribeActivity activity;
    public PurchaseCheckCallback(SubscribeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onComplete(TaskFuture<List<Purchase>> t) {
        SubscribeActivity.finishOrReturn(activity);
    }
}
