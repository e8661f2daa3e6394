/*
 * Turns the result of a SKU lookup into a purchase attempt. A null SkuDetails becomes a future
 * that has already failed with code 4. Otherwise a LaunchBuyFlowTask is queued on the
 * BillingManager and that task's future is returned, so the caller waits on whatever the task does
 * with it.
 */
package app.billing;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;
import com.syvevio.safevault.pay.BillingResultException;

import app.core.task.TaskFuture;

public class BuyFlowFactory implements TaskFuture.Transformer {
    public final BillingManager billing;
    public final Activity activity;
    public final String oldSku;
    public final String accountId;
    public final String profileId;

    public BuyFlowFactory(BillingManager billing, Activity activity, String oldSku, String accountId, String profileId) {
        super();
        this.billing = billing;
        this.activity = activity;
        this.oldSku = oldSku;
        this.accountId = accountId;
        this.profileId = profileId;
    }

    @Override
    public Object transform(Object input) {
        SkuDetails details = (SkuDetails) input;
        // A lookup that found nothing reaches the caller as a failed future, not as a thrown
        // exception.
        if (null == details) {
            TaskFuture future = new TaskFuture();
            // 4: item unavailable
            future.setError(new BillingResultException(4, "Sku is not found"));
            return future;
        }
        
        BillingManager billing = this.billing;
        Activity activity = this.activity;
        String oldSku = this.oldSku;
        String accountId = this.accountId;
        String profileId = this.profileId;

        TaskFuture callback = new TaskFuture();
        // The same callback is given to the task and returned to the caller, so the caller sees
        // the task's cancellation, error or pending purchase directly.
        billing.enqueue(new LaunchBuyFlowTask(billing, details, accountId, profileId, activity, callback, oldSku), true);
        
        return callback;
    }
}
