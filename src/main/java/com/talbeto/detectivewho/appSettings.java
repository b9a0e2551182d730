package com.talbeto.detectivewho;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored settings. Every getset_ method reads the value of chiave (or predefinito when it was never
 * stored) when scrivi is false, and stores valore when scrivi is true. Any Context works, also the
 * bare one given to attachBaseContext.
 */
public class appSettings {

    public static boolean EffettiSonoriDefault = true;
    public static boolean MusicaDefault = true;

    private static final String NOME_PREFERENZE = "appSettings";

    private static SharedPreferences getPreferenze(Context context) {
        return context.getSharedPreferences(NOME_PREFERENZE, Context.MODE_PRIVATE);
    }

    public static int getset_integer(Context context, String chiave, int predefinito, boolean scrivi, int valore) {
        if (scrivi) {
            getPreferenze(context).edit().putInt(chiave, valore).apply();
            return valore;
        }
        return getPreferenze(context).getInt(chiave, predefinito);
    }

    public static boolean getset_boolean(Context context, String chiave, boolean predefinito, boolean scrivi, boolean valore) {
        if (scrivi) {
            getPreferenze(context).edit().putBoolean(chiave, valore).apply();
            return valore;
        }
        return getPreferenze(context).getBoolean(chiave, predefinito);
    }

    public static String getset_stringa(Context context, String chiave, String predefinito, boolean scrivi, String valore) {
        if (scrivi) {
            getPreferenze(context).edit().putString(chiave, valore).apply();
            return valore;
        }
        return getPreferenze(context).getString(chiave, predefinito);
    }
}
