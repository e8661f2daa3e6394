// Stand-in for Google Play Billing's plain buy-intent call. This device has no store to sell on,
// so the answer is billing unavailable.
package e.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class n implements Callable<Bundle> {

    /**
     * Arguments are ignored here.
     */
    public n(d_2 client, SkuDetails details, String itemType) {
    }

    @Override
    public Bundle call() {
        return l.unavailable();
    }
}
