/*
 * Plain stand-in for the mobile ads SDK, an ad service that is not rebuilt here: it lets the
 * mudra screens run. No ad ever loads and nothing is shown.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }
}
