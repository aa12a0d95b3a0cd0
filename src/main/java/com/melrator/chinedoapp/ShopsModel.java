/*
 * Holds one shop's name, logo bitmap and URL, set once in the constructor and read through
 * getters; the adapter uses only the logo.
 */
package com.melrator.chinedoapp;

import android.graphics.Bitmap;

public class ShopsModel {
    private String mShopsName;
    private Bitmap mShopsLogo;
    private String mShopsUrl;

    public ShopsModel(String shopsName, Bitmap shopsLogo, String shopsUrl) {
        mShopsName = shopsName;
        mShopsLogo = shopsLogo;
        mShopsUrl = shopsUrl;
        
    }

    public String getShopsName() {
        return mShopsName;
    }

    public Bitmap getShopsLogo() {
        return mShopsLogo;
    }

    public String getShopsUrl() {
        return mShopsUrl;
    }
}
