/*
 * Listener for a Void TaskFuture that redirects to the game screen once: on the first completion
 * it dismisses the dialog, finishes the top activity and launches ".activity.main.game.MainGame".
 */
package app.subscribe.callback;

import app.core.nav.ActivityNavigator;
import app.core.task.TaskFuture;

import com.syvevio.safevault.activity.subscribe.FlightCrashSubscribeOpenDialog;
import com.syvevio.safevault.app.AppApplication;

public class MainGameRedirectCallback implements TaskFuture.Listener<Void> {
    public final FlightCrashSubscribeOpenDialog dialog;
    public MainGameRedirectCallback(FlightCrashSubscribeOpenDialog d){
        dialog = d;
    }
    @Override
    public void onComplete(TaskFuture<Void> t) {
        int count = AppApplication.clickCount;
        // Only while the static clickCount is 0; it becomes 1, so later completions do nothing.
        if(count == 0){
            AppApplication.clickCount = count + 1;
            dialog.dismissBeforeRedirect();
            ActivityNavigator.getInstance().getTopActivity().finish();
            ActivityNavigator.getInstance().launchActivity(".activity.main.game.MainGame", null, -1);
        }
    }
}
