// Ads stand-in (Google Mobile Ads): holds the listener that a rewarded ad reports to.
package e.h.b.e.j.a;

import e.h.b.e.a.t.c_2;

public class zd {
    public c_2 b;
}
