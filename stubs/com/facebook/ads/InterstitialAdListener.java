// Stand-in for the Facebook Audience Network ads SDK: no ad is fetched or shown; loads succeed
// at once on the main thread. Only the members this app calls are here.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
