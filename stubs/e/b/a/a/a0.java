// Stand-in for Google Play Billing's consume call: removes the purchase with the token from the
// client's purchases, or reports that the store holds no such item.
package e.b.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.concurrent.Callable;

public class a0 implements Callable<Void> {
    public final d_2 client;
    public final a_2 params;
    public final b_2 listener;

    public a0(d_2 client, a_2 params, b_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        g_2 result = t.of(8, "Item not owned.");
        synchronized (client.purchases) {
            for (List<Purchase> owned : client.purchases.values()) {
                for (Purchase purchase : owned) {
                    if (params.a.equals(purchase.d())) {
                        owned.remove(purchase);
                        result = t.l;
                        break;
                    }
                }
            }
        }
        final g_2 outcome = result;
        client.post(new Runnable() {
            @Override
            public void run() {
                listener.a(outcome);
            }
        });
        return null;
    }
}
