// Stand-in for Google Play Billing's consume timeout: reports the timeout to the listener.
package e.b.a.a;

public class e0 implements Runnable {
    public final b_2 listener;

    public e0(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(t.n);
    }
}
