/*
 * Dismisses the subscription dialog whenever onComplete runs for a purchase task; the TaskFuture
 * and its list of purchases are never inspected, so the result does not matter.
 */
package app.launch.billing;

import com.android.billingclient.api.Purchase;
import com.syvevio.safevault.activity.sounds.SoundsDetailSubsDialog;

import app.core.task.TaskFuture;

import java.util.List;

public class SubsFailureListener implements TaskFuture.Listener<List<Purchase>> {

    public final SoundsDetailSubsDialog dialog;

    public SubsFailureListener(SoundsDetailSubsDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * A failed purchase closes the dialog.
     */
    @Override
    public void onComplete(TaskFuture<List<Purchase>> taskFuture) {
        dialog.dismiss();
    }
}
