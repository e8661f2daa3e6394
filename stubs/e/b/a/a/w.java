// Stand-in for Google Play Billing's purchases broadcast receiver: hands the result and the
// purchases in a broadcast (or a buy flow's result) to the purchases listener.
package e.b.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class w extends BroadcastReceiver {
    public final h_2 a;
    /** Registered. */
    public boolean b;
    public final v c;

    public w(v manager, h_2 listener) {
        this.c = manager;
        this.a = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        report(a, intent.getExtras());
    }

    static void report(h_2 listener, Bundle extras) {
        g_2 result = t.of(e.h.b.e.j.n.b_2.a(extras, "BillingBroadcastManager"),
                e.h.b.e.j.n.b_2.e(extras, "BillingBroadcastManager"));
        ArrayList<String> data = extras == null ? null : extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = extras == null ? null : extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        List<Purchase> purchases = null;
        // Only the two list keys are read here; the Play Billing library, when either list is
        // missing, also reads a single purchase from INAPP_PURCHASE_DATA and INAPP_DATA_SIGNATURE.
        if (data != null && signatures != null) {
            purchases = new ArrayList<>();
            for (int k = 0; k < data.size() && k < signatures.size(); k++) {
                try {
                    purchases.add(new Purchase(data.get(k), signatures.get(k)));
                } catch (JSONException ex) {
                    e.h.b.e.j.n.b_2.f("BillingBroadcastManager", "Could not read purchase: " + ex);
                }
            }
        }
        listener.i(result, purchases);
    }
}
