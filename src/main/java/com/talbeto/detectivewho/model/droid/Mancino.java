/*
 * Clue saying whether a person is left-handed. The constructor settles isMancino, then derives the
 * localized valore, then a description from a resource text that also picks the card image, and
 * finally the hidden extra clue from that image. These steps run in that order because each one
 * reads the previous step's result.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

public class Mancino extends Indizio {
    public boolean isMancino;

    /**
     * When forced, valorePositivo copies mancinoForzato into isMancino, and otherwise inverts it. When
     * not forced, the value comes from generaMancino.
     */
    public Mancino(boolean forzato, boolean valorePositivo, boolean mancinoForzato, Context context){
        super(context);
        if (forzato){
            if (valorePositivo){
                this.isMancino = mancinoForzato;
            }
            else{
                this.isMancino = !mancinoForzato;
            }
        }
        else{
            this.isMancino = generaMancino();
        }
        valore = getValore();
        descrizioneIndizio = getDescrizione(numIndizi);
        indizioExtra = getIndizioExtra();

    }

    /**
     * True for draws 1 to 3 of the requested range 1–10, so left-handed is the minority outcome
     * when the draw is uniform.
     */
    public boolean generaMancino(){
        int tipoNum = Utility.getNumero(1,10);
        return tipoNum <= 3;
    }

    @Override
    public String setId() {
        return "mancino";
    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_mancino_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.mancino;
    }

    @Override
    public int getNumIndizi() {
        // With 1 as the maximum, getDescrizione always asks for a number from 1 to 1 when building
        // the resource key.
        return 1;
    }


    @Override
    public String getValoreConfronto() {
        return valore;
    }

    @Override
    public String getValore() {
        String tmp;
        // getValoreConfronto returns this localized text, so comparison depends on the display
        // string.
        if (isMancino){
            tmp = context.getString(R.string.tratto_mancino_val_1);
        }
        else
            tmp = context.getString(R.string.tratto_mancino_val_2);
        return tmp;
    }

    @Override
    public String getDescrizione(int valMax) {
        String tmp = "tratto_mancino_indizio_"+String.valueOf(Utility.getNumero(1,valMax));
        tmp = Utility.getValoreDaChiaveRisorsaFile(tmp,context);
        //Ottengo immagine da utilizzare
        String[] tmpArr = tmp.split("\\|");
        //Carico l'immagine in base al primo elemento del test
        immagine = getImmagine(tmpArr[0]);
        //Carico descrizione dal secondo elemento del test
        tmp = tmpArr[1].replace("_MANCINO_",valore.toUpperCase());
        return tmp;
    }

    @Override
    public String getImmagine(String tipo) {
        // SC_ is checked first, so a code holding it maps to the crime scene card even if it also
        // holds OG_, TE_ or VI_.
        String returnVal = "carta_scenacrimine";
        if (!tipo.contains("SC_")){
            if (tipo.contains("OG_")) {
                returnVal = "carta_oggetto";
                spiegazione = context.getString(R.string.indizio_extra_impronte_spiegazione);
                indizioExtraDisponibile = true;

            } else if (tipo.contains("TE_")) {
                returnVal = "carta_testimone";
                spiegazione = context.getString(R.string.indizio_extra_identifica_spiegazione);
                indizioExtraDisponibile = true;
            } else if (tipo.contains("VI_")) {
                returnVal = "carta_vittima";
            }
        }

        return returnVal;
    }

    @Override
    public Boolean setVisibilità() {
        return true;
    }

    @Override
    public String getIndizioExtra(){
        return new IndiziExtraNascosti(immagine, context).stringaInizializzazione;
    }

}
