// Stand-in for com.google.android.gms.ads.rewarded.RewardItem of the Google Mobile Ads SDK
// (play-services-ads): the ad service cannot be had here. The reward carries nothing the code reads.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
