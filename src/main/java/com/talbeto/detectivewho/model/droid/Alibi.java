package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import java.util.Locale;

/**
 * A suspect's alibi for the hour of the murder. The culprit's is never confirmed; an innocent's
 * is, except with a chance of difficolta in 10 that nobody can confirm it either.
 */
public class Alibi {
    public String descrizioneAlibi;

    public Alibi(int orarioOmicio, boolean colpevole, int difficolta, Context context) {
        boolean confermato = !colpevole && Utility.getNumero(0, 10) >= difficolta;
        String chiave = confermato ? "alibi_confermato" : "alibi_non_confermato";
        descrizioneAlibi = Utility.getValoreDaChiaveRisorsaFile(chiave, context)
                .replace("_ORA_", String.format(Locale.US, "%02d:00", orarioOmicio))
                .replace("_LUOGO_", Utility.getValoreDaChiaveRisorsaFile("alibi_luogo_" + Utility.getNumero(1, 7), context));
    }
}
