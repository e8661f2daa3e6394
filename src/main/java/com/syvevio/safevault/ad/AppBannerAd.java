/*
 * A FrameLayout subclass that exposes a constant type of 0.
 */
package com.syvevio.safevault.ad;

import android.widget.FrameLayout;

public class AppBannerAd extends FrameLayout {

    public static final int type = 0;

    protected AppBannerAd() {
        super(null);
    }

}
