/*
 * Robolectric tests of WebViewActivity. Each opens the activity through open with a url and
 * domain, then checks it through the WebView's shadow: loading and progress, link handling, the
 * action bar on scroll, back and Up, ads on exits, and the rate, share, refresh, favorites and
 * offline-dialog actions. Before each test the static exit counter is reset and MainActivity's
 * shared interstitial is replaced by a loaded one.
 */
package com.melrator.chinedoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NavUtils;

import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    static final String URL = "https://www.konga.com";
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds the activity through setup with the url and domain extras. It is static so
     * FavoriteActivityTest can open pages to save.
     */
    static WebViewActivity open(String url, String domain) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", url).putExtra("domain", domain);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /**
     * The shadow exposes the last loaded url, the installed clients and the goBack count.
     */
    private static ShadowWebView webView(WebViewActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.myWebview));
    }

    @Before
    public void loadedAdAndNoExitsYet() {
        // adsCounter is static and read on every exit, so it is set to 0 by reflection to make the
        // first exit of each test count as the first.
        ReflectionHelpers.setStaticField(WebViewActivity.class, "adsCounter", 0);
        MainActivity.mInterstitialAd = new InterstitialAd(context);
        MainActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Runs the posted load so isLoaded is true before any exit.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsThePageAndShowsProgressUntilDone() {
        WebViewActivity activity = open(URL, "Konga");
        assertEquals(URL, webView(activity).getLastLoadedUrl());
        View frame = activity.findViewById(R.id.frameLayout_webView);
        WebChromeClient chrome = webView(activity).getWebChromeClient();

        // At 99 the progress frame stays visible and the title reads loading. At 100 the frame is
        // hidden and the title becomes the domain extra.
        chrome.onProgressChanged(activity.myWebView, 99);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(context.getString(R.string.loading), activity.getTitle());

        chrome.onProgressChanged(activity.myWebView, 100);
        assertEquals(View.GONE, frame.getVisibility());
        assertEquals("Konga", activity.getTitle());
    }

    @Test
    public void webLinksLoadAndOtherSchemesAreStopped() {
        WebViewActivity activity = open(URL, "Konga");
        boolean[] stopped = {false};
        // A WebView that records stopLoading, to tell which urls the client refuses.
        WebView view = new WebView(activity) {
            @Override
            public void stopLoading() {
                stopped[0] = true;
            }
        };
        // An https link is loaded into the given view and reported as handled, without stopping.
        assertTrue(webView(activity).getWebViewClient().shouldOverrideUrlLoading(view, "https://a.example/b"));
        assertEquals("https://a.example/b", shadowOf(view).getLastLoadedUrl());
        assertFalse(stopped[0]);

        // A non-web scheme such as tel is expected to stop loading instead.
        webView(activity).getWebViewClient().shouldOverrideUrlLoading(view, "tel:123");
        assertTrue(stopped[0]);
    }

    @Test
    public void scrollingUpHidesTheActionBarAndDownShowsIt() {
        WebViewActivity activity = open(URL, "Konga");
        // Idling after each change lets the action bar finish any posted show or hide before it is
        // checked.
        activity.onUpOrCancelMotionEvent(ScrollState.UP);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.getSupportActionBar().isShowing());
        activity.onUpOrCancelMotionEvent(ScrollState.DOWN);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void backWalksThePageHistoryBeforeClosing() {
        WebViewActivity activity = open(URL, "Konga");
        // With history available, back should call goBack once and keep the activity open.
        webView(activity).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, webView(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void everySecondExitShowsTheLoadedAd() {
        WebViewActivity first = open(URL, "Konga");
        // Exit 1 finishes the activity without an ad.
        first.onBackPressed();
        assertTrue(first.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

        WebViewActivity second = open(URL, "Konga");
        // Exit 2, through Up, is expected to show the loaded ad, logging once.
        shadowOf(second).clickMenuItem(android.R.id.home);
        // Up leads to the parent that the manifest names; Robolectric does not follow navigateUpTo.
        assertEquals(MainActivity.class.getName(),
                NavUtils.getParentActivityIntent(second).getComponent().getClassName());
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());

        // Exit 3 is odd again, so the log count stays at 1.
        open(URL, "Konga").onBackPressed();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void rateOpensTheStoreOrSaysThereIsNone() {
        WebViewActivity activity = open(URL, "Konga");
        shadowOf(activity).clickMenuItem(R.id.item_rate_app_fav);
        assertEquals("market://details?id=com.melrator.chinedoapp",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // With activity checking on, starting an intent that no activity resolves throws, and the
        // test expects a toast saying there is no store.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.item_rate_app_fav);
        assertEquals(context.getString(R.string.no_play_store), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheCurrentPage() {
        WebViewActivity activity = open(URL, "Konga");
        activity.myWebView.loadUrl("https://www.konga.com/deals");
        shadowOf(activity).clickMenuItem(R.id.item_wv_shareit);
        // Sharing starts a chooser, so the shared intent is read from the chooser's EXTRA_INTENT.
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Look at this page in the Chinedo Shops app: https://www.konga.com/deals",
                shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void refreshLoadsTheStartingPageAndFavoritesOpensTheList() {
        WebViewActivity activity = open(URL, "Konga");
        activity.myWebView.loadUrl("https://www.konga.com/deals");
        shadowOf(activity).clickMenuItem(R.id.item_wv_refresh);
        // Refresh goes back to the starting url even after the view has moved to another page.
        assertEquals(URL, webView(activity).getLastLoadedUrl());

        shadowOf(activity).clickMenuItem(R.id.item_wv_favorite);
        assertEquals(FavoriteActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutANetworkTheDialogShowsAndOkCloses() {
        // A null active network makes the activity's connectivity check find no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        WebViewActivity activity = open(URL, "Konga");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the OK button's handler run before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
