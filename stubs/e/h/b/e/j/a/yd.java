package e.h.b.e.j.a;

/** Ads stand-in (Google Mobile Ads): the reward a rewarded ad gives. */
public class yd {
}
