/*
 * Turns a failed purchase-list future into a toast. A BillingResultException shows its message, or
 * a prefixed error code when that message is empty; any other exception shows its own message.
 */
package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.syvevio.safevault.pay.BillingResultException;

import app.core.task.TaskFuture;
import app.toast.Toaster;

import java.util.List;

public class PurchaseErrorHandler implements TaskFuture.Listener<List<Purchase>> {

    public PurchaseErrorHandler(BillingManager billing) {
        super();
    }

    @Override
    public void onComplete(TaskFuture<List<Purchase>> future) {
        Exception e = future.error;
        if (e instanceof BillingResultException) {
            BillingResultException billingException = (BillingResultException) e;
            // E.g. code 6 with an empty message shows the prefix followed by 6.
            if (TextUtils.isEmpty(billingException.getMessage())) {
                Toaster.show("Google Play Error: " + billingException.errorCode);
            } else {
                Toaster.show(billingException.getMessage());
            }
        } else {
            Toaster.show(e.getMessage());
        }
    }
}
