// Stand-in for com.google.android.gms.ads.nativead.NativeAd of the Google Mobile Ads SDK
// (play-services-ads): the ad service cannot be had here. A made-up ad with a fixed headline.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public String getHeadline() {
        return "Test ad";
    }

    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
