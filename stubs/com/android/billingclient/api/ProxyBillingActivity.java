// Stand-in for Google Play Billing's ProxyBillingActivity, the screen that hosts the store's buy
// flow. This device has no store to show one, so it reports billing unavailable to the client's
// result receiver and closes.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        if (receiver != null) {
            Bundle extras = new Bundle();
            extras.putInt("RESPONSE_CODE", e.b.a.a.t.c.a);
            extras.putString("DEBUG_MESSAGE", e.b.a.a.t.c.b);
            receiver.send(e.b.a.a.t.c.a, extras);
        }
        finish();
    }
}
