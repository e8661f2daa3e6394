/*
 * Closes the progress dialog when a SKU lookup future completes. Only if the future failed does it
 * show a toast: the BillingResultException message, or a query-failed prefix plus the error code
 * when that message is empty, or the message of any other exception.
 */
package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;
import com.syvevio.safevault.foundation.widget.ProgressDialog;
import com.syvevio.safevault.pay.BillingResultException;

import app.core.task.TaskFuture;
import app.toast.Toaster;

public class SkuDetailsErrorHandler implements TaskFuture.Listener<SkuDetails> {
    public final ProgressDialog dialog;

    public SkuDetailsErrorHandler(BillingManager billing, ProgressDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onComplete(TaskFuture<SkuDetails> future) {
        // Runs before the error check, so the dialog closes whatever the outcome.
        dialog.dismissIfShowing();
        if (future.hasError()) {
            Exception e = future.error;
            if (e instanceof BillingResultException) {
                BillingResultException billingException = (BillingResultException) e;
                if (TextUtils.isEmpty(billingException.getMessage())) {
                    // E.g. code 5 with an empty message shows "Query Failed: 5".
                    Toaster.show("Query Failed: " + billingException.errorCode);
                } else {
                    Toaster.show(billingException.getMessage());
                }
            } else {
                Toaster.show(e.getMessage());
            }
        }
    }
}
