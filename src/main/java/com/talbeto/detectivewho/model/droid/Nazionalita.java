/*
 * Clue naming a person's nation of birth, either drawn from a new Anagrafica or forced to match or
 * differ from a given nation. Once valore is set, the constructor builds the description, which
 * also picks the card image. It then builds the extra clue from that image.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

public class Nazionalita extends Indizio {

    public Nazionalita(boolean forzato, boolean valorePositivo, String nazioneNascita, Context context){
        super(context);
        if (forzato){
            this.valore = getValoreForzato(nazioneNascita, forzato, valorePositivo);
        }
        else{
            this.valore = getValore();
        }
        descrizioneIndizio = getDescrizione(getNumIndizi());
        indizioExtra = getIndizioExtra();
    }


    @Override
    public String setId() {
        return "nazionalita";
    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_nazionalita_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.nazionalita;
    }

    @Override
    public int getNumIndizi() {
        return 2;
    }

    @Override
    public String getValoreConfronto() {
        return valore;
    }

    @Override
    public String getValore() {
        // Builds a whole Anagrafica just to read its nazioneNascita. It also stores that value in
        // valore as a side effect, besides returning it.
        Anagrafica tmp = new Anagrafica(context);
        valore = tmp.nazioneNascita;
        return valore;
    }

    public String getValoreForzato(String nazione, boolean forzato, boolean valorePositivo){
        String returnValue = nazione;
        Anagrafica tmp;
        // With valorePositivo the given nation is returned as it is, even when null.
        if (valorePositivo)
            return returnValue;

        // Redraws until the nation differs from nazione. The loop has no cap, so it relies on
        // Anagrafica producing more than one nation.
        do{
            tmp = new Anagrafica(context);
            returnValue = tmp.nazioneNascita;
        }while (returnValue.equals(nazione));
        return returnValue;
    }

    @Override
    public String getDescrizione(int valMax) {
        String tmp = "tratto_nazionalita_indizio_"+String.valueOf(Utility.getNumero(1,valMax));
        tmp = Utility.getValoreDaChiaveRisorsaFile(tmp,context);
        //Ottengo immagine da utilizzare
        String[] tmpArr = tmp.split("\\|");
        //Carico l'immagine in base al primo elemento del test
        immagine = getImmagine(tmpArr[0]);
        //Carico descrizione dal secondo elemento del test
        tmp = tmpArr[1].replace("_NAZIONALITA_", valore.toUpperCase());
        return tmp;
    }

    @Override
    public String getImmagine(String tipo) {
        // SC_ is tested first and wins. OG_ and TE_ also set spiegazione and make the extra clue
        // available.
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
    public String getIndizioExtra() {
        // Depends on immagine, which was set while getDescrizione ran in the constructor.
        return new IndiziExtraNascosti(immagine, context).stringaInizializzazione;
    }


}
