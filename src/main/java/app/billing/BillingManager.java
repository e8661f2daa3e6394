/*
 * Keeps one process-wide billing client and routes every store request through a queue that drains
 * only when billingClient.a() reports true, calling connect otherwise. Callers get TaskFuture
 * results: SKU details are served from a cache for ten minutes and the purchase map for fifteen,
 * with a delayed refresh that re-queries purchases before that map lapses. Purchases arriving
 * through i are kept only when v.j1 accepts them with the public key, are cached per p.f() value,
 * are acknowledged, and are handed to pendingPurchaseTask. connect runs on the main thread and
 * binds the store service itself.
 */
package app.billing;

import a.x.v;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Base64;

import app.core.nav.ActivityNavigator;
import app.core.task.FlatMapListener;
import app.core.task.TaskExecutor;
import app.core.task.TaskFuture;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.syvevio.safevault.foundation.widget.ProgressDialog;
import com.syvevio.safevault.pay.BillingResultException;

import e.b.a.a.t;
import e.b.a.a.w;
import e.b.a.a.x;
import e.b.a.a.y;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * i is the e.b.a.a.h_2 override, and the constructor hands this object to the client as that
 * implementation.
 */
public class BillingManager implements e.b.a.a.h_2 {

    /**
     * Set once by getInstance under the class lock; the first call's context and key are used, and
     * later arguments are ignored.
     */
    public static BillingManager instance;

    public e.b.a.a.c_2 billingClient;
    /**
     * RSA key decoded in the constructor and passed to v.j1 with two values of each purchase
     * before that purchase is cached or returned.
     */
    public PublicKey publicKey;

    /**
     * Both of these are set to null at the end of every i call, so one update serves at most one
     * waiting future.
     */
    public String pendingSku;
    public TaskFuture<List<Purchase>> pendingPurchaseTask;

    // 商品信息缓存
    public Map<String,SkuDetails> skuDetailsMap;
    /**
     * Time of the last details fill. It starts at 0, so the first querySkuDetails call always
     * misses and skuDetailsMap is not read while it is still null.
     */
    public long skuDetailsTime;

    /**
     * queryAllPurchases returns this same map object, not a copy, when it takes the cache path.
     */
    public Map<String, List<Purchase>> purchasesBySku = new ConcurrentHashMap<>();
    /**
     * Epoch millis until which purchasesBySku is returned without a query. Starting at 0 means the
     * first queryAllPurchases always queries; i moves it to now plus 15 minutes.
     */
    public long cacheExpiry = 0;

    /**
     * Work waiting for the client; drainTask takes one item per pass on the main thread.
     */
    public LinkedBlockingQueue<Runnable> pendingTasks = new LinkedBlockingQueue<>();
    /**
     * Set by connect before it starts a bind, so a later connect does nothing while this is true.
     */
    public boolean connecting;

    /**
     * The key is parsed first, so a bad key fails with IOException before the context is checked
     * or a client is built; the base64 text must hold an X.509-encoded RSA key.
     */
    public BillingManager(Context context, String publicKeyBase64) throws IOException {
        try {
            byte[] decodedKey = Base64.decode(publicKeyBase64, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // "RSA" is guaranteed to be available.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            String msg = ("Invalid key specification: " + e);
            throw new IOException(msg);
        }

        if ( context == null )
            throw new IllegalArgumentException("Please provide a valid Context.");

        billingClient = new e.b.a.a.d_2(true,context,this);
        connect();
    }

    /**
     * Posting to the main thread keeps the guard check, the state change and the bind in one
     * ordered step there. Each early outcome is reported to SetupListener with a t constant, while
     * a successful bindService returns without calling it and leaves it inside client.g.
     */
    public final void connect() {
        TaskExecutor.getInstance().postToMain(new Runnable() {
            @Override
            public void run() {
                // While billingClient.a() is true or a connect is already under way, the whole
                // call is skipped, so repeated enqueue calls start one bind.
                if( !billingClient.a() && !connecting ) {
                    connecting = true;
                    SetupListener listener = new SetupListener(BillingManager.this);
                    e.b.a.a.d_2 client = (e.b.a.a.d_2) billingClient;
                    if (client.a()) {
                        e.h.b.e.j.n.b_2.c("BillingClient", "Service connection is valid. No need to re-initialize.");
                        listener.a(t.l);
                    } else {
                        // client.a is the client state: 1 is logged as already connecting and 3 as
                        // closed, and any other value starts a new bind.
                        int clientState = client.a;
                        if (clientState == 1) {
                            e.h.b.e.j.n.b_2.f("BillingClient",
                                    "Client is already in the process of connecting to billing service.");
                            listener.a(t.d);
                        } else if (clientState == 3) {
                            e.h.b.e.j.n.b_2.f("BillingClient",
                                    "Client was already closed and can't be reused. Please create another instance.");
                            listener.a(t.m);
                        } else {
                            // 注册购买广播并绑定Google Play计费服务
                            client.a = 1;
                            e.b.a.a.v broadcastManager = client.d;
                            w receiverHolder = broadcastManager.b;
                            Context appContext = broadcastManager.a;
                            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                            // receiverHolder.b prevents the purchase-update receiver from being
                            // registered twice across repeated connects.
                            if (!receiverHolder.b) {
                                if (Build.VERSION.SDK_INT >= 26) appContext.registerReceiver(receiverHolder.c.b, filter, Context.RECEIVER_EXPORTED);
                                else appContext.registerReceiver(receiverHolder.c.b, filter);
                                receiverHolder.b = true;
                            }
                            e.h.b.e.j.n.b_2.c("BillingClient", "Starting in-app billing setup.");
                            // Stored on the client before binding because bindService delivers its
                            // callbacks to this ServiceConnection.
                            client.g = client.new a_2(listener, null);
                            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                            intent.setPackage("com.android.vending");
                            // Only the first resolved service is tried, and it must belong to
                            // com.android.vending and have a class name; otherwise no bind is
                            // attempted.
                            List<ResolveInfo> services = client.e_4.getPackageManager().queryIntentServices(intent, 0);
                            if (services != null && !services.isEmpty()) {
                                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                                if (serviceInfo != null) {
                                    String packageName = serviceInfo.packageName;
                                    String className = serviceInfo.name;
                                    if ("com.android.vending".equals(packageName) && className != null) {
                                        ComponentName component = new ComponentName(packageName, className);
                                        Intent bindIntent = new Intent(intent);
                                        bindIntent.setComponent(component);
                                        bindIntent.putExtra("playBillingLibraryVersion", client.b);
                                        // Flag 1 is Context.BIND_AUTO_CREATE; a false return is
                                        // logged as blocked and falls through to the reset below.
                                        if (client.e_4.bindService(bindIntent, client.g, 1)) {
                                            e.h.b.e.j.n.b_2.c("BillingClient", "Service was bonded successfully.");
                                            return;
                                        }
                                        e.h.b.e.j.n.b_2.f("BillingClient", "Connection to Billing service is blocked.");
                                    } else {
                                        e.h.b.e.j.n.b_2.f("BillingClient", "The device doesn't have valid Play Store.");
                                    }
                                }
                            }
                            // Every path that did not bind ends here: the state goes back to 0 and
                            // the listener receives t.c.
                            client.a = 0;
                            e.h.b.e.j.n.b_2.c("BillingClient", "Billing service unavailable on device.");
                            listener.a(t.c);
                        }
                    }
                }
            }
        });
    }

    /**
     * Replaces any pending refresh with one timed five minutes before cacheExpiry. With the expiry
     * set 15 minutes ahead, refreshTask fires in about 10 minutes.
     */
    public final void scheduleRefresh() {
        TaskExecutor.getInstance().removeFromMain(refreshTask);
        TaskExecutor.getInstance().postToMainDelayed(refreshTask, cacheExpiry - System.currentTimeMillis() - 5 * DateUtils.MINUTE_IN_MILLIS);
    }

    /**
     * 如果已连接，直接执行task，否则加入任务队列
     * @param task
     * @param checkConnect
     */
    public final void enqueue( Runnable task , boolean checkConnect ) {
        // The task is always queued, even when the client is ready; it runs only when drainTask
        // polls it.
        if( task != null )
            pendingTasks.add(task);

        // With checkConnect set and billingClient.a() false, nothing is drained now and only
        // connect is called. A null task just repeats this check.
        if( checkConnect && !billingClient.a() )
            connect();
        else // 执行队列
            TaskExecutor.getInstance().postToMain(drainTask);
    }

    /**
     * Runs one queued task per pass, then calls enqueue(null, true), which posts the next pass or
     * calls connect. An empty queue ends the chain.
     */
    public Runnable drainTask = new Runnable() {
        @Override
        public void run() {
            Runnable task = pendingTasks.poll();
            if( task != null ) {
                task.run();
                enqueue(null,true);
            }
        }
    };


    /**
     * Posted by scheduleRefresh; it always queries, whatever cacheExpiry says.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            queryAllPurchases(true);
        }
    };

    /**
     * If the constructor throws, instance stays null and the next call tries again.
     */
    public static BillingManager getInstance(Context context, String publicKey) throws IOException {
        if (instance != null) {
            return instance;
        } else {
            // Only lock in case there is no instance
            // Check again once the lock is acquired
            synchronized (BillingManager.class) {
                if (instance != null) {
                    return instance;
                } else {
                    instance = new BillingManager(context, publicKey);
                    return instance;
                }
            }
        }
    }

    /**
     * Reads the "price" field of the cached PRO_SKU details; before any details are cached it
     * returns the fixed "$199.99".
     */
    public String getPrice() {
        if( skuDetailsMap != null )
            return skuDetailsMap.get(AdConfig.PRO_SKU).b.optString("price");
        return "$199.99";
    }

    /**
     * Each purchase for which p.g() is false is acknowledged through the singleton; a null or
     * empty list does nothing.
     */
    public void acknowledgeAll( List<Purchase> purchases , String skuProId ) {
        if( purchases != null && purchases.size() != 0 ) {
            for( Purchase p : purchases ) {
                if( !p.g() )
                    instance.acknowledgePurchase(p);
            }
        }
    }


    /**
     * 查询商品详情 （缓存10分钟内有效）
     * @param sku
     * @return
     */
    public TaskFuture<SkuDetails> querySkuDetails(String sku) {
        TaskFuture<SkuDetails> task = new TaskFuture<>();
        // A hit needs a fill within the last ten minutes and an entry for this sku. Otherwise a
        // SkuQueryTask is queued with a connect check, and it completes the returned future.
        if( System.currentTimeMillis() - skuDetailsTime < 10 * DateUtils.MINUTE_IN_MILLIS ) {
            SkuDetails details = skuDetailsMap.get(sku);
            if( details != null ) {
                task.setResult(details);
                return task;
            }
        }

        // 先添加到队列然后检查链接
        enqueue(new SkuQueryTask(this,sku,task),true);

        return task;
    }

    /**
     * 把验签通过的订单按商品ID归类到map中
     * @param manager
     * @param skuType
     * @param purchases
     * @param map
     */
    public static void collectVerifiedPurchases(BillingManager manager, String skuType, List<Purchase> purchases, Map<String, List<Purchase>> map) {
        // Each purchase's p.f() key gets a list even when v.j1 rejects the purchase, so the map
        // can hold empty lists.
        for (Purchase purchase : purchases) {
            List<Purchase> skuPurchases = map.get(purchase.f());
            if (skuPurchases == null) {
                skuPurchases = new ArrayList<>();
                map.put(purchase.f(), skuPurchases);
            }
            if (v.j1(manager.publicKey, purchase.b(), purchase.e())) {
                skuPurchases.add(purchase);
            }
        }
    }

    /**
     * 查询商品信息
     * @param manager
     * @param task
     * @param sku
     * @param skuType
     */
    public static void querySkuDetailsOfType(BillingManager manager, TaskFuture task, String sku, String skuType) {
        // A one-sku request; SkuDetailsListener turns the reply into a map and completes task.
        List<String> skuList = Collections.singletonList(sku);
        ArrayList<String> skus = new ArrayList<>(skuList);
        SkuDetailsListener listener = new SkuDetailsListener(manager, task);
        e.b.a.a.d_2 client = (e.b.a.a.d_2) manager.billingClient;
        // Each failure before the request goes through the same listener with a t constant and a
        // null list.
        if (!client.a()) {
            listener.a(t.m, null);
        } else if (TextUtils.isEmpty(skuType)) {
            e.h.b.e.j.n.b_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
            listener.a(t.g, null);
        } else if (client.d(new x(client, skuType, skus, null, listener), 30000L, new y(listener)) == null) {
            listener.a(client.f(), null);
        }
    }

    /**
     * 确认购买
     * 已确认的订单直接返回成功，否则加入队列进行确认
     * @param purchase
     * @return
     */
    public TaskFuture acknowledgePurchase( Purchase purchase ) {
        TaskFuture future = new TaskFuture();

        // Only purchase state 1 is accepted. For any other state the future fails with code 6 and
        // nothing is queued; a purchase that is already acknowledged succeeds at once.
        if( purchase.c() != 1 ) {
            future.setError(new BillingResultException(6, "Purchase State is invalid"));
            return future;
        } else if( purchase.g() ) {
            future.setResult(true);
            return future;
        }

        // The queued ConsumePurchaseTask holds the future and completes it.
        enqueue(new ConsumePurchaseTask(this,purchase,future),true);
        return future;
    }

    /**
     * 查询所有购买记录，缓存未过期且不强制刷新时直接返回缓存
     * @return
     */
    public TaskFuture<Map<String,List<Purchase>>> queryAllPurchases( final boolean forceRefresh ) {
        final TaskFuture<Map<String,List<Purchase>>> future = new TaskFuture<>();
        // True while cacheExpiry is still ahead; in that case, unless forced, the cached map
        // itself is returned.
        final boolean expired = System.currentTimeMillis() < cacheExpiry;
        if( expired && !forceRefresh ) {
            future.setResult(purchasesBySku);
            return future;
        }

        // The queued runnable only hands QueryPurchasesTask to TaskExecutor.execute, so the drain
        // moves on once that call returns.
        enqueue( new Runnable() {
            public void run() {
                TaskExecutor.getInstance().execute(null,new QueryPurchasesTask(BillingManager.this,future));
            }
        },true);

        return future;
    }

    @Override
    public void i(e.b.a.a.g_2 billingResult, List<Purchase> purchases) {
        // Field a selects the path: 0 processes the list, 1 cancels the waiting task, and any
        // other code fails it with that code and the b text.
        int responseCode = billingResult.a;
        switch ( responseCode ) {
            case 0:
                if( purchases != null ) {
                    // Wrapped copies of accepted purchases; these, not the originals, are
                    // acknowledged and given to the waiting task.
                    ArrayList<Purchase> verifiedPurchases = new ArrayList<>(purchases.size());
                    for (Purchase p : purchases) {
                        // 1. 先验证
                        if (v.j1(publicKey, p.b(), p.e())) {
                            try {
                                // If the wrapper constructor throws, the purchase is still cached
                                // but is neither acknowledged nor returned.
                                AcknowledgedPurchase ack = new AcknowledgedPurchase(p,null);
                                verifiedPurchases.add(ack);
                            } catch (Exception e) {
                            }

                            // 2. 添加到缓存
                            List<Purchase> skuPurchases = purchasesBySku.get(p.f());
                            if (skuPurchases == null) {
                                skuPurchases = new ArrayList<>();
                                purchasesBySku.put(p.f(), skuPurchases);
                            }

                            // No duplicate check is made, so a purchase delivered in two updates
                            // is cached twice.
                            skuPurchases.add(p);

                            // 3. cacheExpiry = 当前时间 + 15 minutes
                            cacheExpiry = System.currentTimeMillis() + 15 * DateUtils.MINUTE_IN_MILLIS;
                            // Called for each accepted purchase, but each call removes the
                            // previous refresh, so one stays pending.
                            scheduleRefresh();
                        }
                    }

                    if( verifiedPurchases.size() > 0 ) {
                        for( Purchase p : verifiedPurchases ) {
                            // PurchaseAckListener receives the wrapper so that it can mark it
                            // acknowledged on success.
                            acknowledgePurchase(p).addCompleteListener(new PurchaseAckListener(this,p));
                        }

                        if( pendingPurchaseTask != null )
                            pendingPurchaseTask.setResult(verifiedPurchases);

                    } else if( pendingPurchaseTask != null ) {
                        // Code 0 with no accepted purchases, or with no list at all, fails the
                        // task with code 6.
                        pendingPurchaseTask.setError(new BillingResultException(6, "not purchase data"));
                    }
                } else if( pendingPurchaseTask != null ) {
                    pendingPurchaseTask.setError(new BillingResultException(6, "not purchase data"));
                }
                break;

            case 1:
                if( pendingPurchaseTask != null )
                    pendingPurchaseTask.markCancelled();
                break;

            default:
                if( pendingPurchaseTask != null )
                    pendingPurchaseTask.setError(new BillingResultException(responseCode,billingResult.b));
        }

        // Cleared on every path, so a later update with no new waiter completes nothing.
        pendingSku = null;
        pendingPurchaseTask = null;
    }

    /**
     * Buys AdConfig.sku. A cancelable progress dialog shows while the details load (a failure is
     * toasted), then the store's buy flow runs (a failure is toasted too). The future gets the
     * verified purchases, is cancelled by the dialog or the user, or fails with the billing error.
     * A null activity means the top activity.
     */
    public TaskFuture<List<Purchase>> purchase(Activity activity) {
        TaskFuture<List<Purchase>> result = new TaskFuture<>();
        TaskFuture<SkuDetails> details = querySkuDetails(AdConfig.sku);
        // The dialog spans the details query; cancelling it cancels the query, and so the purchase.
        ProgressDialog dialog = new ProgressDialog();
        dialog.cancelListener = new CancelListener(this, details);
        dialog.showOnTopActivity();
        details.addCompleteListener(new SkuDetailsErrorHandler(this, dialog));
        // The host is chosen now, before the details arrive, so a change of top activity during
        // the query is not picked up.
        Activity host = activity != null ? activity : ActivityNavigator.getInstance().getTopActivity();
        TaskFuture<List<Purchase>> bought = new TaskFuture<>();
        details.addCompleteListener(new FlatMapListener(details, result, new BuyFlowFactory(this, host, null, null, null), bought));
        bought.addFailureListener(new PurchaseErrorHandler(this));
        bought.then(result, new ListCastCallback(this));
        return result;
    }

    /**
     * Restores the store's purchases (from the cache while it holds) and acknowledges the verified
     * ones of the subscription; true when a verified purchase of PRO_SKU exists.
     */
    public TaskFuture<Boolean> restorePurchases() {
        TaskFuture<Boolean> restored = new TaskFuture<>();
        queryAllPurchases(false).then(restored, new TaskFuture.Transformer<Boolean, Map<String, List<Purchase>>>() {
            @Override
            public Boolean transform(Map<String, List<Purchase>> purchases) {
                // A missing or empty list gives false; acknowledgeAll skips both.
                List<Purchase> pro = purchases.get(AdConfig.PRO_SKU);
                acknowledgeAll(pro, AdConfig.PRO_SKU);
                return pro != null && !pro.isEmpty();
            }
        });
        return restored;
    }
}
