// Stand-in for the Facebook Audience Network ads SDK: no ad is fetched or shown; loads succeed
// at once on the main thread. Only the members this app calls are here.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
