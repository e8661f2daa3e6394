// Ads stand-in (Google Mobile Ads): an ad request, made by its builder a_2.
package e.h.b.e.a;

import e.h.b.e.j.a.d02;

public class d_2 {
    public final d02 a = new d02();

    public static class a_2 {
        public d_2 b() {
            return new d_2();
        }
    }
}
