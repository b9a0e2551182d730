// Stand-in for com.google.android.gms.ads.AdError of the Google Mobile Ads SDK (play-services-ads):
// the ad service cannot be had here. The stand-in ads never fail, so none is ever made.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
