/*
 * Keeps one interstitial and one rewarded ad preloaded in fields, with both loads started from the
 * constructor. Each show method takes its ad out of the field before showing it, then starts the
 * next load when the ad is closed or fails to show, or at once if none was ready. Native ads are
 * loaded on each request into the given template, and the previous one is destroyed when a new one
 * arrives or when nativeGoogleAd_onDestroy is called. Screens reach all of this through
 * MyApplication, which holds the single instance.
 */
package com.talbeto.detectivewho;

import android.app.Activity;
import android.content.Context;
import android.util.Log;


import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Google Mobile Ads wrapper. Interstitial and rewarded ads are loaded ahead and loaded again after
 * each show. Every show calls exactly one method of its listener, because every caller moves on
 * from both.
 */
public class AMob {
    private static final String TAG = "com.talbeto.detectivewho.ads";
    // Ad unit ids of the publisher account (placeholders: no ad service is reachable here)
    private static final String ID_INTERSTITIAL = "ca-app-pub-0000000000000000/0000000001";
    private static final String ID_REWARDED = "ca-app-pub-0000000000000000/0000000002";
    private static final String ID_NATIVE = "ca-app-pub-0000000000000000/0000000003";

    private final Context context;
    private InterstitialAd interstitialAd;
    private RewardedAd rewardedAd;
    private NativeAd nativeAd;

    public interface AdMobInterstitialListener {
        void closedInterstitial();
        void failedToShow();
    }

    public interface AdMobRewardedListener {
        void earnedReward();
        void failedToShow();
    }

    public AMob(Context context) {
        // The application context is kept because this object lives as long as the application,
        // longer than the screens that show ads.
        this.context = context.getApplicationContext();
        // Both loads start here so that an ad may already be waiting when the first show call
        // comes.
        caricaInterstitial();
        caricaRewarded();
    }

    private void caricaInterstitial() {
        InterstitialAd.load(context, ID_INTERSTITIAL, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // This runs later and asynchronously; until it does, a show call finds null and
                // reports failedToShow.
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d(TAG, "interstitial non caricato: " + error.getMessage());
                // Clearing the field makes the next show report failedToShow and start a new load.
                interstitialAd = null;
            }
        });
    }

    private void caricaRewarded() {
        RewardedAd.load(context, ID_REWARDED, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d(TAG, "rewarded non caricato: " + error.getMessage());
                rewardedAd = null;
            }
        });
    }

    public void interstitialGoogleAd_Show(Activity activity, AdMobInterstitialListener listener) {
        InterstitialAd ad = interstitialAd;
        // The field is emptied before showing, so the same ad object is never handed to a second
        // show call.
        interstitialAd = null;
        if (ad == null) {
            // nothing loaded yet: the caller moves on and the next show may find one
            caricaInterstitial();
            listener.failedToShow();
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The reload starts before the listener runs, so the next ad loads while the
                // caller carries on.
                caricaInterstitial();
                listener.closedInterstitial();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                caricaInterstitial();
                listener.failedToShow();
            }
        });
        ad.show(activity);
    }

    public void rewardedGoogleAd_Show(Activity activity, AdMobRewardedListener listener) {
        RewardedAd ad = rewardedAd;
        rewardedAd = null;
        if (ad == null) {
            caricaRewarded();
            listener.failedToShow();
            return;
        }
        // The reward arrives while the video is still on screen; the listener hears once, when it
        // closes: earnedReward if the reward came, failedToShow if the video was left early.
        final boolean[] premiato = {false};
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                caricaRewarded();
                if (premiato[0]) listener.earnedReward();
                else listener.failedToShow();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                caricaRewarded();
                listener.failedToShow();
            }
        });
        // The reward callback only sets the flag, and payment waits for dismissal, so the listener
        // is called just once.
        ad.show(activity, rewardItem -> premiato[0] = true);
    }

    public void nativeGoogleAd_Show(TemplateView template) {
        AdLoader adLoader = new AdLoader.Builder(context, ID_NATIVE)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        // The previous native ad is destroyed before it is replaced, so only the
                        // latest one stays held.
                        if (nativeAd != null) nativeAd.destroy();
                        nativeAd = ad;
                        template.setNativeAd(ad);
                    }
                })
                .build();
        // Each call sends a new request, and the template is filled only from the loaded callback.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void nativeGoogleAd_onDestroy() {
        if (nativeAd != null) nativeAd.destroy();
        // The field is reset so that a later call does not destroy the same ad again.
        nativeAd = null;
    }
}
