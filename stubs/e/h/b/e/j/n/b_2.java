// Stand-in for Google Play Billing's logger and bundle reader.
package e.h.b.e.j.n;

import android.os.Bundle;
import android.util.Log;

public class b_2 {

    public static void c(String tag, String message) {
        Log.v(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    /** The response code in a store answer; a missing answer or code is an error (6). */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null || !bundle.containsKey("RESPONSE_CODE")) {
            f(tag, "No response code in the answer.");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE");
    }

    /** The debug message in a store answer, or "". */
    public static String e(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
