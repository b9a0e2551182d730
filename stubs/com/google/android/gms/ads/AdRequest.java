// Stand-in for com.google.android.gms.ads.AdRequest of the Google Mobile Ads SDK
// (play-services-ads): the ad service cannot be had here. A request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
