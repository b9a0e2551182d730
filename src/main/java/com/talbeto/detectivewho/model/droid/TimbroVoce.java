/*
 * Voice-timbre trait clue. A random voice type is kept in tipoVOCE, and its localized label
 * becomes the clue value. Comparisons use the enum name rather than the label. A random resource
 * template supplies the card image and a text in which _VOCE_ becomes the upper-cased label. The
 * forced constructor path either keeps a given voice or guarantees a different one.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

public class TimbroVoce extends Indizio {

    /**
     * Voice chosen for this clue; getValoreConfronto depends on it, so it is set on both the
     * forced and the random path.
     */
    public tipoVoce tipoVOCE;

    public TimbroVoce(boolean forzato, boolean invertito, tipoVoce valore_forzato, Context context) {
        super(context);

        if ( forzato )
           this.valore = getValoreForzato(valore_forzato, forzato, invertito);
        else
            this.valore = getValore();

        // getDescrizione needs valore already filled in, and it sets immagine, which
        // getIndizioExtra uses.
        this.descrizioneIndizio = getDescrizione(this.numIndizi);
        indizioExtra = getIndizioExtra();
    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_voce_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.voce;
    }

    /**
     * Maps a random number onto the eight voices; any number outside cases 1 to 8 leaves the acuta
     * default.
     */
    public tipoVoce generaVoce() {
        int opz = Utility.getNumero(1, 9);
        tipoVoce tv = tipoVoce.acuta;
        switch ( opz ) {
            case 1:
                tv = tipoVoce.acuta;
                break;
            case 2:
                tv = tipoVoce.dolce;
                break;
            case 3:
                tv = tipoVoce.gracchiante;
                break;
            case 4:
                tv = tipoVoce.rauca;
                break;
            case 5:
                tv = tipoVoce.squillante;
                break;
            case 6:
                tv = tipoVoce.stridula;
                break;
            case 7:
                tv = tipoVoce.tenorile;
                break;
            case 8:
                tv = tipoVoce.suadente;
                break;
        }

        return tv;
    }


    @Override
    public String getValoreConfronto() {
        // Uses the enum name, so two suspects compare equal whatever language the labels are in.
        return String.valueOf(tipoVOCE);
    }

    /**
     * Stores the drawn voice in tipoVOCE, then returns its localized label; the local valore
     * shadows the field, and the constructor assigns the result.
     */
    @Override
    public String getValore() {
        tipoVOCE = generaVoce();

        String valore = "";
        switch ( tipoVOCE ) {
            case acuta:
                valore = context.getString(R.string.tratto_voce_val_1);
                break;
            case dolce:
                valore = context.getString(R.string.tratto_voce_val_2);
                break;
            case gracchiante:
                valore = context.getString(R.string.tratto_voce_val_3);
                break;
            case rauca:
                valore = context.getString(R.string.tratto_voce_val_4);
                break;
            case squillante:
                valore = context.getString(R.string.tratto_voce_val_5);
                break;
            case stridula:
                valore = context.getString(R.string.tratto_voce_val_6);
                break;
            case tenorile:
                valore = context.getString(R.string.tratto_voce_val_7);
                break;
            case suadente:
                valore = context.getString(R.string.tratto_voce_val_8);
                break;
        }

        return valore;
    }

    /**
     * Not inverted: draws voices until one differs from the given voice, so this suspect is
     * guaranteed not to match it. Inverted: keeps the given voice as is. In both cases tipoVOCE
     * and the field valore end up set.
     */
    public String getValoreForzato(tipoVoce valore_forzato, boolean forzato, boolean invertito) {
        if ( !invertito ) {
            tipoVoce voce = valore_forzato;
            while (voce == valore_forzato) {
                voce = generaVoce();
            }
            valore_forzato = voce;
        }
        tipoVOCE = valore_forzato;

        switch (tipoVOCE) {
            case acuta:
                valore = context.getString(R.string.tratto_voce_val_1);
                break;
            case dolce:
                valore = context.getString(R.string.tratto_voce_val_2);
                break;
            case gracchiante:
                valore = context.getString(R.string.tratto_voce_val_3);
                break;
            case rauca:
                valore = context.getString(R.string.tratto_voce_val_4);
                break;
            case squillante:
                valore = context.getString(R.string.tratto_voce_val_5);
                break;
            case stridula:
                valore = context.getString(R.string.tratto_voce_val_6);
                break;
            case tenorile:
                valore = context.getString(R.string.tratto_voce_val_7);
                break;
            case suadente:
                valore = context.getString(R.string.tratto_voce_val_8);
                break;
        }

        return valore;
    }

    @Override
    public String getDescrizione(int numero_indizio) {
        // immagine della carta
        int num = Utility.getNumero(1, numero_indizio);
        // Template format is "cardKey|text"; the first part picks the card image, and the second
        // has _VOCE_ replaced with the upper-cased label, for example a rauca voice shows its
        // tratto_voce_val_4 text in capitals.
        String descrizione_immagine_full = Utility.getValoreDaChiaveRisorsaFile("tratto_voce_indizio_"+String.valueOf(num), context);

        String[] descrizioni = descrizione_immagine_full.split("\\|");
        String descrizione = descrizioni[1];

        this.immagine = getImmagine(descrizioni[0]);
        descrizione = descrizione.replace("_VOCE_", valore.toUpperCase());

        return descrizione;
    }

    /**
     * SC_ or an unrecognised key gives the crime-scene card; OG_ and TE_ also set the explanation
     * and make the extra clue available.
     */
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
        return false;
    }

    @Override
    public String getIndizioExtra() {
        return new IndiziExtraNascosti(this.immagine, context).stringaInizializzazione;
    }

    @Override
    public int getNumIndizi() {
        return 3;
    }

    @Override
    public String setId() {
        return "voce";
    }
}
