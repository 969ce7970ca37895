/*
 * Entry screen that collects the player's name, opens the privacy-policy and store pages, and
 * shows a banner ad. Starting the quiz needs a non-blank name and then chains full-screen ads: an
 * AdMob interstitial first, a Facebook one if that callback reports status 2, and a StartApp ad if
 * the Facebook callback also reports 2. Every one of these paths ends in redirectHome. The banner
 * falls back the same way: an adaptive AdMob banner goes into banner_container, and only if it
 * fails to load is a Facebook banner added there, which onDestroy later releases.
 */
package com.app.freecoinsquiz;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.startapp.sdk.adsbase.StartAppAd;

public class MainActivity extends AppCompatActivity {
    public final String TAG = MainActivity.class.getSimpleName();
    public EditText editName;
    public Button btnRate,btnPolicy;
    /**
     * Set only by showFBBanner, so it stays null unless the AdMob banner failed to load.
     */
    public AdView adViewFb;
    public LinearLayout adContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Both interstitial setups run here, before any click can reach the show calls in onClick.
        AdsUtils.getInstance().initGoogle(MainActivity.this, getString(R.string.ADMOB_INTERSTITIAL)); // Call Only once
        AdsUtils.getInstance().initFB(MainActivity.this, getString(R.string.FB_FULLSCREEN)); // Call Only once
        editName = findViewById(R.id.editName);
        btnRate = findViewById(R.id.btnRate);
        btnPolicy = findViewById(R.id.btnPolicy);
        btnPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = MainActivity.this.getString(R.string.PRIVACY_LINK);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    MainActivity.this.startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(MainActivity.this, "You don't have any browser to open web page", Toast.LENGTH_LONG).show();
                }
            }
        });
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A web store link: ACTION_VIEW lets either a store app or a browser handle
                    // it.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store screen out of the back stack once the user leaves
                    // it. NEW_DOCUMENT together with MULTIPLE_TASK opens it as a separate task.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    MainActivity.this.startActivity(goToMarket);
                } catch (Exception e) {
                    Toast.makeText(MainActivity.this, "Unable to find PlayStore app",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
        showBannerAd();
    }
    private void redirectHome(){
        Intent intent = new Intent(MainActivity.this, HomeActivity.class);
        // The raw text is sent, so leading or trailing spaces reach the next screen; only the
        // emptiness test in onClick trims.
        intent.putExtra("name",editName.getText().toString());
        startActivity(intent);
    }
    public void onClick(View view) {
        // Every other view id is ignored.
        if(view.getId() == R.id.btnStart){
            if(editName.getText().toString().trim().isEmpty()){
                Toast.makeText(MainActivity.this,"Please enter your name",Toast.LENGTH_SHORT).show();
            }
            else {
                /*ads*/
                AdsUtils.getInstance().showInterstitialAd(MainActivity.this, 1000, false, false, new AdsUtils.AdCloseListenerGoogle() {
                    @Override
                    public void onAdClosed(int status) {
                        // Only status 2 moves on to the Facebook interstitial. Any other value
                        // goes straight to the home screen.
                        if(status == 2){
                            AdsUtils.getInstance().showFBInterstitialAd(MainActivity.this, 5000, false, false, new AdsUtils.AdCloseListenerFB() {
                                @Override
                                public void onAdClosed(int status) {
                                    if(status == 2) {
                                        // redirectHome runs right after showAd returns and does
                                        // not wait for the StartApp ad to close.
                                        StartAppAd.showAd(MainActivity.this);
                                        redirectHome();
                                    }
                                    else {
                                        redirectHome();
                                    }
                                }
                            });
                        } else {
                            redirectHome();
                        }
                    }
                });
                /*ads*/
            }
        }
    }
    private void showBannerAd() {
        /*Admob*/
        adContainer = findViewById(R.id.banner_container);
        // Size and unit id are set before loadAd because the AdMob view needs both before a
        // request.
        com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
        mAdView.setAdSize(getAdSize());
        mAdView.setAdUnitId(getString(R.string.ADMOB_BANNER));
        adContainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                adContainer.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdFailedToLoad(int adError) {
                // Code to be executed when an ad request fails.
                showFBBanner();
            }
            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }
            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }
            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });
        /*Admob*/
    }
    private void showFBBanner() {
        // All four Facebook callbacks below are empty, so a Facebook load failure leaves the
        // container unchanged.
        adViewFb = new AdView(this, getString(R.string.FB_BANNER), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adViewFb);
        // Create an ad listener to get notified when the ad is loaded.
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // Request an ad
        adViewFb.loadAd(adViewFb.buildLoadAdConfig().withAdListener(adListener).build());
    }
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the width from pixels to dp for the adaptive banner. For example, 1080 px at
        // density 2.75 is 392.7, which is truncated to 392 dp.
        int adWidth = (int) (widthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    @Override
    protected void onDestroy() {
        // The null check matters because adViewFb exists only when AdMob failed and showFBBanner
        // ran.
        if (adViewFb != null) {
            adViewFb.destroy();
        }
        super.onDestroy();
    }
}
