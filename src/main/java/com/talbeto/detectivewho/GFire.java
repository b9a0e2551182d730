package com.talbeto.detectivewho;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Controls analytics collection and messaging from a consent value: consenso 0 means consent was
 * given, and any other value means it was refused.
 */
public class GFire {
    private static final String TAG = "com.talbeto.detectivewho.lyts";
    private final Context context;
    private final FirebaseAnalytics fire;
    private final GMessaging mFCM;
    /**
     * Starts false, so a non-zero consenso at construction leaves analytics and messaging untouched.
     */
    private boolean fireIsStarted=false;
    public GFire (Context context, int consenso){
        this.context=context;
        fire = FirebaseAnalytics.getInstance(context);
        mFCM=new GMessaging();
        startandstopFirebase(consenso);
    }

    public void startandstopFirebase(int consenso){
        Map<Integer, String> consent = new HashMap<Integer, String>();
        consent.put(0,"si");
        consent.put(1,"no");


        if (consenso == 0){       // abilita raccolta dati
            // The flag makes repeated calls with the same consent do nothing, so messaging is
            // started or stopped only when consent changes.
            if(!fireIsStarted) {
                fire.setUserProperty("allow_personalized_ads", "true");
                fire.setAnalyticsCollectionEnabled(true);
                fireIsStarted=true;
                mFCM.initFCM(context,consenso);
            }
        } else {                // disabilita raccolta dati
            if(fireIsStarted) {
                fire.setAnalyticsCollectionEnabled(false);
                fireIsStarted=false;
                mFCM.stopFCM(context);
            }
        }
    }
    public void logEvent_levelAchievement(int idNumber){
        Bundle params = new Bundle();
        // The level is sent as a string parameter, e.g. 5 becomes "5".
        params.putString("level", String.valueOf(idNumber));
        fire.logEvent("level_up", params);
    }


}
