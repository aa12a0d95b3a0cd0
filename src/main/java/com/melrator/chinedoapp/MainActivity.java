package com.melrator.chinedoapp;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrator.chinedoapp.Utils.AdsUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Lists the shops of res/values/shops.xml by logo; a tap opens the shop's site in WebViewActivity.
 */
public class MainActivity extends AppCompatActivity implements MyCostumAdapter.IrecylerViewItemClickListner {

    //Counts shop taps for AdsUtils.showInterstitial
    public static int adLoadCounter = 0;

    //The interstitial that WebViewActivity shows on every second exit
    public static InterstitialAd mInterstitialAd;

    private ArrayList<ShopsModel> mShopsArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_interstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        //Names, urls and logos stand at the same index of their arrays
        Resources res = getResources();
        String[] names = res.getStringArray(R.array.shop_names);
        String[] urls = res.getStringArray(R.array.shop_urls);
        TypedArray logos = res.obtainTypedArray(R.array.shop_logos);
        for (int i = 0; i < names.length; i++) {
            mShopsArrayList.add(new ShopsModel(names[i],
                    BitmapFactory.decodeResource(res, logos.getResourceId(i, 0)), urls[i]));
        }
        logos.recycle();

        RecyclerView recyclerView = findViewById(R.id.rv_shops);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MyCostumAdapter(mShopsArrayList, this, this));
    }

    @Override
    public void onRecyclerViewItemClick(int clickedItemIndex) {
        //A row tapped while it is being removed has no position
        if (clickedItemIndex == RecyclerView.NO_POSITION) {
            return;
        }
        AdsUtils.showInterstitial(this);

        ShopsModel shop = mShopsArrayList.get(clickedItemIndex);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", shop.getShopsUrl());
        intent.putExtra("domain", shop.getShopsName());
        startActivity(intent);
    }
}
