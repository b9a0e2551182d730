/*
 * Builds a face question from its id: ids 1 to 4 load their text from the resource key
 * dw_facciadomanda_<id>, so id 2 reads dw_facciadomanda_2, and all four get the type eta.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

public class FacciaDomanda {
    public int Id;
    public String domanda;
    public int risposta_default;
    Context context;
    public FacciaDomandaTipo tipologia;

    public FacciaDomanda(int id,Context context){
        this.Id = id;
        this.context = context;
        risposta_default = 0;
        // Any id outside 1 to 4 matches no case and leaves domanda and tipologia null.
        switch(id){
            case 1:
                domanda = Utility.getValoreDaChiaveRisorsaFile("dw_facciadomanda_"+ String.valueOf(Id),this.context);
                this.tipologia = FacciaDomandaTipo.eta;
                break;
            case 2:
                domanda = Utility.getValoreDaChiaveRisorsaFile("dw_facciadomanda_"+ String.valueOf(Id),this.context);
                this.tipologia = FacciaDomandaTipo.eta;
                break;
            case 3:
                domanda = Utility.getValoreDaChiaveRisorsaFile("dw_facciadomanda_"+ String.valueOf(Id),this.context);
                this.tipologia = FacciaDomandaTipo.eta;
                break;
            case 4:
                domanda = Utility.getValoreDaChiaveRisorsaFile("dw_facciadomanda_"+ String.valueOf(Id),this.context);
                this.tipologia = FacciaDomandaTipo.eta;
                break;
        }
    }
}
