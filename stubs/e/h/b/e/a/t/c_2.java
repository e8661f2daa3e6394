// Ads stand-in (Google Mobile Ads): the rewarded ad's listener. u0: an ad loaded; f0: a load
// failed; B: the ad opened; v0: the reward was earned; j0: the ad closed. D, m0 and n0 are other
// events of a playing ad, which the blank ad has none of.
package e.h.b.e.a.t;

import e.h.b.e.j.a.yd;

public interface c_2 {
    void j0();

    void B();

    void D();

    void m0();

    void n0();

    void v0(yd reward);

    void u0();

    void f0(int errorCode);
}
