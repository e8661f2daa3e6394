// Stand-in for Google Play Billing's BillingFlowParams.
package e.b.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public class f_2 {
    /** Obfuscated account id. */
    public String a;
    /** Sku to replace. */
    public String b;
    /** Purchase token of the sku to replace. */
    public String c;
    /** Obfuscated profile id. */
    public String d;
    /** Proration mode. */
    public int e;
    public ArrayList<SkuDetails> f;
    /** VR purchase flow. */
    public boolean g;

    /** The argument is unused; callers pass null. */
    public f_2(Object unused) {
    }
}
