// Ads stand-in (Google Mobile Ads): the ads library's helpers. K2 logs a failed call; the others
// are the factories e.h.b.e.j.a.jr names, which nothing runs, and give nothing.
package e.h.b.e.d.k.u;

import android.util.Log;

public class a_2 {
    public static void K2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static <T> T P0(Object... args) {
        return null;
    }

    public static <T> T o1(Object... args) {
        return null;
    }

    public static <T> T Q0(Object... args) {
        return null;
    }

    public static <T> T R0(Object... args) {
        return null;
    }

    public static <T> T O0(Object... args) {
        return null;
    }
}
