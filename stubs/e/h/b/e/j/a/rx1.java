// Ads stand-in (Google Mobile Ads): turns request data into the request sent to the ad.
package e.h.b.e.j.a;

import android.content.Context;

import com.google.android.gms.internal.ads.zzug;

public class rx1 {
    public static zzug a(Context context, d02 data) {
        return new zzug();
    }
}
