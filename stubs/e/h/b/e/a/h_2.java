// Ads stand-in (Google Mobile Ads): the interstitial ad. A request loads a blank ad after a
// moment; showing it reports it closed at once. Both are reported to the listener on the main
// thread.
package e.h.b.e.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h_2 {
    /** How long a load takes, in milliseconds. */
    public static final long LOAD_MILLIS = 500;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public String adUnitId;
    public b_2 listener;
    public boolean loaded;

    public h_2(Context context) {
    }

    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void c(b_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded and not shown yet. */
    public boolean a() {
        return loaded;
    }

    /**
     * Loads without an ad unit id, unlike the library, which throws if it is unset.
     */
    public void b(d_2 request) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.e();
                }
            }
        }, LOAD_MILLIS);
    }

    /** Shows the loaded ad; without one it does nothing. */
    public void f() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }
}
