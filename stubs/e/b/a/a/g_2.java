// Stand-in for Google Play Billing's BillingResult: a response code and a debug message.
package e.b.a.a;

public class g_2 {
    /** Response code: 0 OK, 1 user cancelled, 3 billing unavailable, -1 disconnected, ... */
    public int a;
    public String b;

    /** A new builder. */
    public static a_2 a() {
        return new a_2();
    }

    /** Builder of a BillingResult. */
    public static class a_2 {
        public int a;
        public String b = "";

        public g_2 a() {
            g_2 result = new g_2();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
