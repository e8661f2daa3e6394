package app.billing;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

/**
 * A verified purchase as BillingManager hands it on, with a flag that records its acknowledgement.
 */
public class AcknowledgedPurchase extends Purchase {
    public boolean acknowledged;

    /**
     * Copies the purchase's JSON and signature; the second argument is unused (callers pass null).
     */
    public AcknowledgedPurchase(Purchase purchase, Object unused) throws JSONException {
        super(purchase.b(), purchase.e());
        // The flag starts from the source purchase and can then be set on its own.
        acknowledged = purchase.g();
    }

    @Override
    public boolean g() {
        return acknowledged;
    }
}
