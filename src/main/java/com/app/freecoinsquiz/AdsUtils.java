/*
 * Keeps one AdMob and one Audience Network interstitial for the whole process through a singleton
 * created on first use, and loads each ad when it is set up and again each time it closes. A show
 * call first stores the caller's listener in googleClosed or fbClosed, wrapped so the activity can
 * be finished after the listener runs. After the delay it shows the ad if one is loaded, or
 * reports 2 at once. When the ad closes, its close callback reports 1 through that same stored
 * wrapper, so each show call replaces the listener of the one before. The matching init method
 * must run first, since the show methods use googleAd and fbAd without a null check.
 */
package com.app.freecoinsquiz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.function.IntConsumer;

/**
 * Loads one AdMob and one Audience Network interstitial and shows them on request. A listener is
 * told status 1 when its ad was shown and has closed, and status 2 when none was ready.
 */
public class AdsUtils {
    public interface AdCloseListenerGoogle {
        void onAdClosed(int status);
    }

    public interface AdCloseListenerFB {
        void onAdClosed(int status);
    }

    private static AdsUtils instance;
    private InterstitialAd googleAd;
    private com.facebook.ads.InterstitialAd fbAd;
    /**
     * Set by each show call and read either when the shown ad closes or when no ad is loaded.
     */
    private IntConsumer googleClosed, fbClosed;

    public static AdsUtils getInstance() {
        if (instance == null) {
            instance = new AdsUtils();
        }
        return instance;
    }

    public void initGoogle(Activity activity, String unitId) {
        googleAd = new InterstitialAd(activity);
        googleAd.setAdUnitId(unitId);
        googleAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Starts the next load before telling the listener, which may finish the activity,
                // so a later show call can find an ad ready.
                googleAd.loadAd(new AdRequest.Builder().build());
                googleClosed.accept(1);
            }
        });
        googleAd.loadAd(new AdRequest.Builder().build());
    }

    public void initFB(Activity activity, String placementId) {
        fbAd = new com.facebook.ads.InterstitialAd(activity, placementId);
        loadFB();
    }

    private void loadFB() {
        // Each load gets a new listener in which only dismissal acts: it reloads, then reports 1.
        // A failed load does nothing, so isAdLoaded stays false and the next show call reports 2.
        fbAd.loadAd(fbAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                loadFB();
                fbClosed.accept(1);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /**
     * After delay milliseconds, with a progress dialog meanwhile if asked, shows the AdMob
     * interstitial, or tells listener 2 when none is loaded; finish ends the activity after that.
     */
    public void showInterstitialAd(Activity activity, int delay, boolean progress, boolean finish, AdCloseListenerGoogle listener) {
        // Stored before the delay starts, so the close that the ad reports after show reaches this
        // caller.
        googleClosed = tellThenFinish(activity, finish, listener::onAdClosed);
        afterDelay(activity, delay, progress, () -> {
            if (googleAd.isLoaded()) {
                googleAd.show();
            } else {
                googleClosed.accept(2);
            }
        });
    }

    /**
     * As showInterstitialAd, with the Audience Network interstitial.
     */
    public void showFBInterstitialAd(Activity activity, int delay, boolean progress, boolean finish, AdCloseListenerFB listener) {
        fbClosed = tellThenFinish(activity, finish, listener::onAdClosed);
        afterDelay(activity, delay, progress, () -> {
            if (fbAd.isAdLoaded()) {
                fbAd.show();
            } else {
                fbClosed.accept(2);
            }
        });
    }

    /**
     * Gives the status to the listener first and only then ends the activity. For example, status
     * 2 with finish true calls the listener with 2 and then calls activity.finish().
     */
    private static IntConsumer tellThenFinish(Activity activity, boolean finish, IntConsumer listener) {
        return status -> {
            listener.accept(status);
            if (finish) {
                activity.finish();
            }
        };
    }

    private static void afterDelay(Activity activity, int delay, boolean progress, Runnable then) {
        // The dialog shows at once and is dismissed on the main looper just before then runs. With
        // a delay of 0, then still waits for one posted message.
        ProgressDialog dialog = progress ? ProgressDialog.show(activity, null, "Loading ad...") : null;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            then.run();
        }, delay);
    }
}
