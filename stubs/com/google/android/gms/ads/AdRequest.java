/*
 * Stand-in for the ad SDK's AdRequest (the ad SDK is not served here): a request that carries
 * nothing, as the stand-in InterstitialAd serves no real ads.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
