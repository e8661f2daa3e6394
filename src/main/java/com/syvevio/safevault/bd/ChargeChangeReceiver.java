package com.syvevio.safevault.bd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.subscribe.placeholder.Placeholder;

import k.a.a.c_2;

public class ChargeChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is ignored. Every broadcast received here posts a new Placeholder the same
        // way.
        c_2.b().f(new Placeholder());
    }

}
