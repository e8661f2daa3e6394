/*
 * Launches the purchase screen for one SKU, then either completes the future or records it on the
 * BillingManager as the pending purchase. run() wraps the SkuDetails in a one-element list,
 * validates it and fills a parameter object. It then walks a chain of client checks; each failing
 * check picks a fixed result and passes it to client.c. If the buy intent bundle arrives with code
 * 0, a proxy activity is started and the result becomes t.l. The final block stores the callback
 * on success, cancels it on code 1 and fails it otherwise.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.syvevio.safevault.pay.BillingResultException;

import app.core.task.TaskFuture;
import e.b.a.a.t;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class LaunchBuyFlowTask implements Runnable {
    public final BillingManager billing;
    public final SkuDetails details;
    public final String accountId;
    public final String profileId;
    public final Activity activity;
    /**
     * Completed here when the launch fails. On success it is handed to the manager as
     * pendingPurchaseTask and left uncompleted by this task.
     */
    public final TaskFuture callback;
    /**
     * Not placed in the launch parameters; it is only stored on the manager as pendingSku once the
     * launch succeeds.
     */
    public final String oldSku;

    public LaunchBuyFlowTask(BillingManager billing,
            SkuDetails details, String accountId, String profileId,
            Activity activity, TaskFuture callback, String oldSku) {
        super();
        this.billing = billing;
        this.details = details;
        this.accountId = accountId;
        this.profileId = profileId;
        this.activity = activity;
        this.callback = callback;
        this.oldSku = oldSku;
    }

    @Override
    public void run() {
        SkuDetails details = this.details;
        ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
        skuDetailsList.add(details);

        String accountId = this.accountId;
        // the profile id is only passed together with an account id
        String profileId = accountId == null ? null : this.profileId;
        // The list holds the one element added above, so it is never empty here. The loop below
        // throws only if details itself is null.
        if (skuDetailsList.isEmpty()) {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        }
        Iterator iterator = skuDetailsList.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            if ((SkuDetails)iterator.next() == null) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
        } while (true);

        // With a single SKU this block is skipped. With several SKUs, every entry must share the
        // first entry's b() value. Every entry must also share its c() value, and an empty c() on
        // the first entry requires all entries to have an empty c().
        if (skuDetailsList.size() > 1) {
            SkuDetails first = skuDetailsList.get(0);
            String firstType = first.b();
            Iterator iterator2 = skuDetailsList.iterator();
            do {
                if (!iterator2.hasNext()) {
                    break;
                }
                if (!firstType.equals(((SkuDetails)iterator2.next()).b())) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            } while (true);

            String packageName = first.c();
            if (!TextUtils.isEmpty(packageName)) {
                iterator = skuDetailsList.iterator();
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    if (!packageName.equals(((SkuDetails)iterator.next()).c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                } while (true);
            } else {
                Iterator iterator3 = skuDetailsList.iterator();
                do {
                    if (!iterator3.hasNext()) {
                        break;
                    }
                    if (!TextUtils.isEmpty(((SkuDetails)iterator3.next()).c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                } while (true);
            }
        }

        // Only d, a and f carry caller data. Because b and c are null, e is 0 and g is false, the
        // hasOldSku, prorationMode, vr, skusToReplace and oldSkuPurchaseToken branches below are
        // never taken.
        e.b.a.a.f_2 buyFlowParams = new e.b.a.a.f_2(null);
        buyFlowParams.d = profileId;
        buyFlowParams.a = accountId;
        buyFlowParams.b = null;
        buyFlowParams.c = null;
        buyFlowParams.e = 0;
        buyFlowParams.f = skuDetailsList;
        buyFlowParams.g = false;
        
        e.b.a.a.c_2 billingClient = billing.billingClient;
        // launch
        
        Activity activity = this.activity;
        e.b.a.a.d_2 client = (e.b.a.a.d_2) billingClient;

        e.b.a.a.g_2 result;
        // Each path inside this labelled block either assigns result and reports it through
        // client.c, or assigns it and breaks out. The code after the block reads result, so every
        // path must set it.
        launch: {
            if (!client.a()) {
                result = t.m;
                client.c(result);
            } else {
                ArrayList<SkuDetails> skus = new ArrayList<>();
                skus.addAll(buyFlowParams.f);
                SkuDetails skuDetails = skus.get(0);
                String itemType = skuDetails.b();
                // A "subs" item needs client.h to be true; otherwise the result is t.o and nothing
                // is requested.
                if (itemType.equals("subs") && !client.h) {
                    e.h.b.e.j.n.b_2.f("BillingClient", "Current client doesn't support subscriptions.");
                    result = t.o;
                    client.c(result);
                } else {
                    boolean hasOldSku = buyFlowParams.b != null;
                    // Since b is null, hasOldSku is false here and this test passes without
                    // reading client.i.
                    if (!hasOldSku || client.i) {
                        boolean allHavePackageName = true;
                        Iterator iterator4 = buyFlowParams.f.iterator();
                        while (iterator4.hasNext()) {
                            // Any SKU with an empty c() clears the flag. With one SKU, the flag is
                            // simply whether that SKU's c() is non-empty.
                            if (((SkuDetails)iterator4.next()).c().isEmpty()) {
                                allHavePackageName = false;
                                break;
                            }
                        }

                        // A non-null accountId alone makes this true. profileId is only non-null
                        // together with accountId, so e.g. accountId "x" requires client.j, or the
                        // result is t.h.
                        boolean hasExtraParams = buyFlowParams.g || null != buyFlowParams.a || null != buyFlowParams.d
                                || buyFlowParams.e != 0 || allHavePackageName;
                        if (hasExtraParams && !client.j) {
                            e.h.b.e.j.n.b_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                            result = t.h;
                            client.c(result);
                        } else {
                            String skusText = "";
                            // Joins the SKUs' string forms for the log lines; e.g. two SKUs A and
                            // B give "A, B" with no trailing separator.
                            for (int index = 0; index < skus.size(); index++) {
                                String previous = String.valueOf(skusText);
                                String skuText = String.valueOf(skus.get(index));
                                skusText = previous + skuText;
                                if (index < skus.size() - 1) {
                                    skusText = String.valueOf(skusText).concat(", ");
                                }
                            }
                            e.h.b.e.j.n.b_2.c("BillingClient", "Constructing buy intent for " + skusText + ", item type: " + itemType);

                            Future future;
                            // When client.j is true, the request carries a Bundle of extra params.
                            // Otherwise hasOldSku chooses between two simpler calls, and with b
                            // null the n call is used.
                            if (client.j) {
                                boolean newApiSupported = client.l;
                                boolean pendingPurchasesEnabled = client.o;
                                String libraryVersion = client.b;
                                Bundle extraParams = new Bundle();
                                extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                if (buyFlowParams.e != 0) {
                                    extraParams.putInt("prorationMode", buyFlowParams.e);
                                }
                                if (!TextUtils.isEmpty(buyFlowParams.a)) {
                                    extraParams.putString("accountId", buyFlowParams.a);
                                }
                                if (!TextUtils.isEmpty(buyFlowParams.d)) {
                                    extraParams.putString("obfuscatedProfileId", buyFlowParams.d);
                                }
                                if (buyFlowParams.g) {
                                    extraParams.putBoolean("vr", true);
                                }
                                if (!TextUtils.isEmpty(buyFlowParams.b)) {
                                    extraParams.putStringArrayList("skusToReplace", new ArrayList<String>(Arrays.asList(new String[]{buyFlowParams.b})));
                                }
                                if (!TextUtils.isEmpty(buyFlowParams.c)) {
                                    extraParams.putString("oldSkuPurchaseToken", buyFlowParams.c);
                                }
                                // Both client.l and client.o must be true for this flag to be
                                // added.
                                if (newApiSupported && pendingPurchasesEnabled) {
                                    extraParams.putBoolean("enablePendingPurchases", true);
                                }
                                if (!skuDetails.b.optString("skuDetailsToken").isEmpty()) {
                                    extraParams.putString("skuDetailsToken", skuDetails.b.optString("skuDetailsToken"));
                                }
                                if (!TextUtils.isEmpty(skuDetails.c())) {
                                    extraParams.putString("skuPackageName", skuDetails.c());
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("accountName", null);
                                }
                                if (skus.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                                    for (int index = 1; index < skus.size(); index++) {
                                        SkuDetails additional = skus.get(index);
                                        additionalSkus.add(additional.a());
                                    }
                                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                }
                                // Picks 9 when client.l is true, else 7 when g is set, else 6.
                                // With g false here, the choice is 9 or 6.
                                int apiVersion = client.l ? 9 : buyFlowParams.g ? 7 : 6;
                                future = client.d(new e.b.a.a.l(client, apiVersion, skuDetails, itemType, buyFlowParams, extraParams), 5000L, null);
                            } else if (hasOldSku) {
                                future = client.d(new e.b.a.a.k_2(client, buyFlowParams, skuDetails), 5000L, null);
                            } else {
                                future = client.d(new e.b.a.a.n(client, skuDetails, itemType), 5000L, null);
                            }
                            try {
                                // Blocks this thread for up to 5000 ms waiting for the bundle. A
                                // timeout or cancellation gives t.n, and any other exception gives
                                // t.m; both are reported and leave the block.
                                Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = e.h.b.e.j.n.b_2.a(bundle, "BillingClient");
                                String debugMessage = e.h.b.e.j.n.b_2.e(bundle, "BillingClient");
                                // A non-zero bundle code becomes the result together with the
                                // bundle's debug message, so the future's error carries that same
                                // code.
                                if (responseCode != 0) {
                                    e.h.b.e.j.n.b_2.f("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                    e.b.a.a.g_2.a_2 builder = e.b.a.a.g_2.a();
                                    builder.a = responseCode;
                                    builder.b = debugMessage;
                                    result = builder.a();
                                    client.c(result);
                                    break launch;
                                }
                                // The proxy activity gets the client's q receiver and the bundle's
                                // BUY_INTENT PendingIntent. It is started from the caller's
                                // activity, so this step needs that Activity.
                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                intent.putExtra("result_receiver", client.q);
                                intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                activity.startActivity(intent);
                            }
                            catch (TimeoutException | CancellationException ex) {
                                e.h.b.e.j.n.b_2.f("BillingClient", "Time out while launching billing flow: ; for sku: " + skusText + "; try to reconnect");
                                result = t.n;
                                client.c(result);
                                break launch;
                            }
                            catch (Exception ex) {
                                e.h.b.e.j.n.b_2.f("BillingClient", "Exception while launching billing flow: ; for sku: " + skusText + "; try to reconnect");
                                result = t.m;
                                client.c(result);
                                break launch;
                            }
                            // Reached only when the intent was started without an exception.
                            result = t.l;
                        }
                    } else {
                        e.h.b.e.j.n.b_2.f("BillingClient", "Current client doesn't support subscriptions update.");
                        result = t.p;
                        client.c(result);
                    }
                }
            }
        }

        // Code 1 from any path, e.g. a bundle response of 1, marks the future cancelled instead of
        // failing it.
        int responseCode = result.a;
        if (responseCode != 0) {
            // failure of launch billing flow
            if (1 == responseCode) {
                callback.markCancelled();
            } else {
                callback.setError(new BillingResultException(responseCode, result.b));
            }
        } else {
            // waiting for purchase result
            billing.pendingPurchaseTask = callback;
            billing.pendingSku = oldSku;
        }
    }
}
