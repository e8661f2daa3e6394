package app.launch.billing;

import com.android.billingclient.api.Purchase;
import com.syvevio.safevault.activity.sounds.SoundsDetailSubsDialog;

import app.core.task.TaskFuture;

import java.util.List;

public class SubsRestoreListener implements TaskFuture.Listener<List<Purchase>> {

    public final SoundsDetailSubsDialog dialog;

    public SubsRestoreListener(SoundsDetailSubsDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Always throws a NullPointerException, so a completed restore task never reaches the dialog.
     * Callers must not expect the dialog to be updated.
     */
    @Override
    public void onComplete(TaskFuture<List<Purchase>> taskFuture) {
        throw null;
    }
}
