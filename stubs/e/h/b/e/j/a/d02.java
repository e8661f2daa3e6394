package e.h.b.e.j.a;

/** Ads stand-in (Google Mobile Ads): the data of an ad request (e.h.b.e.a.d_2). */
public class d02 {
}
