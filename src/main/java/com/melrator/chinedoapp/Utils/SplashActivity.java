/*
 * Starts loading an interstitial when created, shows it as soon as it loads, and opens
 * MainActivity once the ad is closed or fails to load. Both exits go through startMainActivity,
 * which finishes this screen so back navigation does not return to it.
 */
package com.melrator.chinedoapp.Utils;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.melrator.chinedoapp.MainActivity;
import com.melrator.chinedoapp.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_interstitial));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        showAdsBeforeStart();
    }

    private void showAdsBeforeStart() {
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                startMainActivity();
            }

            // Without this branch a failed load would leave the app on this screen, since nothing
            // else here opens MainActivity.
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                startMainActivity();
            }
        });
    }
    private void startMainActivity(){
        if (mInterstitialAd != null){
            mInterstitialAd = null;
        }
        Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(mainIntent);
        // finish removes the splash from the back stack, so pressing back in MainActivity does not
        // come back here.
        finish();
    }
}
