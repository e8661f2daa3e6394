// Ads stand-in (Google Mobile Ads): the interstitial ad's listener. The stand-in ad calls e() when
// an ad has loaded, b(status) when a load failed and a() when the shown ad was closed.
package e.h.b.e.a;

public abstract class b_2 {
    public void a() {
    }

    public void b(int status) {
    }

    public void e() {
    }
}
