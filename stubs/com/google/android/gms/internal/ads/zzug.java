package com.google.android.gms.internal.ads;

/** Ads stand-in (Google Mobile Ads): an ad request as sent to the ad. */
public class zzug {
}
