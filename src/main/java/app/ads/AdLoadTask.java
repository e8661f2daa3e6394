/*
 * Posted by InterstitialAdManager through postToMain; each run passes adHandle.b a freshly built
 * d_2.a_2 value.
 */
package app.ads;

public class AdLoadTask implements Runnable {
    public final InterstitialAdManager adManager;
    public AdLoadTask(InterstitialAdManager m){
        adManager = m;
    }
    @Override
    public void run() {
        adManager.adHandle.b(new e.h.b.e.a.d_2.a_2().b());
    }
}
