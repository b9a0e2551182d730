/*
 * Phone-number trait clue. It produces a random nine-digit number from 310000001 to 319999991 as
 * text. Only the last four digits matter when suspects are compared and when the clue is shown. A
 * random template is then loaded from the resource file to choose the card image and the text.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

public class Telefono extends Indizio {

    public String telefono;

    /**
     * Order matters: the value must exist before getDescrizione substitutes its last four digits,
     * and getDescrizione sets immagine, which getIndizioExtra reads.
     */
    public Telefono(boolean forzato, boolean invertito, String valore_forzato, Context context) {
        super(context);

        if ( forzato )
            this.valore = getValoreForzato(valore_forzato, forzato, invertito);
        else
            this.valore = getValore();

        this.descrizioneIndizio = getDescrizione(this.numIndizi);
        indizioExtra = getIndizioExtra();
    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_telefono_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.telefono;
    }

    /**
     * Compares only the last four digits; for example, 312345678 yields "5678".
     */
    @Override
    public String getValoreConfronto() {
        return valore.substring(valore.length()-4, valore.length());
    }

    @Override
    public String getValore() {
        telefono = generaTelefono();
        valore = telefono;
        return valore;
    }

    /**
     * When not inverted, rerolls until the last four digits differ from the forced number's. When
     * inverted, keeps the first five digits of a fresh number and appends the forced ending:
     * forced 315551234 can become 31877 + 1234 = 318771234.
     */
    public String getValoreForzato(String valore_forzato, boolean forzato, boolean invertito) {
        String tel = generaTelefono();
        if ( !invertito ) {
            while ((tel.substring(tel.length()-4, tel.length())).equals(valore_forzato.substring(valore_forzato.length()-4, valore_forzato.length())))
                tel = generaTelefono();
        }
        else {
            while (!(tel.substring(tel.length()-4, tel.length())).equals(valore_forzato.substring(valore_forzato.length()-4, valore_forzato.length()))) {
                String prefisso = generaTelefono();
                prefisso = prefisso.substring(0, 5);
                tel = prefisso + valore_forzato.substring(valore_forzato.length() - 4, valore_forzato.length());
            }
        }
        valore = tel;
        return valore;
    }

    public String generaTelefono() {
        int numero = Utility.getNumero(310000001, 319999991);
        return String.valueOf(numero);
    }

    @Override
    public String getDescrizione(int numero_indizio) {
        // immagine della carta
        int num = Utility.getNumero(1, numero_indizio);
        // The resource entry holds "cardKey|text"; a random template from 1 to numero_indizio is
        // picked, and _NUM_ in the text is replaced with the last four digits.
        String descrizione_immagine_full = Utility.getValoreDaChiaveRisorsaFile("tratto_telefono_indizio_"+String.valueOf(num), context);

        String[] descrizioni = descrizione_immagine_full.split("\\|");
        String descrizione = descrizioni[1];

        this.immagine = getImmagine(descrizioni[0]);
        descrizione = descrizione.replace("_NUM_", getIndizioCarta());

        return descrizione;
    }

    public String getIndizioCarta() {
        return valore.substring((valore.length() - 4), valore.length());
    }

    /**
     * An SC_ key, or any unrecognised key, gives the crime-scene card. OG_ and TE_ also set the
     * extra-clue explanation and mark the extra clue available, which getIndizioExtra later builds
     * from immagine.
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
        return 2;
    }

    @Override
    public String setId() {
        return "telefono";
    }
}
