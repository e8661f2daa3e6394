/*
 * Keeps one shared manager that ties adHandle, a cancelable ProgressDialog and a TaskFuture that
 * callers of loadAndShow wait on. Loads start by posting AdLoadTask to the main thread: once from
 * the constructor, then again after every a() and b(int) callback. loadAndShow shows the dialog
 * and calls adHandle.f() at once when adHandle.a() is true; otherwise e() makes that call later,
 * but only while the dialog is still showing. pendingResult is completed with null in a(), or
 * cancelled in onCancel when the dialog reports a cancel.
 */
package app.ads;

import android.content.DialogInterface;

import app.core.task.TaskExecutor;
import app.core.task.TaskFuture;

import com.syvevio.safevault.app.AppApplication;
import com.syvevio.safevault.foundation.widget.ProgressDialog;

import e.h.b.e.a.h_2;

public class InterstitialAdManager extends e.h.b.e.a.b_2 implements DialogInterface.OnCancelListener {
    public h_2 adHandle;
    public ProgressDialog loadingDialog;
    public TaskFuture<Void> pendingResult;
    public static InterstitialAdManager instance;
    /**
     * Builds the manager lazily on first call; the second null check inside the lock stops two
     * threads that both saw null from building two managers, each of which would post its own
     * load.
     */
    public static InterstitialAdManager getInstance(){
        if(instance == null){
            synchronized(InterstitialAdManager.class){
                if(instance == null){
                    instance = new InterstitialAdManager("YOUR_INTERSTITIAL_AD_UNIT_ID");
                }
            }
        }
        return instance;
    }
    public InterstitialAdManager(String adUnitId){
        adHandle = new h_2(AppApplication.instance);
        adHandle.d(adUnitId);
        adHandle.c(this);
        loadingDialog = new ProgressDialog();
        loadingDialog.setCancelable(true);
        // Routes dialog cancels to onCancel, which is what cancels pendingResult.
        loadingDialog.cancelListener = this;
        // The first ad is requested as soon as the manager exists, so it can be ready when needed.
        TaskExecutor.getInstance().postToMain(new AdLoadTask(this));
    }

    // Resolves the pending request and starts loading the next ad.
    @Override
    public void a() {
        // Completes the caller's future with null (the type is Void) and clears it, so the next
        // loadAndShow starts a fresh one.
        if(pendingResult != null){
            pendingResult.setResult(null);
            pendingResult = null;
        }
        TaskExecutor.getInstance().postToMain(new AdLoadTask(this));
    }
    // Retries loading after a failure.
    @Override
    public void b(int status){
        // The status is ignored; every call posts another load with no limit or delay.
        TaskExecutor.getInstance().postToMain(new AdLoadTask(this));
    }
    // Shows the ad if the user is still waiting for it.
    @Override
    public void e(){
        // If the user already cancelled, onCancel has dismissed the dialog, so a later callback
        // does nothing here.
        if(loadingDialog.isShowing()){
            adHandle.f();
            loadingDialog.dismissIfShowing();
        }
    }
    public TaskFuture<Void> loadAndShow(){
        // Repeated calls while a request is still open (not done and dialog visible) get the same
        // future instead of a second dialog.
        if(pendingResult != null && !pendingResult.done && loadingDialog.isShowing()){
            return pendingResult;
        }
        pendingResult = new TaskFuture<>();
        loadingDialog.showOnTopActivity();
        if(adHandle == null) {
            pendingResult.markCancelled();
            return pendingResult;
        }
        // When a() is false the dialog stays up and e() finishes the flow later.
        if(adHandle.a()){
            adHandle.f();
            loadingDialog.dismissIfShowing();
        }
        return pendingResult;
    }

    @Override
    public void onCancel(DialogInterface d){
        if(pendingResult != null){
            // The dialog is dismissed and the future cleared only when markCancelled reports
            // success.
            if(pendingResult.markCancelled()){
                loadingDialog.dismissIfShowing();
                pendingResult = null;
            }
        }
    }
}
