/*
 * Adds the given XP to the stored "puntiXP" balance by reading it, with a default of 0, and
 * writing back the sum.
 */
package com.talbeto.detectivewho;

import android.content.Context;

public class CaricaModuli {

    /**
     * Adds xp to the player's XP balance.
     */
    public static void aggiornaPuntiXP(int xp, Context context) {
        int puntiXP = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
        appSettings.getset_integer(context, "puntiXP", 0, true, puntiXP + xp);
    }
}
