/*
 * Sets up the Facebook and StartApp ad SDKs, OneSignal push and the Prefs store once per process.
 * Application.onCreate finishes before any activity is created, so the later Prefs.getString calls
 * in ResultActivity find a built store.
 */
package com.app.freecoinsquiz;

import android.app.Application;
import android.content.ContextWrapper;

import com.facebook.ads.AudienceNetworkAds;
import com.onesignal.OneSignal;
import com.pixplicity.easyprefs.library.Prefs;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class MyApp extends Application {

    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    @Override
    public void onCreate() {
        super.onCreate();
        /*FAN*/
        AudienceNetworkAds.initialize(this);
        /*FAN*/
        /*StartApp*/
        StartAppSDK.init(this, getString(R.string.STARTUP_ID), false);
        // With the splash and the automatic interstitials turned off, StartApp ads appear only
        // where code requests them, as in MainActivity's onClick.
        StartAppAd.disableSplash();
        StartAppSDK.setTestAdsEnabled(true);
        /*to disable auto interstitial*/
        StartAppAd.disableAutoInterstitial();
        /*StartApp*/
        /*OneSignal*/
        // OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);
        /*OneSignal*/
        //shared prefrences
        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
    }

}
