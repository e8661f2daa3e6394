// Stand-in for Google Play Billing's SKU details call: answers with the client's products of the
// asked type and skus.
package e.b.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class x implements Callable<Void> {
    public final d_2 client;
    public final String skuType;
    public final List<String> skus;
    public final i_2 listener;

    /** The fourth argument is unused; callers pass null. */
    public x(d_2 client, String skuType, List<String> skus, Object unused, i_2 listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : new ArrayList<>(client.products)) {
            if (skuType.equals(details.b()) && skus.contains(details.a())) {
                found.add(details);
            }
        }
        client.post(new Runnable() {
            @Override
            public void run() {
                listener.a(t.l, found);
            }
        });
        return null;
    }
}
