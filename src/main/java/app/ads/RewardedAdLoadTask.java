package app.ads;

/**
 * Posted to the main thread to load a new rewarded ad.
 */
public class RewardedAdLoadTask implements Runnable {
    /**
     * The manager is kept so the load can be posted now and run later.
     */
    public final RewardedAdManager manager;
    public RewardedAdLoadTask(RewardedAdManager manager){
        this.manager = manager;
    }
    @Override
    public void run() {
        manager.loadAd();
    }
}
