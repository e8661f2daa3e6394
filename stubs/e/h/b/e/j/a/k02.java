// Ads stand-in (Google Mobile Ads): hands out the app's rewarded ad. The service keeps one
// rewarded ad per app, so every call gets the same one.
package e.h.b.e.j.a;

import android.content.Context;

public class k02 {
    public static final k02 instance = new k02();
    public ae ad;

    public static k02 b() {
        return instance;
    }

    public synchronized ae a(Context context) {
        if (ad == null) {
            ad = new ae(context.getApplicationContext());
        }
        return ad;
    }
}
