/*
 * Shows one web page, given by the intent extras "url" and "domain", in a scroll-observing WebView
 * with a progress bar and a loading title until the page finishes. Links open inside the same
 * view, back walks the page history before leaving, and scrolling hides or shows the action bar.
 * The menu rates or shares the app, saves the current page as a favorite, reloads the starting URL
 * or opens FavoriteActivity. Every second exit, by back or up, shows MainActivity's static
 * interstitial if it is loaded.
 */
package com.melrator.chinedoapp;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;

import com.melrator.chinedoapp.Utils.FavoriteContract.FavoriteEntry;
import com.melrator.chinedoapp.Utils.FavoriteDbHelper;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ObservableWebView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

public class WebViewActivity extends AppCompatActivity implements ObservableScrollViewCallbacks{

    /**
     * The starting URL from the intent; refresh reloads this, not the page currently shown.
     */
    String url;
    FrameLayout mFrameLayout;
    ProgressBar mProgressBar;
    ObservableWebView myWebView;
    FavoriteDbHelper mDbHelper;
    SQLiteDatabase mDb;
    /**
     * Static, so exits are counted across all instances of this activity for the life of the
     * process, and back and up share it.
     */
    private static int adsCounter =0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        //Get reference to the framelayout
        mFrameLayout =findViewById(R.id.frameLayout_webView);

        //Get reference to the progressbar
        mProgressBar=findViewById(R.id.progressbar);

        //Get reference to the webview
        myWebView=findViewById(R.id.myWebview);
        myWebView.setScrollViewCallbacks(this);

        //Get the url and domain from the intent
         url =getIntent().getStringExtra("url");
         String domain =getIntent().getStringExtra("domain");

        //Set the maximum of the progressbar
        mProgressBar.setMax(100);

        //Set my custom webViewClient implementation
        myWebView.setWebViewClient(new MyWebViewClient());

        //Set my custom WebChromeClient implementation
        myWebView.setWebChromeClient(new WebChromeClient(){
            // Each progress step shows the frame and sets the loading title; at 100 the frame is
            // hidden and the domain from the intent comes back as title. Example: 40 shows the bar
            // at 40 of 100, then 100 hides it.
            public void onProgressChanged(WebView view, int progress){

                //Make framelayout visible
               mFrameLayout.setVisibility(View.VISIBLE);

               mProgressBar.setProgress(progress);

                //Change  title also to show web loading process
                setTitle(getString(R.string.loading));

               //When progress is reached to 100, make progressbar invisible
                if (progress==100){
                    mFrameLayout.setVisibility(View.GONE);

                    //Change tilte back to original
                    setTitle(domain);
                }
                super.onProgressChanged(view,progress);
            }
        });

        //Enable zoom, javascript, database and DOM storage
        WebSettings settings = myWebView.getSettings();
        myWebView.setVerticalScrollBarEnabled(false);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together these lay pages out at their own viewport width and zoom out so the whole width
        // fits the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);


        //Without a connected network, say so; the dialog's OK closes this screen
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which is treated like a
        // disconnected one; the page load below still runs while the dialog is up.
        if (network == null || !network.isConnected()) {
            buildDialog(this).show();
        }

        //Load the url
        myWebView.loadUrl(url);
        mProgressBar.setProgress(0);

    }
   private class MyWebViewClient extends WebViewClient{
        /**
         * Every link is loaded in this same view and true is returned, so the WebView does not
         * also handle it; a link whose scheme is not http or https, such as tel:, is stopped right
         * after loading starts.
         */
        @Override
       public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            mFrameLayout.setVisibility(View.VISIBLE);
            if (!url.startsWith("http://") && !url.startsWith("https://")){
                view.stopLoading();
            }return true;
        }

        @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onBackPressed() {
       // Back first walks the page history; only when there is none does it count an exit and
       // leave. Example: from 0 the first exit sets the counter to 1 with no ad, the second
       // reaches 2, shows the ad and resets to 0.
       if (myWebView.canGoBack()){
           myWebView.goBack();
       }else {
           //Increment the counter
           adsCounter++;
           if (adsCounter == 2)
           {
               showInterstitialAds();
               //Reset the counter
               adsCounter = 0;
           }
           super.onBackPressed();

       }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    /**
     * ScrollState.UP hides the action bar and DOWN shows it; any other state leaves it unchanged,
     * and the isShowing checks skip calls that would change nothing.
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        ActionBar actionBar=getSupportActionBar();

        if (scrollState==ScrollState.UP){
            if (actionBar.isShowing()){
                actionBar.hide();
            }

        }else if (scrollState==ScrollState.DOWN){

            if (!actionBar.isShowing()){
                actionBar.show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.webview_menu, menu);
        return super.onCreateOptionsMenu(menu);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id){
            case R.id.item_rate_app_fav:
                // Opens this app's store page through the market scheme; with no app to handle it,
                // a toast is shown instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToStore = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToStore);
                }
                catch (ActivityNotFoundException e) {
                    Toast.makeText(WebViewActivity.this, R.string.no_play_store,
                            Toast.LENGTH_SHORT).show();
                }return true;

            case R.id.item_wv_shareit:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String appName = getString(R.string.app_name);
                // Shares text made of the look string, the app name and the URL currently shown,
                // not the starting one.
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.look)+ " "+ appName+" app: "+ myWebView.getUrl());
                startActivity(Intent.createChooser(shareIntent, "Share"));
                return true;

            // This and item_wv_add_to_favorite do the same thing: the page title goes into the
            // domain column and the current URL into the url column.
            case R.id.item_wv_favorite_icon:
                insertData(myWebView.getTitle(), myWebView.getUrl());
                Toast.makeText(this, R.string.added_to_fav, Toast.LENGTH_SHORT).show();
                return true;

            case R.id.item_wv_refresh:
                myWebView.loadUrl(url);
                return true;

            case R.id.item_wv_favorite:
                startActivity(new Intent(this, FavoriteActivity.class));
                return true;

            case R.id.item_wv_add_to_favorite:
                insertData(myWebView.getTitle(), myWebView.getUrl());
                Toast.makeText(this, R.string.added_to_fav, Toast.LENGTH_SHORT).show();
                return true;
            case android.R.id.home:
                // Returns to the parent activity declared for this one, then counts the exit with
                // the same counter back uses.
                NavUtils.navigateUpFromSameTask(this);
                //Increment the counter
                adsCounter++;
                if (adsCounter == 2){
                    showInterstitialAds();
                    //Reset the counter
                    adsCounter =0;
                }
                return true;

        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Returns the builder unshown so the caller decides when to show it.
     */
    public AlertDialog.Builder buildDialog(Context c){
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle(R.string.no_internet);
        builder.setMessage( R.string.no_internet_message);

        builder.setPositiveButton(R.string.ok_dialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();

            }
        });
            return builder;
}

    //insert data into the database
    private long insertData(String domain, String url) {
        // A new helper is opened and closed on each call; insert returns the new row id, or -1 if
        // the row could not be written.
        mDbHelper = new FavoriteDbHelper(this);
        mDb = mDbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(FavoriteEntry.COLUMN_DOMAIN, domain);
        values.put(FavoriteEntry.COLUMN_URL, url);
        long newRowId = mDb.insert(FavoriteEntry.TABLE_NAME, null, values);
        mDbHelper.close();

        return newRowId;
    }
    
    //Function to display interstitial ads
    private void showInterstitialAds(){
        // Reads the interstitial held in MainActivity's static field; if it has not loaded yet,
        // nothing is shown and this chance passes until the counter reaches 2 again.
        if (MainActivity.mInterstitialAd.isLoaded()){
            MainActivity.mInterstitialAd.show();
        }else{
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }
}
