package app.ads;

/**
 * Posted to the main thread; despite its name it only loads a new rewarded ad.
 */
public class AdShowTask implements Runnable {
    public final RewardedAdManager manager;
    public AdShowTask(RewardedAdManager manager){
        this.manager = manager;
    }
    @Override
    public void run() {
        manager.loadAd();
    }
}
