package e.h.b.e.a.r.a;

/** Ads stand-in (Google Mobile Ads): a type that e.h.b.e.j.a.jr only names. */
public interface n {
}
