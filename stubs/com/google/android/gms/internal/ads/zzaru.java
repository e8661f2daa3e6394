// Ads stand-in (Google Mobile Ads): a rewarded ad request with its ad unit id.
package com.google.android.gms.internal.ads;

public class zzaru {
    public final zzug a;
    public final String b;

    public zzaru(zzug request, String adUnitId) {
        a = request;
        b = adUnitId;
    }
}
