/*
 * Counts calls in the static MainActivity.adLoadCounter and, once it has reached 2, loads and
 * shows an interstitial instead of counting.
 */
package com.melrator.chinedoapp.Utils;

import android.content.Context;

import com.melrator.chinedoapp.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdsUtils {

    public static final int INTERSTITIAL_INTERVAL = 3;

    //A method used to create and show interstitial ads to user in a regular interval...
    public static void showInterstitial(Context context){
        // Starting from 0, the first two calls raise the counter to 1 and 2 and the third loads an
        // ad and resets it, so one ad per three calls.
        if (MainActivity.adLoadCounter == 2){

            final InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
            interstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    // The ad is shown from the load callback, so it appears only once loading
                    // succeeds; a failed load shows nothing.
                    interstitialAd.show();
                }
            });
            interstitialAd.loadAd(adRequest);
            MainActivity.adLoadCounter = 0;

        } else {
            MainActivity.adLoadCounter++;
        }
    }
}
