/*
 * Holds the game's tuning numbers (difficulty coefficients, prices, rewards, limits) in a single
 * lazily created object, starting from the values written here. fetchData asks Firebase Remote
 * Config for fresh values and, once the fetch succeeds, overwrites the fields from it; until that
 * callback runs, and after a failed fetch, readers see the previous values. Values are read
 * straight from the public fields or through the getters, so changes show up whenever the callback
 * fires.
 */
package com.talbeto.detectivewho;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class GRem {
    private static final String TAG_R = "com.talbeto.detectivewho.diff";
    private static GRem instance;
    private int coeff_diff_facile=1;
    private int coeff_diff_normale=2;
    private int coeff_diff_difficile=3;

   /**
    * Public and non-final: any code can read them, and the Remote Config callback replaces them.
    */
   public int     NUM_CARATTERI_FORZA_A_CAPO=160;
   public int     LIVELLO_MAX=13;
   public int     PERSONAGGI_DISPONIBILI=15;
   public int     NUM_CANZONI_CORTE=4;
   public int     NUM_CANZONI=15;
   public int     CASI_COSTO_SOLUZIONE=50;
   public int     CASI_COSTO_RIPROVA=50;
   public int     REWARDS_DISPONIBILI=8;
   public int     REWARD_GIORNALIERA=50;
   public int     REWARD_SETTIMANALE=60;
   public int     REWARD_MENSILE=120;
   public int     ACHIEVEMENTS_DISPONIBILI=15;
   public int     PUNTI_XP_VIDEO_REWARD=50;
   public int     NUM_GADGET_DISPONIBILI=10;
   public int     PREZZO_GADGET_LEGGENDARI=2000;
   public int     PREZZO_GADGET_EPICI=1000;
   public int     PREZZO_GADGET_RARI=500;
   public int     PREZZO_GADGET_COMUNI=250;
   public int     PUNTI_XP_REWARD_CASO=15;
   public int     ANNO_GIOCO=2348;
   /**
    * Stays 0 until Remote Config supplies a positive value.
    */
   private int    starterAdAvvii=0;


    public static GRem getInstance() {
        // Creates the object on first call; later calls return the same one for the life of the
        // process.
        if(instance == null)   instance = new GRem();
        return instance;
    }
    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private GRem() {
            instance=this;
    }
    public int getCoeff_diff_facile() {
        return coeff_diff_facile;
    }
    public int getCoeff_diff_normale() {
        return coeff_diff_normale;
    }
    public int getCoeff_diff_difficile() {
        return coeff_diff_difficile;
    }
    public int getStarterAdAvvii() {
        return starterAdAvvii;
    }


    /**
     * Returns at once; the values change later, on the main thread, when fetchAndActivate
     * completes.
     */
    public void fetchData(){
        getRemoteConfigValues();
    }
    private void getRemoteConfigValues(){
        FirebaseRemoteConfig mFirebaseRemoteConfig= FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60*60) // 3600=1h
                .setFetchTimeoutInSeconds(2)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Loads in-app defaults from R.xml.remote_default into the shared FirebaseRemoteConfig, so
        // keys not set remotely fall back to that file.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_default);
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener( new OnCompleteListener<Boolean>(){
            @Override
            public void onComplete(@NonNull Task<Boolean> task){
                // On success every field below is overwritten, even when getResult is false and
                // nothing new was activated.
                if (task.isSuccessful()){
                    Log.i(TAG_R, "FCM parametri difficulties in remote config update: " + task.getResult());
                    // getLong returns a long and the cast keeps only its low 32 bits; a key
                    // missing both remotely and in the defaults reads as 0.
                    coeff_diff_facile=  (int) mFirebaseRemoteConfig.getLong("coeff_diff_facile");
                    coeff_diff_normale=  (int) mFirebaseRemoteConfig.getLong("coeff_diff_normale");
                    coeff_diff_difficile=  (int) mFirebaseRemoteConfig.getLong("coeff_diff_difficile");
                    int starterAdAvvii_=   (int) mFirebaseRemoteConfig.getLong("starterAdAvvii");
                    // Only a positive remote value replaces starterAdAvvii; 0 or a negative value
                    // keeps the current one, for example the starting 0.
                    if (starterAdAvvii_>0) starterAdAvvii = starterAdAvvii_;



                    // Unlike starterAdAvvii, these are assigned without any check, so a remote 0
                    // is stored as 0.
                    NUM_CARATTERI_FORZA_A_CAPO =  (int) mFirebaseRemoteConfig.getLong("NUM_CARATTERI_FORZA_A_CAPO");
                    LIVELLO_MAX =  (int) mFirebaseRemoteConfig.getLong("LIVELLO_MAX");
                    PUNTI_XP_REWARD_CASO =  (int) mFirebaseRemoteConfig.getLong("PUNTI_XP_REWARD_CASO");

                    ANNO_GIOCO =  (int) mFirebaseRemoteConfig.getLong("ANNO_GIOCO");
                    NUM_CANZONI_CORTE =  (int) mFirebaseRemoteConfig.getLong("NUM_CANZONI_CORTE");
                    NUM_CANZONI =  (int) mFirebaseRemoteConfig.getLong("NUM_CANZONI");
                    CASI_COSTO_SOLUZIONE =  (int) mFirebaseRemoteConfig.getLong("CASI_COSTO_SOLUZIONE");
                    CASI_COSTO_RIPROVA =  (int) mFirebaseRemoteConfig.getLong("CASI_COSTO_RIPROVA");
                    REWARDS_DISPONIBILI =  (int) mFirebaseRemoteConfig.getLong("REWARDS_DISPONIBILI");
                    REWARD_GIORNALIERA =  (int) mFirebaseRemoteConfig.getLong("REWARD_GIORNALIERA");
                    REWARD_SETTIMANALE =  (int) mFirebaseRemoteConfig.getLong("REWARD_SETTIMANALE");
                    REWARD_MENSILE =  (int) mFirebaseRemoteConfig.getLong("REWARD_MENSILE");
                    ACHIEVEMENTS_DISPONIBILI =  (int) mFirebaseRemoteConfig.getLong("ACHIEVEMENTS_DISPONIBILI");
                    PUNTI_XP_VIDEO_REWARD =  (int) mFirebaseRemoteConfig.getLong("PUNTI_XP_VIDEO_REWARD");
                    NUM_GADGET_DISPONIBILI =  (int) mFirebaseRemoteConfig.getLong("NUM_GADGET_DISPONIBILI");
                    PREZZO_GADGET_LEGGENDARI =  (int) mFirebaseRemoteConfig.getLong("PREZZO_GADGET_LEGGENDARI");
                    PREZZO_GADGET_EPICI =  (int) mFirebaseRemoteConfig.getLong("PREZZO_GADGET_EPICI");
                    PREZZO_GADGET_RARI =  (int) mFirebaseRemoteConfig.getLong("PREZZO_GADGET_RARI");
                    PREZZO_GADGET_COMUNI =  (int) mFirebaseRemoteConfig.getLong("PREZZO_GADGET_COMUNI");

                    Log.i(TAG_R, "FCM parametri letti: " + coeff_diff_facile+"/"+coeff_diff_normale+"/"+coeff_diff_difficile);
                } else {
                    // A failed fetch leaves all fields as they were, which the log line below
                    // reports for the three coefficients.
                    Log.e(TAG_R, "FCM config fetch in errore");
                    Log.i(TAG_R, "FCM parametri default: " + coeff_diff_facile+"/"+coeff_diff_normale+"/"+coeff_diff_difficile);
                }
            }
        });
    }
}
