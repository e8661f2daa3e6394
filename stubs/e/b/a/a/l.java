// Stand-in for Google Play Billing's buy-intent call. This device has no store to sell on, so the
// answer is billing unavailable and no purchase is made.
package e.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class l implements Callable<Bundle> {

    /**
     * Every argument is ignored here.
     */
    public l(d_2 client, int apiVersion, SkuDetails details, String itemType, f_2 params, Bundle extras) {
    }

    @Override
    public Bundle call() {
        return unavailable();
    }

    static Bundle unavailable() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", t.c.a);
        bundle.putString("DEBUG_MESSAGE", t.c.b);
        return bundle;
    }
}
