/*
 * Robolectric tests of SplashActivity. Each test checks that the splash screen opens MainActivity
 * and finishes, whether or not its interstitial loads, counting shown ads by their logs.
 */
package com.melrator.chinedoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.melrator.chinedoapp.Utils.SplashActivity;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * setLoadsFail sets a static flag that every later load reads, so it is cleared after each
     * test and only the failure test sees failing loads.
     */
    @After
    public void loadsSucceedAgain() {
        InterstitialAd.setLoadsFail(false);
    }

    private void assertOpensMainAndFinishes(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void showsTheAdThenOpensMainWhenItCloses() {
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        // Idling runs the posted load and the show it leads to, then the close callback posted by
        // show, which should start MainActivity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertOpensMainAndFinishes(splash);
    }

    @Test
    public void opensMainAtOnceWhenTheAdFailsToLoad() {
        // Set before the activity is created so that its very first load fails.
        InterstitialAd.setLoadsFail(true);
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // No ad is logged, yet MainActivity must still open.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        assertOpensMainAndFinishes(splash);
    }
}
