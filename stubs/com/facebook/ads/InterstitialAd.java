// Stand-in for the Facebook Audience Network ads SDK: no ad is fetched or shown; loads succeed
// at once on the main thread. Only the members this app calls are here.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Loads at once; show() reports the ad displayed, then dismissed, as there is none to show. */
public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener adListener;
    private boolean adLoaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                adLoaded = true;
                if (adListener != null) adListener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    /** Drops the listener, so nothing keeps the activity that set it. */
    public void destroy() {
        adListener = null;
        adLoaded = false;
    }

    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) return;
                adListener.onInterstitialDisplayed(InterstitialAd.this);
                adListener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
    }
}
