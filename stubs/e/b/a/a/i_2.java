// Stand-in for Google Play Billing's SkuDetailsResponseListener.
package e.b.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface i_2 {
    void a(g_2 billingResult, List<SkuDetails> skuDetailsList);
}
