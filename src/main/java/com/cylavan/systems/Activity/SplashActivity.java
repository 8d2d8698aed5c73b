/*
 * Shows a full-screen start screen that begins loading an interstitial at once and moves to
 * MainActivity when the user taps start. If the ad has loaded and BaseActivity.Interstitial1 is
 * non-zero, the tap shows the ad, and navigation waits for its dismissal callback. Otherwise the
 * tap opens MainActivity right away. Either path finishes this activity, so Back from MainActivity
 * does not return here.
 */
package com.cylavan.systems.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.cylavan.systems.R;

public class SplashActivity extends AppCompatActivity {


    private TextView btnStart;
    private Context mContext;
    private InterstitialAd interstitialAd;
    private String TAG = SplashActivity.class.getSimpleName();
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ad that failed or is still loading falls to the else branch, so an ad problem
                // never blocks the start button.
                if (interstitialAd.isAdLoaded() && BaseActivity.Interstitial1 != 0)
                    interstitialAd.show();
                else{
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        });
    }

    private void initView() {
        mContext = this;
        btnStart = findViewById(R.id.btnStart);
        // Loading starts during onCreate, so the ad has the time the user spends on this screen to
        // become ready.
        loadInterstitial();
    }

    private void loadInterstitial() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_placementid));

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Once show() has run, dismissal is the only way forward, which is why navigation
                // happens here and not in the click handler.
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            // Errors are only logged; the ad then does not report as loaded, and the start tap
            // skips it.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e(TAG, "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.e(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e(TAG, "Interstitial ad impression logged!");
            }
        });

        interstitialAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        // The interstitial is always created in initView, so it exists here to release.
        interstitialAd.destroy();
        super.onDestroy();
    }

}
