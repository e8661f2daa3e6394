// Stand-in for Google Play Billing's SKU details timeout: reports the timeout to the listener.
package e.b.a.a;

public class y implements Runnable {
    public final i_2 listener;

    public y(i_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(t.n, null);
    }
}
