// Stand-in for com.google.android.gms.ads.LoadAdError of the Google Mobile Ads SDK
// (play-services-ads): the ad service cannot be had here. The stand-in ads always load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
