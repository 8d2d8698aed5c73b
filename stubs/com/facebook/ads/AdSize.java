// Stand-in for the Facebook Audience Network ads SDK: no ad is fetched or shown; loads succeed
// at once on the main thread. Only the members this app calls are here.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
