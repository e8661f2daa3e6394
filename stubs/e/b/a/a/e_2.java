// Stand-in for Google Play Billing's BillingClientStateListener.
package e.b.a.a;

public interface e_2 {
    /** Setup finished with this result. */
    void a(g_2 billingResult);
}
