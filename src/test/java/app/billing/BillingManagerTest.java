/*
 * Robolectric tests of BillingManager. Each test reaches the billing client through
 * manager.billingClient, cast to d_2, and fills its products or purchases. settle runs the main
 * looper while the pools' threads get time, and tests wait either on a TaskFuture's done flag or
 * on state they can see. The purchases built here carry a fixed signature that the licence key
 * does not verify, so they always fail the check. A test that needs a verified purchase puts it
 * straight into purchasesBySku. BillingManager.instance is cleared after each test because
 * AdConfig.getManager reuses it.
 */
package app.billing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.text.format.DateUtils;

import app.core.task.TaskExecutor;
import app.core.task.TaskFuture;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.syvevio.safevault.pay.BillingResultException;

import e.b.a.a.d_2;
import e.b.a.a.g_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Runs the main thread, and gives the pools' threads time, until done (at most 5 s). */
    static void settle(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of 20 ms give the 5 s limit, and the loop stops early once done holds. The
        // final idle runs anything the last round posted.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The response code goes into the builder's a field and the debug message into its b field.
     */
    private static g_2 result(int code, String message) {
        g_2.a_2 builder = g_2.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }

    /** An unsigned purchase: nothing here signs for the licence key, so none verifies. */
    private static Purchase purchase(int state, boolean acknowledged) throws Exception {
        // The state number chooses the case under test: state 1 is the state acknowledgement
        // accepts, and state 2 is refused.
        return new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"" + AdConfig.PRO_SKU
                + "\",\"purchaseToken\":\"token\",\"purchaseState\":" + state
                + ",\"acknowledged\":" + acknowledged + "}", "c2lnbmF0dXJl");
    }

    /** The manager is app-wide; a test that makes it leaves none behind. */
    @After
    public void forgetTheManager() {
        BillingManager.instance = null;
    }

    /** Gives the device a store whose billing service binds, as the Play Store's does. */
    private void installStore() {
        ComponentName service = new ComponentName("com.android.vending", "com.android.vending.BillingService");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // A service with this bind action lets the billing client connect. Without it, setup
        // reports billing unavailable, as queuedWorkWaitsForTheConnectionAndDrainsAfterSetup
        // shows.
        packages.addServiceIfNotPresent(service);
        packages.addIntentFilterForService(service, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
    }

    @Test
    public void skuDetailsComeFromTheStoreThenFromTheTenMinuteCache() throws Exception {
        BillingManager manager = new BillingManager(app, AdConfig.LICENSE_KEY);
        d_2 store = (d_2) manager.billingClient;
        store.a = 2;
        store.products.add(new SkuDetails("{\"productId\":\"" + AdConfig.PRO_SKU + "\",\"type\":\"subs\",\"price\":\"$9.99\"}"));

        TaskFuture<SkuDetails> first = manager.querySkuDetails(AdConfig.PRO_SKU);
        settle(() -> first.done);
        assertEquals(AdConfig.PRO_SKU, first.value.a());
        // getPrice answers from the details fetched just above, here "$9.99".
        assertEquals("$9.99", manager.getPrice());

        // With the store emptied, a second query inside ten minutes is already done and returns
        // the same SkuDetails object, so it must come from the cache.
        store.products.clear();
        TaskFuture<SkuDetails> cached = manager.querySkuDetails(AdConfig.PRO_SKU);
        assertTrue(cached.done);
        assertSame(first.value, cached.value);

        // Moving the fetch time back ten minutes expires the cache. The query then goes back to
        // the store, which now has no products, so the query succeeds with null instead of
        // failing.
        manager.skuDetailsTime -= 10 * DateUtils.MINUTE_IN_MILLIS;
        TaskFuture<SkuDetails> expired = manager.querySkuDetails(AdConfig.PRO_SKU);
        assertFalse(expired.done);
        settle(() -> expired.done);
        assertTrue(expired.isSuccessful());
        assertNull(expired.value);
    }

    @Test
    public void purchaseUpdatesFailCancelOrPassOnTheErrorOfThePendingPurchase() throws Exception {
        BillingManager manager = new BillingManager(app, AdConfig.LICENSE_KEY);

        TaskFuture<List<Purchase>> unverified = new TaskFuture<>();
        manager.pendingPurchaseTask = unverified;
        // Response 0 with a purchase that fails verification fails the pending task with code 6
        // and "not purchase data". Nothing is stored and the pending slot is cleared.
        manager.i(result(0, ""), Collections.singletonList(purchase(1, false)));
        assertEquals("not purchase data", unverified.error.getMessage());
        assertEquals(6, ((BillingResultException) unverified.error).errorCode);
        assertTrue(manager.purchasesBySku.isEmpty());
        assertNull(manager.pendingPurchaseTask);

        TaskFuture<List<Purchase>> cancelled = new TaskFuture<>();
        manager.pendingPurchaseTask = cancelled;
        // Response 1 cancels the pending task; it does not fail it.
        manager.i(result(1, ""), null);
        assertTrue(cancelled.isCancelled());

        TaskFuture<List<Purchase>> failed = new TaskFuture<>();
        manager.pendingPurchaseTask = failed;
        // Any other response fails the task with that code, and the result's debug message becomes
        // the error message.
        manager.i(result(7, "Item already owned."), null);
        assertEquals(7, ((BillingResultException) failed.error).errorCode);
        assertEquals("Item already owned.", failed.error.getMessage());
    }

    @Test
    public void acknowledgingAcceptsOnlyState1AndSendsOnlyUnacknowledgedOnes() throws Exception {
        BillingManager manager = new BillingManager(app, AdConfig.LICENSE_KEY);

        // State 2 is refused at once. An already acknowledged purchase succeeds at once with true
        // and queues no store work.
        TaskFuture pending = manager.acknowledgePurchase(purchase(2, false));
        assertEquals("Purchase State is invalid", pending.error.getMessage());
        TaskFuture acknowledged = manager.acknowledgePurchase(purchase(1, true));
        assertEquals(true, acknowledged.value);
        assertTrue(manager.pendingTasks.isEmpty());

        // Only an unacknowledged purchase in state 1 queues work for the store, one task for each
        // purchase.
        TaskFuture sent = manager.acknowledgePurchase(purchase(1, false));
        assertEquals(1, manager.pendingTasks.size());
        settle(() -> sent.done);
        // This device has no store, so the queued call reports the disconnected client.
        assertEquals(-1, ((BillingResultException) sent.error).errorCode);
    }

    @Test
    public void queuedWorkWaitsForTheConnectionAndDrainsAfterSetup() throws Exception {
        final List<String> ran = new ArrayList<>();

        // No store: setup reports billing unavailable, then the queue drains.
        final BillingManager unavailable = new BillingManager(app, AdConfig.LICENSE_KEY);
        // The work is held and not run on the spot, as the next assertion checks. It records
        // whether the client reports itself connected at the moment it runs.
        unavailable.enqueue(() -> ran.add(unavailable.billingClient.a() ? "connected" : "unavailable"), true);
        assertTrue(ran.isEmpty());
        settle(() -> !ran.isEmpty());
        assertEquals(Collections.singletonList("unavailable"), ran);
        // After setup finishes, even unsuccessfully, the held work runs and the queue is empty.
        assertTrue(unavailable.pendingTasks.isEmpty());

        // A store that binds: the work runs once the service has connected.
        installStore();
        final BillingManager bound = new BillingManager(app, AdConfig.LICENSE_KEY);
        ran.clear();
        bound.enqueue(() -> ran.add(bound.billingClient.a() ? "connected" : "unavailable"), true);
        assertTrue(ran.isEmpty());
        settle(() -> !ran.isEmpty());
        assertEquals(Collections.singletonList("connected"), ran);
    }

    @Test
    public void purchasesAreCachedFifteenMinutesRefreshedFiveBeforeExpiryRestoredAndConsumed() throws Exception {
        installStore();
        BillingManager.instance = null;
        // Going through AdConfig.getManager tests the app-wide instance, as the app reaches it.
        BillingManager manager = AdConfig.getManager();
        d_2 store = (d_2) manager.billingClient;
        TaskFuture<Map<String, List<Purchase>>> first = manager.queryAllPurchases(false);
        settle(() -> first.done);
        assertTrue(first.value.isEmpty());
        // The first query sets cacheExpiry about fifteen minutes ahead. Time spent in settle can
        // make the remainder a little under 15 minutes, hence the range from 14 to 15 minutes.
        long left = manager.cacheExpiry - System.currentTimeMillis();
        assertTrue(left > 14 * DateUtils.MINUTE_IN_MILLIS && left <= 15 * DateUtils.MINUTE_IN_MILLIS);
        // A second query inside that window is done at once from the cache.
        assertTrue(manager.queryAllPurchases(false).done);

        // Bought meanwhile: the refresh 5 minutes before expiry finds it (unverified: no key signs it).
        Purchase bought = purchase(1, false);
        store.purchases.put("subs", new ArrayList<>(Collections.singletonList(bought)));
        // 9 min 59 s stops just short of the refresh, which runs 10 minutes after the query, 5
        // minutes before the 15-minute expiry. The refresh task is still posted on the main
        // handler.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(10).minusSeconds(1));
        assertTrue(TaskExecutor.getInstance().mainHandler.hasCallbacks(manager.refreshTask));
        // Two more seconds pass the 10-minute mark, so the refresh runs and queries the store
        // again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle(() -> manager.purchasesBySku.containsKey(AdConfig.PRO_SKU));
        // The store's purchase fails verification, so the sku maps to an empty list, not to the
        // purchase.
        assertTrue(manager.purchasesBySku.get(AdConfig.PRO_SKU).isEmpty());

        // Behind the signature check: a verified purchase restores and is consumed with the store.
        manager.purchasesBySku.get(AdConfig.PRO_SKU).add(bought);
        TaskFuture<Boolean> restored = manager.restorePurchases();
        settle(() -> restored.done && store.purchases.get("subs").isEmpty());
        assertTrue(restored.value);
        assertTrue(store.purchases.get("subs").isEmpty());
    }
}
