package com.google.android.gms.internal.ads;

/** Ads stand-in (Google Mobile Ads): a type that e.h.b.e.j.a.jr only names. */
public class zzazb {
}
