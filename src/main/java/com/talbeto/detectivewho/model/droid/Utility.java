package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Static helpers: random numbers, resources looked up by name, in-place shuffles.
 */
public class Utility {

    private static final Random random = new Random();

    /**
     * A random int from a to b-1 (b excluded), or a when b is not above a. Callers pass a list's
     * size as b, and diff_max+1 to reach diff_max.
     */
    public static int getNumero(int a, int b) {
        if (b <= a)
            return a;
        return a + random.nextInt(b - a);
    }

    /**
     * Text of the string resource named chiave. A missing name throws Resources.NotFoundException.
     */
    public static String getValoreDaChiaveRisorsaFile(String chiave, Context context) {
        return context.getString(getIdRisorsa(chiave, "string", context));
    }

    // Drawable id of the given name, 0 when there is none.
    public static int getDrawableDaChiaveRisorsaFile(String chiave, Context context) {
        return getIdRisorsa(chiave, "drawable", context);
    }

    // Raw (sound) id of the given name, 0 when there is none.
    public static int getSuonoDaChiaveRisorsaFile(String chiave, Context context) {
        return getIdRisorsa(chiave, "raw", context);
    }

    private static int getIdRisorsa(String chiave, String tipo, Context context) {
        return context.getResources().getIdentifier(chiave, tipo, context.getPackageName());
    }

    public static void ShuffleListIndizi(ArrayList<Indizio> lista) {
        Collections.shuffle(lista, random);
    }

    public static void ShuffleListSospettati(ArrayList<Sospettato> lista) {
        Collections.shuffle(lista, random);
    }
}
