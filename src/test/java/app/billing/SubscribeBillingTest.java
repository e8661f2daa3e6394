/*
 * Robolectric tests of SubscribeActivity's billing paths on a device with no store service, so
 * billing setup reports unavailable. Before each test, the navigator's activity list and the
 * app-wide BillingManager are cleared. open() waits until the restore that the screen starts has
 * set cacheExpiry. progressShown and note let a test step through the main looper one task at a
 * time and record the order in which the progress dialog, the toast and the open dialog first
 * appear. The last test completes TaskFutures directly to check where each success callback sends
 * the screen.
 */
package app.billing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.core.nav.ActivityNavigator;
import app.core.task.TaskFuture;
import app.subscribe.callback.PurchaseCheckCallback;
import app.subscribe.callback.SubscribeSuccessCallback;

import com.android.billingclient.api.Purchase;
import com.syvevio.safevault.R;
import com.syvevio.safevault.activity.subscribe.SubscribeActivity;
import com.syvevio.safevault.foundation.widget.ProgressDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The subscribe screen's billing paths with this device's store, which has no Play Store. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeBillingTest {

    @Before
    public void freshScreenAndStoreConnection() {
        // The navigator is reached through getInstance and keeps its list across tests. Without
        // clearing, activities from an earlier test would remain in that list.
        ActivityNavigator.getInstance().activities.clear();
        BillingManager.instance = null;
    }

    /** Opens the screen and waits for the restore it starts. */
    private static SubscribeActivity open() throws Exception {
        SubscribeActivity screen = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        // cacheExpiry becomes positive once a purchase query has finished, so this waits for the
        // restore the screen started.
        BillingManagerTest.settle(() -> BillingManager.instance.cacheExpiry > 0);
        return screen;
    }

    private static boolean progressShown(SubscribeActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProgressDialog && fragment.isAdded()) {
                return true;
            }
        }
        return false;
    }

    private static void note(List<String> seen, String event, boolean happened) {
        // Each event is added only once, at its first sighting, so the list records the order of
        // first appearance.
        if (happened && !seen.contains(event)) {
            seen.add(event);
        }
    }

    @Test
    public void restoreWithTheUnpaidStoreLeavesTheScreenInPlace() throws Exception {
        SubscribeActivity screen = open();
        assertTrue(BillingManager.instance.purchasesBySku.isEmpty());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void continueShowsProgressThenTheErrorThenTheSubscribeOpenDialog() throws Exception {
        SubscribeActivity screen = open();
        ((View) screen.findViewById(R.id.btnFlash).getParent()).performClick();

        List<String> seen = new ArrayList<>();
        ShadowLooper looper = shadowOf(getMainLooper());
        // Running one task at a time lets the checks catch states that a full idle would skip
        // past, such as the progress dialog being shown and then dismissed.
        while (!looper.isIdle()) {
            looper.runOneTask();
            note(seen, "progress", progressShown(screen));
            note(seen, "toast", ShadowToast.getLatestToast() != null);
            note(seen, "open dialog", screen.flightCrashDialog.isAdded());
        }
        assertEquals(Arrays.asList("progress", "toast", "open dialog"), seen);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tips);
        assertEquals(e.b.a.a.t.m.b, toast.getText().toString());
        // After the failure the progress dialog is gone, the subscribe view is still visible and
        // the screen stays open.
        assertFalse(progressShown(screen));
        assertEquals(View.VISIBLE, screen.rbv_subscribe_view.getVisibility());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void cancellingTheProgressDialogCancelsThePurchaseAndGoesToLater() throws Exception {
        SubscribeActivity screen = open();
        ((View) screen.findViewById(R.id.btnFlash).getParent()).performClick();
        // Pending fragment transactions are executed so the progress dialog is attached before the
        // loop looks for it.
        screen.getSupportFragmentManager().executePendingTransactions();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProgressDialog) {
                ((ProgressDialog) fragment).getDialog().cancel();
            }
        }
        // Idling runs the cancellation's effects: the open dialog is added and the progress dialog
        // is removed.
        shadowOf(getMainLooper()).idle();
        assertTrue(screen.flightCrashDialog.isAdded());
        assertFalse(progressShown(screen));
        // Cancelled, not failed: no error toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aVerifiedRestoreOrPurchaseLeavesForTheBatteryScreen() throws Exception {
        SubscribeActivity restored = open();
        TaskFuture<Boolean> restore = new TaskFuture<>();
        // The callback is registered before setResult. assertLeft then idles the main looper, so
        // anything the callback posts runs before the checks.
        restore.addSuccessListener(new SubscribeSuccessCallback(restored));
        restore.setResult(true);
        assertLeft(restored);

        SubscribeActivity bought = open();
        TaskFuture<List<Purchase>> purchase = new TaskFuture<>();
        purchase.addSuccessListener(new PurchaseCheckCallback(bought));
        // An empty purchase list still counts as success for PurchaseCheckCallback and leads to
        // the same screen.
        purchase.setResult(Collections.<Purchase>emptyList());
        assertLeft(bought);
    }

    private static void assertLeft(SubscribeActivity screen) {
        shadowOf(getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        // The started activity's class name is the package name followed by the battery screen's
        // path, read from the application's shadow.
        assertEquals(screen.getPackageName() + ".activity.batterymain.BatteryChargeActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
