/*
 * Stand-in for the ad SDK's AdListener (the ad SDK is not served here): callbacks of an
 * InterstitialAd, doing nothing unless overridden.
 */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
