/*
 * Turns every broadcast it receives into a sticky Placeholder event on the default EventBus, so
 * subscribers that register later still get the latest one.
 */
package com.syvevio.safevault.bd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.subscribe.placeholder.Placeholder;

import org.greenrobot.eventbus.EventBus;

public class ChargeChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().postSticky(new Placeholder());
    }

}
