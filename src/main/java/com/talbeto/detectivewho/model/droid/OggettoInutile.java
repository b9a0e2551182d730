/*
 * Builds an object clue with no true/false trait. Its value is a random number drawn between 1 and
 * NUM_OGGETTI_INUTILI and used as a resource key suffix. The text is shown upper-cased, and the
 * card is always an object card with an extra clue available.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

public class OggettoInutile extends Indizio {


    int NUM_OGGETTI_INUTILI = 100;

    public OggettoInutile(Context context) {
        super(context);

        // valore has to be set first, since getDescrizione builds its resource key from it, and
        // getDescrizione has to precede getIndizioExtra, which reads the immagine it sets.
        valore = getValore();
        descrizioneIndizio = getDescrizione(numIndizi);
        indizioExtra = getIndizioExtra();
    }

    @Override
    public String setId() {
        return "oggettoinutile";
    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.ui_carta_oggetto);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.oggetto;
    }

    @Override
    public String getValoreConfronto() {
        return valore;
    }

    @Override
    public String getValore() {
        return String.valueOf(Utility.getNumero(1,NUM_OGGETTI_INUTILI));
    }

    @Override
    public String getDescrizione(int numIndizi) {

        String testo = Utility.getValoreDaChiaveRisorsaFile("oggetto_inutile_"+valore,context);

        // The marker is fixed as "OG_", so every instance gets carta_oggetto, the impronte
        // explanation and indizioExtraDisponibile set to true.
        immagine = getImmagine("OG_");

        return testo.toUpperCase()+". ";
    }

    @Override
    public String getImmagine(String testoIndizio) {


        String risposta = "carta_scenacrimine";

        if(testoIndizio.contains("SC_"))
            return risposta;
        else if(testoIndizio.contains("OG_")){
            risposta = "carta_oggetto";
            spiegazione = context.getString(R.string.indizio_extra_impronte_spiegazione);
            indizioExtraDisponibile = true;
        }
        else if(testoIndizio.contains("TE_"))
            risposta = "carta_testimone";
        else if(testoIndizio.contains("VI_"))
            risposta = "carta_vittima";

        return risposta;

    }

    @Override
    public Boolean setVisibilità() {
        return true;
    }

    @Override
    public String getIndizioExtra() {
        return  new IndiziExtraNascosti(immagine, context).stringaInizializzazione;
    }

    @Override
    public int getNumIndizi() {
       return 1;
    }
}
