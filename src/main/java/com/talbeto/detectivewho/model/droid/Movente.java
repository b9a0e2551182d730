package com.talbeto.detectivewho.model.droid;

import android.content.Context;

public class Movente {

    public int percentualeMovente;
    public String descrizioneMovente;
    public int prezzoXP;
    public Context context;

    /**
     * prezzoXP is 5 per difficulty level, e.g. 4 → 20. With colpevole, a draw below 20 means
     * no motive (0%), otherwise 10–90. Without it, the cut is 50 and the range is 10–50.
     */
    public Movente(boolean colpevole, int difficolta, Context context){

        this.context = context;
        int estrazione = Utility.getNumero(1,100);
        prezzoXP = difficolta * 5;
        if (colpevole){
            if (estrazione < 20){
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
            if (estrazione < 50){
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
        return Utility.getValoreDaChiaveRisorsaFile("tratto_movente_val_"+String.valueOf(Utility.getNumero(1,51)),context);
    }

}
