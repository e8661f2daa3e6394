// Stand-in for Google Play Billing's PurchasesUpdatedListener.
package e.b.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface h_2 {
    /** A purchase flow ended, or the store sent purchases; purchases may be null. */
    void i(g_2 billingResult, List<Purchase> purchases);
}
