/*
 * Calls SubscribeActivity.finishOrReturn only when the completed future's value is true; false
 * leaves the activity open.
 */
package app.subscribe.callback;

import app.core.task.TaskFuture;

import com.syvevio.safevault.activity.subscribe.SubscribeActivity;

public class SubscribeSuccessCallback implements TaskFuture.Listener<Boolean> {
    public final SubscribeActivity activity;
    public SubscribeSuccessCallback(SubscribeActivity a){
        activity = a;
    }
    @Override
    public void onComplete(TaskFuture<Boolean> t) {
        // Unboxes the Boolean, so a null value throws NullPointerException.
        if(t.value) {
            SubscribeActivity.finishOrReturn(activity);
        }
    }
}
