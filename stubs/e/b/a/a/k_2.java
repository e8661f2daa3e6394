// Stand-in for Google Play Billing's buy-intent call for a subscription update. This device has
// no store to sell on, so the answer is billing unavailable.
package e.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class k_2 implements Callable<Bundle> {

    /**
     * Arguments are ignored here.
     */
    public k_2(d_2 client, f_2 params, SkuDetails details) {
    }

    @Override
    public Bundle call() {
        return l.unavailable();
    }
}
