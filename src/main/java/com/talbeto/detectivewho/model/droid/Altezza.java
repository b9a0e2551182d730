/*
 * Makes a height clue from a number of centimetres, either drawn freely or forced relative to
 * another band. impostaCentimetri keeps the number, the band and the shown text in step.
 * getDescrizione then picks a text variant whose "CARD|" prefix sets the image and the extra-clue
 * fields through getImmagine. Finally getIndizioExtra builds the hidden extra clue from that
 * image. Comparisons use the band name, so for example 181 cm and 195 cm match as alta.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

/**
 * Height clue. valore reads like "175 cm" (PageGame parses it back); tipoSTA is the band: bassa
 * under 160, normale from 160 to 179, alta from 180.
 */
public class Altezza extends Indizio {
    public tipoStatura tipoSTA;
    int centimetri;

    /**
     * Forced with stessoValore keeps the band of tipoSTA, forced without it draws a different
     * band, unforced draws any height.
     */
    public Altezza(boolean forzato, boolean stessoValore, tipoStatura tipoSTA, Context context) {
        super(context);
        if (forzato)
            valore = getValoreForzato(tipoSTA, stessoValore);
        else
            valore = getValore();
        // getDescrizione sets immagine, which getIndizioExtra reads.
        descrizioneIndizio = getDescrizione(numIndizi);
        indizioExtra = getIndizioExtra();
    }

    @Override
    public String setId() {
        return "altezza";
    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_altezza_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.altezza;
    }

    @Override
    public int getNumIndizi() {
        return 2;
    }

    @Override
    public String getValoreConfronto() {
        return String.valueOf(tipoSTA);
    }

    /**
     * getValore draws 150..199, so for example 159 gives bassa, 160 and 179 give normale, and 180
     * gives alta.
     */
    private static tipoStatura getFascia(int cm) {
        if (cm < 160)
            return tipoStatura.bassa;
        if (cm < 180)
            return tipoStatura.normale;
        return tipoStatura.alta;
    }

    /**
     * This is the only place that sets centimetri and tipoSTA, so the text, the number and the
     * band always describe the same height.
     */
    private String impostaCentimetri(int cm) {
        centimetri = cm;
        tipoSTA = getFascia(cm);
        return cm + " cm";
    }

    @Override
    public String getValore() {
        return impostaCentimetri(Utility.getNumero(150, 200));
    }

    /**
     * The same-band draws cover exactly that band: 150..159, 160..179 or 180..199. Any band other
     * than bassa or alta takes the normale branch.
     */
    public String getValoreForzato(tipoStatura fascia, boolean stessoValore) {
        if (stessoValore) {
            switch (fascia) {
                case bassa:
                    return impostaCentimetri(Utility.getNumero(150, 160));
                case alta:
                    return impostaCentimetri(Utility.getNumero(180, 200));
                default:
                    return impostaCentimetri(Utility.getNumero(160, 180));
            }
        }
        String risposta;
        // Draws redraw until the band differs. Against bassa, for example, 40 of the 50 heights
        // end the loop on each draw.
        do {
            risposta = getValore();
        } while (tipoSTA == fascia);
        return risposta;
    }

    // Label of the band, as PageGame shows it.
    private String getFasciaTesto() {
        switch (tipoSTA) {
            case bassa:
                return context.getString(R.string.tratto_altezza_val_1);
            case alta:
                return context.getString(R.string.tratto_altezza_val_3);
            default:
                return context.getString(R.string.tratto_altezza_val_2);
        }
    }

    @Override
    public String getDescrizione(int valMax) {
        // The resource has the form "CARD|text".
        String[] dati = Utility.getValoreDaChiaveRisorsaFile("tratto_altezza_indizio_" + Utility.getNumero(1, valMax + 1), context).split("\\|");
        // The card code in dati[0] is read before the text. A resource without a "|" leaves dati
        // with one element, and dati[1] then throws.
        immagine = getImmagine(dati[0]);
        return dati[1].replace("_ALTEZZA_", getFasciaTesto().toUpperCase());
    }

    @Override
    public String getImmagine(String carta) {
        String risposta = "carta_scenacrimine";
        // Prefixes are tested in order, so a code that contains both "OG_" and "TE_" gets the
        // object card. A code matching no prefix leaves the crime-scene card and sets no
        // spiegazione.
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
