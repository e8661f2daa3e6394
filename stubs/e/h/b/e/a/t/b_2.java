// Ads stand-in (Google Mobile Ads): a rewarded ad (e.h.b.e.j.a.ae is the one kind).
package e.h.b.e.a.t;

public interface b_2 {
}
