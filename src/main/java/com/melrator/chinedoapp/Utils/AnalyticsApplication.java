/*
 * Application subclass that adds nothing to the default startup.
 */
package com.melrator.chinedoapp.Utils;

import android.app.Application;

public class AnalyticsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
