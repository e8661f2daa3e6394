// Ads stand-in (Google Mobile Ads): a type that e.h.b.e.j.a.jr only names.
package com.google.android.gms.internal.ads;

public class zzazb {
}
