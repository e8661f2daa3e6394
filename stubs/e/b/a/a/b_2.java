// Stand-in for Google Play Billing's ConsumeResponseListener.
package e.b.a.a;

public interface b_2 {
    void a(g_2 billingResult);
}
