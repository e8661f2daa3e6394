/*
 * Logs the outcome of acknowledging one purchase and, on success, flags an AcknowledgedPurchase
 * wrapper; a result that is neither successful nor an error is not logged.
 */
package app.billing;

import android.util.Log;

import app.core.task.TaskFuture;

import com.android.billingclient.api.Purchase;
import com.syvevio.safevault.pay.BillingResultException;

public class PurchaseAckListener implements TaskFuture.Listener<Boolean> {

    public final Purchase p;

    public PurchaseAckListener( BillingManager manager , Purchase p ) {
        this.p = p;
    }

    @Override
    public void onComplete(TaskFuture<Boolean> task) {
        if (task.isSuccessful()) {
            // Plain Purchase objects are only logged.
            if( p instanceof AcknowledgedPurchase )
                ((AcknowledgedPurchase) p).acknowledged = true;
            Log.d("billing", String.format("订单 %s 确认完成。", p.a()));
        } else if (task.hasError()) {
            // Billing errors log their code, and other errors log the exception message.
            if (task.error instanceof BillingResultException) {
                int errorCode = (((BillingResultException) task.error)).errorCode;
                Log.d("billing", String.format("订单 %s 确认失败。code = %d", p.a(), errorCode));
            } else {
                Log.d("billing", String.format("订单 %s 确认失败。err:%s", p.a(), task.error.getMessage()));
            }
        }
    }
}
