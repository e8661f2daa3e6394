package com.google.android.gms.internal.ads;

/** Ads stand-in (Google Mobile Ads): a rewarded ad request with its ad unit id. */
public class zzaru {
    public final zzug a;
    public final String b;

    public zzaru(zzug request, String adUnitId) {
        a = request;
        b = adUnitId;
    }
}
