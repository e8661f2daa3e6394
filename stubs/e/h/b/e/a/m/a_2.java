// Ads stand-in (Google Mobile Ads): a type that e.h.b.e.j.a.jr only names.
package e.h.b.e.a.m;

public interface a_2 {
}
