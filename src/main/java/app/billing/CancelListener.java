/*
 * Marks the held future as cancelled when the dialog it listens to is cancelled, so code waiting
 * on it sees a cancellation rather than a result or error.
 */
package app.billing;

import android.content.DialogInterface;

import app.core.task.TaskFuture;

public class CancelListener implements DialogInterface.OnCancelListener {
    public final TaskFuture callback;

    public CancelListener(BillingManager billing, TaskFuture callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        callback.markCancelled();
    }
}
