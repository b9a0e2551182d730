package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.appSettings;

/**
 * Player's standing: league ("rank") and level ("livello") as the stored scores give them.
 */
public class Classifica {

    Context context;

    public Classifica(Context context) {
        this.context = context;
    }

    /**
     * Keeps "rank" equal to the league of the stored "rankPunteggio" (Lega.getDatiRank) and
     * "livello" at least at the level of the stored "livelloPunteggio" (Livello.getDatiLivello).
     * The level is only raised here: a solved career case adds a level of its own
     * (PageIndovina.segnaCasoRisolto) without any level score behind it.
     */
    public void verificaInserimentoPunteggi() {
        int rank = appSettings.getset_integer(context, "rank", 1, false, 0);
        int rankPunteggio = appSettings.getset_integer(context, "rankPunteggio", 0, false, 0);
        int rankDaPunteggio = Lega.getDatiRank(rankPunteggio)[0];
        if (rank != rankDaPunteggio)
            appSettings.getset_integer(context, "rank", 1, true, rankDaPunteggio);

        int livello = appSettings.getset_integer(context, "livello", 1, false, 0);
        int livelloPunteggio = appSettings.getset_integer(context, "livelloPunteggio", 0, false, 0);
        int livelloDaPunteggio = Livello.getDatiLivello(livelloPunteggio)[0];
        if (livello < livelloDaPunteggio)
            appSettings.getset_integer(context, "livello", 1, true, livelloDaPunteggio);
    }
}
