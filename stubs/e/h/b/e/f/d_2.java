// Ads stand-in (Google Mobile Ads): wraps an object (here the activity) handed to the ad.
package e.h.b.e.f;

public class d_2<T> {
    public final T a;

    public d_2(T a) {
        this.a = a;
    }
}
