/*
 * Makes a pet clue: either no pet, a dog or a cat. valore holds the pet's display text.
 * getDescrizione picks a text variant that embeds valore, and its "CARD|" prefix sets the image
 * and the extra-clue fields. getIndizioExtra then builds the hidden extra clue from that image.
 * Comparisons use the enum name of tipoANI, so any two cats match.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

/**
 * Pet clue: none, a dog or a cat. Texts come from tratto_animale_val_N and
 * tratto_animale_indizio_N (tratto_animale_indizio_nessuno without a pet).
 */
public class Animale extends Indizio {
    public tipoAnimale tipoANI;

    /**
     * Forced with stessoValore keeps tipoANI, forced without it draws a different pet, unforced
     * draws any.
     */
    public Animale(boolean forzato, boolean stessoValore, tipoAnimale tipoANI, Context context) {
        super(context);
        if (forzato)
            valore = getValoreForzato(tipoANI, stessoValore);
        else
            valore = getValore();
        // getDescrizione sets immagine, which getIndizioExtra reads.
        descrizioneIndizio = getDescrizione(numIndizi);
        indizioExtra = getIndizioExtra();
    }

    @Override
    public String setId() {
        return "animale";
    }

    @Override
    public String setTitolo() {
        return Utility.getValoreDaChiaveRisorsaFile("tratto_animale_eti", context);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.animale;
    }

    @Override
    public int getNumIndizi() {
        return 2;
    }

    @Override
    public String getValoreConfronto() {
        return String.valueOf(tipoANI);
    }

    // Half of the draws give no pet.
    private tipoAnimale generaAnimale() {
        // The draw gives 1..4. A 3 gives a dog, a 4 gives a cat, and a 1 or 2 gives no pet.
        int numero = Utility.getNumero(1, 5);
        if (numero == 3)
            return tipoAnimale.cane;
        if (numero == 4)
            return tipoAnimale.gatto;
        return tipoAnimale.nessuno;
    }

    /**
     * The key number is the ordinal plus one (nessuno 1, cane 2, gatto 3), so reordering
     * tipoAnimale changes which text each pet shows.
     */
    private String getTesto() {
        return Utility.getValoreDaChiaveRisorsaFile("tratto_animale_val_" + (tipoANI.ordinal() + 1), context);
    }

    @Override
    public String getValore() {
        tipoANI = generaAnimale();
        return getTesto();
    }

    /**
     * When stessoValore is true, the given pet is kept unchanged.
     */
    public String getValoreForzato(tipoAnimale animale, boolean stessoValore) {
        tipoANI = animale;
        if (!stessoValore) {
            // Redraws until the pet differs. Against nessuno, half the draws end the loop.
            while (tipoANI == animale)
                tipoANI = generaAnimale();
        }
        return getTesto();
    }

    @Override
    public String getDescrizione(int valMax) {
        // The resource has the form "CARD|text".
        String chiave = "tratto_animale_indizio_nessuno";
        // No pet always uses its single fixed text. A pet picks variant 1..valMax.
        if (tipoANI != tipoAnimale.nessuno)
            chiave = "tratto_animale_indizio_" + Utility.getNumero(1, valMax + 1);
        String[] dati = Utility.getValoreDaChiaveRisorsaFile(chiave, context).split("\\|");
        immagine = getImmagine(dati[0]);
        // This reads valore, so valore must be set before getDescrizione runs, as the constructor
        // does.
        return dati[1].replace("_ANIMALE_", valore.toUpperCase());
    }

    @Override
    public String getImmagine(String carta) {
        String risposta = "carta_scenacrimine";
        if (carta.contains("OG_")) {
            risposta = "carta_oggetto";
            spiegazione = context.getString(R.string.indizio_extra_impronte_spiegazione);
            indizioExtraDisponibile = true;
        } else if (carta.contains("TE_")) {
            risposta = "carta_testimone";
            spiegazione = context.getString(R.string.indizio_extra_identifica_spiegazione);
            indizioExtraDisponibile = true;
        } else if (carta.contains("VI_")) {
            risposta = "carta_vittima";
        }
        return risposta;
    }

    @Override
    public Boolean setVisibilità() {
        return true;
    }

    @Override
    public String getIndizioExtra() {
        return new IndiziExtraNascosti(immagine, context).stringaInizializzazione;
    }
}
