/*
 * Maps league points to one of five ranks and builds the player's rank summary from stored
 * settings. getDatiRank turns a point total into a rank number and band bounds, and getNomeLega
 * turns a rank number into its display name. getLivelloDifficoltà and getReward map a rank to a
 * difficulty and a reward.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.MainActivity;
import com.talbeto.detectivewho.R;
import com.talbeto.detectivewho.appSettings;

public class Lega {


    public static String visualizzaStatoRank(Context context){
        // The template comes from MainActivity.context, while the stored values are read through
        // the context argument.
        String returnVal = MainActivity.context.getString(R.string.lega_msg_spiegazione_punteggio);
        int rank = appSettings.getset_integer(context,"rank",1,false,0);
        int punti = appSettings.getset_integer(context,"rankPunteggio",0,false,0);
        int punteggioTotale  = appSettings.getset_integer(context,"BT_IQ_Score",0,false,0);
        // Points still needed to reach the top of the current band, e.g. 700 points → band
        // 501–1000 → 300. The league name instead comes from the stored rank, which this method
        // does not check against punti.
        int puntiMancanti = getDatiRank(punti)[2]-punti;
        String rankAttuale = getNomeLega(rank, context);
        returnVal = returnVal.replace("XXX", String.valueOf(punti)).replace("YYY", String.valueOf(puntiMancanti)).replace("NOME_LEGA", rankAttuale).replace("ZZZ", String.valueOf(punteggioTotale));
        return returnVal;
    }


    //1-BRONZO
    //2-ARGENTO
    //3-ORO
    //4-PLATINO
    //5-MASTER

    public static int MAX_RANK=5;

    /**
     * Returns {rank, lower bound, upper bound}. Zero and negative totals fall into rank 1, and
     * anything above 4000 is MASTER, with 100000 as its upper bound whatever the total.
     */
    public static int[] getDatiRank(int punteggio) {
        int[] returnVal = new int[3];
        if (punteggio <= 500) {
            returnVal[0] = 1;
            returnVal[1] = 0;
            returnVal[2] = 500;
        } else if (punteggio >= 501 && punteggio <= 1000) {
            returnVal[0] = 2;
            returnVal[1] = 501;
            returnVal[2] = 1000;
        } else if (punteggio >= 1001 && punteggio <= 2000) {
            returnVal[0] = 3;
            returnVal[1] = 1001;
            returnVal[2] = 2000;
        } else if (punteggio >= 2001 && punteggio <= 4000) {
            returnVal[0] = 4;
            returnVal[1] = 2001;
            returnVal[2] = 4000;
        } else {
            returnVal[0] = MAX_RANK;
            returnVal[1] = 4001;
            returnVal[2] = 100000;
        }
        return returnVal;
    }

    public static String getNomeLega(int lega, Context context) {
        // Rank numbers outside 1–5 keep the bronze name.
        String returnVal = context.getString(R.string.lega_bronzo);
        switch (lega) {
            case 1:
                returnVal = context.getString(R.string.lega_bronzo);
                break;
            case 2:
                returnVal = context.getString(R.string.lega_argento);
                break;
            case 3:
                returnVal = context.getString(R.string.lega_oro);
                break;
            case 4:
                returnVal = context.getString(R.string.lega_platino);
                break;
            case 5:
                returnVal = context.getString(R.string.lega_master);
                break;
        }
        return returnVal;
    }

    public static int getLivelloDifficoltà(int lega){
        // Every input reaches a case, so the initial 4 is always overwritten; values other than
        // 1–4 map to 5.
        int ranking = 4;
        switch (lega){
            case 1:
                ranking = 1;
                break;
            case 2:
                ranking = 2;
                break;
            case 3:
                ranking = 3;
                break;
            case 4:
                ranking = 4;
                break;
            default:
                ranking = 5;
                break;
        }
        return ranking;
    }

    //1-BRONZO
    //2-ARGENTO
    //3-ORO
    //4-PLATINO
    //5-MASTER
    public static int getReward(int lega){
        // Ranks outside 1–5 give a reward of 0.
        int returnReward = 0;
        switch (lega) {
            case 1:
                returnReward = 200;
                break;
            case 2:
                returnReward = 500;
                break;
            case 3:
                returnReward = 1000;
                break;
            case 4:
                returnReward = 2000;
                break;
            case 5:
                returnReward = 2500;
                break;
            default:
                break;
        }
        return returnReward;
    }
}
