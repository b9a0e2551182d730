package com.talbeto.detectivewho;

import android.app.Activity;
import android.app.Application;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.firebase.FirebaseApp;

/**
 * The application: starts the remote parameters fetch and Firebase with the stored consent, and
 * hands the ad requests of every screen on to AMob.
 */
public class MyApplication extends Application {
    private Activity currentActivity;
    private AMob aMob;
    private GFire gFire;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        GRem.getInstance().fetchData();
        // 0 = consent given, any other value (default 1) = refused
        int privacyDati = appSettings.getset_integer(this, "privacyConsensoDati", 1, false, 0);
        gFire = new GFire(this, privacyDati);
        aMob = new AMob(this);
    }

    /**
     * Firebase control shared by every screen: settings pages call startandstopFirebase on it when
     * the consent changes.
     */
    public GFire getGFire() {
        return gFire;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public void interstitialGoogleAd_Show(Activity activity, AMob.AdMobInterstitialListener listener) {
        aMob.interstitialGoogleAd_Show(activity, listener);
    }

    public void rewardedGoogleAd_Show(Activity activity, AMob.AdMobRewardedListener listener) {
        aMob.rewardedGoogleAd_Show(activity, listener);
    }

    public void nativeGoogleAd_Show(TemplateView template) {
        aMob.nativeGoogleAd_Show(template);
    }

    public void nativeGoogleAd_onDestroy() {
        aMob.nativeGoogleAd_onDestroy();
    }
}
