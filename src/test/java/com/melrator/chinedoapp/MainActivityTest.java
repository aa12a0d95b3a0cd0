/*
 * Robolectric tests of MainActivity's shop list and of the interstitial shown as shops are tapped.
 * Each test starts a fresh activity with the shared static tap counter set to zero.
 */
package com.melrator.chinedoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        // adLoadCounter is static and outlives each activity, so it is cleared to keep counts from
        // carrying over between tests.
        MainActivity.adLoadCounter = 0;
        activity = Robolectric.setupActivity(MainActivity.class);
        list = activity.findViewById(R.id.rv_shops);
        // Runs the ad load that onCreate posted to the main looper, so the interstitial is loaded
        // before any tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsOneRowPerShopWithItsLogo() {
        // Expects four shops in the resource arrays, each row showing a decoded logo.
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.iw_logo)).getDrawable());
        }
    }

    @Test
    public void tapOpensTheShopInTheWebView() {
        // The shop at index 1 is expected to be Konga, and its name travels as the domain extra.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://www.konga.com", started.getStringExtra("url"));
        assertEquals("Konga", started.getStringExtra("domain"));
    }

    /**
     * Relies on InterstitialAd.show logging under the tag InterstitialAd, so the number of those
     * logs is the number of ads shown.
     */
    @Test
    public void everyThirdTapShowsAnAdAndTheCountStartsAgain() {
        list.getChildAt(0).performClick();
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Two taps only raise the count to 2, and no ad shows.
        assertEquals(2, MainActivity.adLoadCounter);
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The third tap shows the loaded ad once and resets the count to 0.
        assertEquals(0, MainActivity.adLoadCounter);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
