// Ads stand-in (Google Mobile Ads): an ad request as sent to the ad.
package com.google.android.gms.internal.ads;

public class zzug {
}
