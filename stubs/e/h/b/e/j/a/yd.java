// Ads stand-in (Google Mobile Ads): the reward a rewarded ad gives.
package e.h.b.e.j.a;

public class yd {
}
