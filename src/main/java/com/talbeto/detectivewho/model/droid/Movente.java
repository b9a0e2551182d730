package com.talbeto.detectivewho.model.droid;

import android.content.Context;

public class Movente {

    public int percentualeMovente;
    public String descrizioneMovente;
    public int prezzoXP;
    public Context context;

    /**
     * prezzoXP is 5 per clue found, e.g. 4 clues → 20. With isDifficolta02, a draw below 20 means
     * no motive (0%), otherwise 10–90. Without it, the cut is 50 and the range is 10–50.
     */
    public Movente(boolean isDifficolta02, int indiziTrovati, Context context){

        this.context = context;
        int tmpNum = Utility.getNumero(1,100);
        prezzoXP = indiziTrovati * 5;
        if (isDifficolta02){
            if (tmpNum < 20){
                //Nessun movente
                descrizioneMovente = Utility.getValoreDaChiaveRisorsaFile("tratto_movente_nessuno_val_"+String.valueOf(Utility.getNumero(1,4)),this.context);
                percentualeMovente = 0;
            }
            else{
                descrizioneMovente = generaMovente();
                //Calcola il valore del movente.
                percentualeMovente = Utility.getNumero(10,90);
            }
        }
        else{
            if (tmpNum < 50){
                //Nessun movente
                descrizioneMovente = Utility.getValoreDaChiaveRisorsaFile("tratto_movente_nessuno_val_"+String.valueOf(Utility.getNumero(1,4)),this.context);
                percentualeMovente = 0;
            }
            else{
                descrizioneMovente = generaMovente();
                percentualeMovente = Utility.getNumero(10,50);
            }
        }

    }

    //Genera la chiave di movente e carica il valore dalle risorse
    public String generaMovente() {
        // Every number this draw can return needs a matching tratto_movente_val_ resource key.
        int quantiMoventi = Utility.getNumero(1,51);
        return Utility.getValoreDaChiaveRisorsaFile("tratto_movente_val_"+String.valueOf(quantiMoventi),context);
    }

}
