package com.syvevio.safevault.foundation.app;

import android.app.Activity;

import app.core.nav.ActivityNavigator;

/**
 * Back on a screen that has no handler of its own: the top activity is closed.
 */
public class BackPressHelper {

    public static void handle() {
        Activity top = ActivityNavigator.getInstance().getTopActivity();
        // With no activity on record there is nothing to close, so back does nothing.
        if (top != null) {
            top.finish();
        }
    }
}
