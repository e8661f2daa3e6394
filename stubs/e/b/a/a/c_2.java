// Stand-in for Google Play Billing's BillingClient.
package e.b.a.a;

import com.android.billingclient.api.Purchase;

public abstract class c_2 {
    /** Connected to the store. */
    public abstract boolean a();

    /** The purchases of one sku type ("inapp" or "subs"). */
    public abstract Purchase.a_2 b(String skuType);
}
