/*
 * Filler witness card that carries a random testimony with no value for the investigation. The
 * value is an index from 1 to 30, which selects the resource key testimonianza_inutile_N. The card
 * is always shown as a witness with an extra clue, and unlike the trait clues in the same package
 * it is visible.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

public class TestimonianzaInutile extends Indizio {

    /**
     * Upper bound for the testimony index; the matching resource keys must exist for every number
     * it allows.
     */
    int NUM_TESTIMONIANZE_INUTILI = 30;

    public TestimonianzaInutile(Context context) {
        super(context);

        // The value must be set before getDescrizione, because the description key is built from
        // it.
        this.valore = getValore();
        this.descrizioneIndizio = getDescrizione(this.numIndizi);
        indizioExtra = getIndizioExtra();
    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.ui_carta_testimone);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        // Reported under the relazione clue type.
        return tipoIndizio.relazione;
    }

    @Override
    public String getValoreConfronto() {
        return this.valore;
    }

    @Override
    public String getValore() {
        int indice = Utility.getNumero(1, NUM_TESTIMONIANZE_INUTILI);
        return String.valueOf(indice);
    }

    @Override
    public String getDescrizione(int numero_indizio) {
        // Ignores numero_indizio: the text comes straight from the index, and the image is forced
        // to the witness card by the TE_ key, which also enables the extra clue.
        String testimonianza = Utility.getValoreDaChiaveRisorsaFile("testimonianza_inutile_"+this.valore, context);
        this.immagine = getImmagine("TE_");
        return testimonianza;
    }

    @Override
    public String getImmagine(String chiaveCarta) {
        String url = "carta_scenacrimine";
        if ( !chiaveCarta.contains("SC_") ) {
            if (chiaveCarta.contains("OG_")) {
                spiegazione = context.getString(R.string.indizio_extra_impronte_spiegazione);
                indizioExtraDisponibile = true;
                url = "carta_oggetto";
            } else if (chiaveCarta.contains("TE_")) {
                spiegazione = context.getString(R.string.indizio_extra_identifica_spiegazione);
                indizioExtraDisponibile = true;
                url = "carta_testimone";
            } else if (chiaveCarta.contains("VI_"))
                url = "carta_vittima";
        }
        return url;
    }

    @Override
    public Boolean setVisibilità() {
        return true;
    }

    @Override
    public String getIndizioExtra() {
        return new IndiziExtraNascosti(this.immagine, context).stringaInizializzazione;
    }

    @Override
    public int getNumIndizi() {
        return 1;
    }

    @Override
    public String setId() {
        return "testimonianzainutile";
    }
}
