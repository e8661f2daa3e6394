/*
 * Closes the subscription dialog whenever onComplete is called for a purchase task; neither the
 * TaskFuture nor its purchase list is read, so any outcome routed here dismisses it.
 */
package app.launch.billing;

import com.android.billingclient.api.Purchase;
import com.syvevio.safevault.activity.sounds.SoundsDetailSubsDialog;

import app.core.task.TaskFuture;

import java.util.List;

public class SubsCancelListener implements TaskFuture.Listener<List<Purchase>> {

    public final SoundsDetailSubsDialog dialog;

    public SubsCancelListener(SoundsDetailSubsDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * A cancelled purchase closes the dialog.
     */
    @Override
    public void onComplete(TaskFuture<List<Purchase>> taskFuture) {
        dialog.dismiss();
    }
}
