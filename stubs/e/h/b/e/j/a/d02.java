// Ads stand-in (Google Mobile Ads): the data of an ad request (e.h.b.e.a.d_2).
package e.h.b.e.j.a;

public class d02 {
}
