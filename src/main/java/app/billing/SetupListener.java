/*
 * Receives the client's setup result, clears the manager's connecting flag and picks the next step
 * by response code.
 */
package app.billing;

public class SetupListener implements e.b.a.a.e_2 {
    public final BillingManager billing;

    public SetupListener(BillingManager billing) {
        super();
        this.billing = billing;
    }

    public void a(e.b.a.a.g_2 billingResult) {
        billing.connecting = false;
        // Code 0 runs enqueue(null, true) and code 3 runs enqueue(null, false). Every code other
        // than 3, including 0, then calls connect().
        if (billingResult.a == 0) {
            billing.enqueue(null, true);
        }
        // 3: billing unavailable
        if (3 == billingResult.a) {
            billing.enqueue(null, false);
        } else {
            billing.connect();
        }
    }
}
