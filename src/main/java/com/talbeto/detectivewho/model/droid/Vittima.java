package com.talbeto.detectivewho.model.droid;

import android.content.Context;

/**
 * The victim card: the hour of the murder, and an autopsy text about the weapon as its extra clue.
 * arma is the very ArmaDelitto given, so PageGame's changes to it show on the card.
 */
public class Vittima {
    public ArmaDelitto arma;
    public int orarioOmicio;
    public String descrizioneIndizio;
    public String indizioExtra;
    public String immagine;
    public String spiegazione;
    public boolean indizioExtraDisponibile;
    public boolean indizioExtraVisibile;

    public Vittima(ArmaDelitto arma, Context context) {
        this.arma = arma;
        orarioOmicio = Utility.getNumero(0, 24);
        descrizioneIndizio = Utility.getValoreDaChiaveRisorsaFile("vittima_descrizione", context)
                .replace("_ORA_", String.format(java.util.Locale.US, "%02d:00", orarioOmicio));
        immagine = "carta_vittima";
        indizioExtra = Utility.getValoreDaChiaveRisorsaFile("vittima_autopsia_" + arma.armaOmicidio, context);
        spiegazione = Utility.getValoreDaChiaveRisorsaFile("vittima_autopsia_spiegazione", context);
        indizioExtraDisponibile = true;
        indizioExtraVisibile = false;
    }
}
