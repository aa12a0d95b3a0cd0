/*
 * Stand-in for the ad SDK's InterstitialAd (the ad SDK is not served here, and no ad network is
 * rebuilt). loadAd posts to the main looper, then marks the ad loaded and calls onAdLoaded, or calls
 * onAdFailedToLoad once a test has called setLoadsFail(true). show() on a loaded ad logs that it
 * shows a blank ad, clears loaded and posts onAdClosed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    public static final int ERROR_CODE_NO_FILL = 3;
    private static boolean loadsFail;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener();
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** For tests only: makes every later load fail. */
    public static void setLoadsFail(boolean fail) {
        loadsFail = fail;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> {
            if (loadsFail) {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            } else {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        Log.i("InterstitialAd", "Showing a blank ad for " + adUnitId);
        loaded = false;
        handler.post(() -> listener.onAdClosed());
    }
}
