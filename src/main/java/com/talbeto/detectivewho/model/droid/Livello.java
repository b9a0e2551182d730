/*
 * Maps level points to a player level and builds the text showing level progress. getDatiLivello
 * turns points into a level number and band bounds, and visualizzaStatoLivello uses them to show
 * the points still needed. getLivelloDifficoltà maps a level to a difficulty from 1 to 5, and
 * getReward maps a level to a reward. There are twelve fixed bands, plus a top band whose level
 * number comes from Parametri.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.Parametri;
import com.talbeto.detectivewho.R;
import com.talbeto.detectivewho.appSettings;

public class Livello {

    public static String visualizzaStatoLivello(Context context){
        String returnVal = context.getString(R.string.livello_msg_spiegazione_punteggio);
        appSettings.getset_integer(context,"livello",1,false,0);
        int punteggioLivello = appSettings.getset_integer(context,"livelloPunteggio",0,false,0);
        // Gap to the band's upper bound, e.g. 150 points → level 3, band 101–200 → 50 still
        // needed.
        int differenzaPunteggioAttuale = getDatiLivello(punteggioLivello)[2]-punteggioLivello;
        // XXX takes the current points and YYY the gap.
        returnVal = returnVal.replace("XXX", String.valueOf(punteggioLivello)).replace("YYY", String.valueOf(differenzaPunteggioAttuale));
        return returnVal;
    }

    /**
     * Returns {level, lower bound, upper bound}. Upper bounds are inclusive: 50 is still level 1
     * and 51 starts level 2, and each upper bound is at least double the previous one. Negative
     * points fall into level 1, and everything above 512000 gets the top band with 2048000 as its
     * upper bound.
     */
    public static int[] getDatiLivello(int punteggioLivello) {
        int[] returnVal = new int[3];
        if (punteggioLivello < 51) {
            returnVal[0] = 1;
            returnVal[1] = 0;
            returnVal[2] = 50;
        } else if (punteggioLivello >= 51 && punteggioLivello < 101) {
            returnVal[0] = 2;
            returnVal[1] = 51;
            returnVal[2] = 100;
        } else if (punteggioLivello >= 101 && punteggioLivello < 201) {
            returnVal[0] = 3;
            returnVal[1] = 101;
            returnVal[2] = 200;
        } else if (punteggioLivello >= 201 && punteggioLivello <  501) {
            returnVal[0] = 4;
            returnVal[1] = 201;
            returnVal[2] = 500;
        }  else if (punteggioLivello >= 501 && punteggioLivello <  1001) {
            returnVal[0] = 5;
            returnVal[1] = 501;
            returnVal[2] = 1000;
        }  else if (punteggioLivello >= 1001 && punteggioLivello <  2001) {
            returnVal[0] = 6;
            returnVal[1] = 1001;
            returnVal[2] = 2000;
        }  else if (punteggioLivello >= 2001 && punteggioLivello <  4001) {
            returnVal[0] = 7;
            returnVal[1] = 2001;
            returnVal[2] = 4000;
        }  else if (punteggioLivello >= 4001 && punteggioLivello <  8001) {
            returnVal[0] = 8;
            returnVal[1] = 4001;
            returnVal[2] = 8000;
        }  else if (punteggioLivello >= 8001 && punteggioLivello <  32001) {
            returnVal[0] = 9;
            returnVal[1] = 8001;
            returnVal[2] = 32000;
        }  else if (punteggioLivello >= 32001 && punteggioLivello <  128001) {
            returnVal[0] = 10;
            returnVal[1] = 32001;
            returnVal[2] = 128000;
        }  else if (punteggioLivello >= 128001 && punteggioLivello <  256001) {
            returnVal[0] = 11;
            returnVal[1] = 128001;
            returnVal[2] = 256000;
        }  else if (punteggioLivello >= 256001 && punteggioLivello <  512001) {
            returnVal[0] = 12;
            returnVal[1] = 256001;
            returnVal[2] = 512000;
        } else {
            // The top level number comes from Parametri.LIVELLO_MAX() rather than a literal, so
            // this branch follows whatever that method returns.
            returnVal[0] = Parametri.LIVELLO_MAX();
            returnVal[1] = 512001;
            returnVal[2] = 2048000;
        }
        return returnVal;
    }



    public static int getLivelloDifficoltà(int LivelloGiocatore){
        // Levels 1–2 → 1, 3–4 → 2, 5–7 → 3, 8–10 → 4, and anything else, including 0 and levels
        // above 10, → 5. The initial 2 is always overwritten.
        int ranking = 2;
        switch (LivelloGiocatore){
            case 1:
            case 2:
                ranking = 1;
                break;
            case 3:
            case 4:
                ranking = 2;
                break;
            case 5:
            case 6:
            case 7:
                ranking = 3;
                break;
            case 8:
            case 9:
            case 10:
                ranking = 4;
                break;
            default:
                ranking = 5;
                break;
        }
        return ranking;
    }

    public static int getReward(int livelloGiocatore){
        // Level 1 and numbers outside 2–13 give 0; e.g. level 4 gives 1000.
        int returnReward = 0;
        switch (livelloGiocatore) {
            case 2:
                returnReward = 200;
                break;
            case 3:
                returnReward = 400;
                break;
            case 4:
                returnReward = 1000;
                break;
            case 5:
                returnReward = 1500;
                break;
            case 6:
                returnReward = 2000;
                break;
            case 7:
                returnReward = 2500;
                break;
            case 8:
                returnReward = 3000;
                break;
            case 9:
                returnReward = 4000;
                break;
            case 10:
                returnReward = 5000;
                break;
            case 11:
                returnReward = 10000;
                break;
            case 12:
                returnReward = 50000;
                break;
            case 13:
                returnReward = 100000;
                break;
        }
        return returnReward;
    }
}
