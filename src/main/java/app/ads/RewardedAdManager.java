/*
 * Keeps one shared manager that loads ads for adUnitId through the rewardedAd object and tracks
 * whether a reward arrived. Each RewardedAdLoadTask runs loadAd, which replaces rewardedAd with a
 * new object from k02.b().a, sets this manager as listener on its zd wrapper, and sends one
 * request for adUnitId. The overridden callbacks then drive the cycle: j0 and f0 post another
 * load, v0 sets rewarded, and u0 calls the remote X() only while loadingDialog is showing. B, D,
 * m0, n0 and onCancel do nothing.
 */
package app.ads;

import android.content.DialogInterface;
import android.os.RemoteException;

import app.core.task.TaskExecutor;

import com.syvevio.safevault.ad.WatchAdDialog;
import com.syvevio.safevault.app.AppApplication;
import com.syvevio.safevault.foundation.widget.ProgressDialog;
import com.google.android.gms.internal.ads.zzaru;
import com.google.android.gms.internal.ads.zzug;

import e.h.b.e.j.a.ae;
import e.h.b.e.j.a.d02;
import e.h.b.e.j.a.k02;
import e.h.b.e.j.a.rd;
import e.h.b.e.j.a.rx1;
import e.h.b.e.j.a.yd;
import e.h.b.e.j.a.zd;

public class RewardedAdManager implements DialogInterface.OnCancelListener, e.h.b.e.a.t.c_2 {
    public e.h.b.e.a.t.b_2 rewardedAd;
    public String adUnitId;
    public ProgressDialog loadingDialog;
    public boolean rewarded;
    /**
     * The dialog whose play button started the last rewarded flow; the screen closes it on pause.
     */
    public WatchAdDialog adDialog;
    public static RewardedAdManager instance;
    /**
     * Builds the manager lazily; the inner null check under the lock keeps two racing threads from
     * each creating one and each posting a first load.
     */
    public static RewardedAdManager getInstance(){
        if(instance == null){
            synchronized(RewardedAdManager.class){
                if(instance == null){
                    instance = new RewardedAdManager("YOUR_REWARDED_AD_UNIT_ID");
                }
            }
        }
        return instance;
    }
    public RewardedAdManager(String adUnitId){
        this.adUnitId = adUnitId;
        loadingDialog = new ProgressDialog();
        loadingDialog.setCancelable(true);
        loadingDialog.cancelListener = this;
        // The first ad is requested as soon as the manager exists.
        TaskExecutor.getInstance().postToMain(new RewardedAdLoadTask(this));
    }
    /**
     * Every call replaces rewardedAd, so callbacks and u0 act on the newest object; the cast to ae
     * throws ClassCastException if k02 hands back some other b_2 type.
     */
    public void loadAd() {
        AppApplication context = AppApplication.instance;
        ae adImpl = (ae) (rewardedAd = k02.b().a(context));
        // Register this manager as the ad's listener.
        synchronized (adImpl.c) {
            zd listenerWrapper = adImpl.d;
            listenerWrapper.b = this;
            rd remote = adImpl.a;
            // With no remote the wrapper still holds this manager but nothing is sent; a
            // RemoteException is only logged through K2 and the request below is still attempted.
            if (remote != null) {
                try {
                    remote.a0(listenerWrapper);
                } catch (RemoteException ex) {
                    e.h.b.e.d.k.u.a_2.K2("#007 Could not call remote method.", ex);
                }
            }
        }
        e.h.b.e.a.t.b_2 ad = rewardedAd;
        String unitId = adUnitId;
        e.h.b.e.a.d_2 request = new e.h.b.e.a.d_2.a_2().b();
        ae loadTarget = (ae) ad;
        d02 requestData = request.a;
        // Request an ad for the configured unit.
        synchronized (loadTarget.c) {
            rd remote = loadTarget.a;
            if (remote != null) {
                try {
                    zzug adRequestParcel = rx1.a(loadTarget.b, requestData);
                    remote.u4(new zzaru(adRequestParcel, unitId));
                } catch (RemoteException ex) {
                    e.h.b.e.d.k.u.a_2.K2("#007 Could not call remote method.", ex);
                }
            }
        }
    }
    @Override
    public void j0() {
        // Posts a load rather than calling loadAd directly, so the new request starts on the main
        // thread after this callback returns.
        TaskExecutor.getInstance().postToMain(new RewardedAdLoadTask(this));
    }

    @Override
    public void B() {

    }

    @Override
    public void D() {

    }

    @Override
    public void m0() {

    }

    @Override
    public void n0(){

    }
    @Override
    public void v0(yd reward) {
        // Latches to true; nothing in this class sets it back to false.
        rewarded = true;
    }

    // Shows the ad if the user is still waiting for it.
    @Override
    public void u0() {
        // Only acts while the dialog is up; otherwise the call to X() is skipped and the ad waits.
        if(loadingDialog.isShowing()){
            ae adImpl = (ae) rewardedAd;
            synchronized (adImpl.c) {
                rd remote = adImpl.a;
                if (remote != null) {
                    try {
                        remote.X();
                    } catch (RemoteException ex) {
                        e.h.b.e.d.k.u.a_2.K2("#007 Could not call remote method.", ex);
                    }
                }
            }
            loadingDialog.dismissIfShowing();
        }
    }

    @Override
    public void f0(int errorCode) {
        // The error code is ignored; each failure posts another load with no limit or delay.
        TaskExecutor.getInstance().postToMain(new RewardedAdLoadTask(this));
    }
    @Override
    public void onCancel(DialogInterface d){

    }

}
