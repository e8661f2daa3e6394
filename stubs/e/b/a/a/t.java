// Stand-in for Google Play Billing's fixed billing results, named as the client code uses them.
package e.b.a.a;

public class t {
    public static final g_2 b = of(-2, "Client does not support consuming purchases.");
    public static final g_2 c = of(3, "Billing service unavailable on device.");
    public static final g_2 d = of(5, "Client is already in the process of connecting to billing service.");
    public static final g_2 g = of(5, "SKU type can't be empty.");
    public static final g_2 h = of(-2, "Client doesn't support extra params for buy intent.");
    public static final g_2 i = of(-2, "Client doesn't support subscriptions.");
    public static final g_2 j = of(5, "Invalid purchase token.");
    public static final g_2 l = of(0, "");
    public static final g_2 m = of(-1, "Service connection is disconnected.");
    public static final g_2 n = of(-3, "Timeout communicating with service.");
    public static final g_2 o = of(-2, "Client doesn't support subscriptions.");
    public static final g_2 p = of(-2, "Client doesn't support subscriptions update.");

    static g_2 of(int code, String message) {
        g_2.a_2 builder = g_2.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }
}
