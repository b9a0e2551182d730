/*
 * A read-only screen: onCreate reads each counter from appSettings once and writes it into its
 * label, so values change only when the screen is opened again. Counters never stored show 0,
 * except level and league, which start at 1. The league number is turned into its name by
 * Lega.getNomeLega.
 */
package com.talbeto.detectivewho;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.talbeto.detectivewho.model.droid.Carriera;
import com.talbeto.detectivewho.model.droid.Lega;

import java.util.Locale;

/**
 * Statistics: the counters PageGame keeps, with XP, level, league and career progress.
 */
public class PageStatistiche extends CulturaAppCompatActivity {

    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_statistiche);
        context = this;

        impostaValore(R.id.pstat_lblDossierEsatti, appSettings.getset_integer(context, "dossierEsatti", 0, false, 0));
        impostaValore(R.id.pstat_lblDossierErrati, appSettings.getset_integer(context, "dossierErrati", 0, false, 0));
        impostaValore(R.id.pstat_lblAiutiUsati, appSettings.getset_integer(context, "aiutiUsati", 0, false, 0));
        impostaValore(R.id.pstat_lblXPUsati, appSettings.getset_integer(context, "puntiXP_Usati", 0, false, 0));
        impostaValore(R.id.pstat_lblXP, appSettings.getset_integer(context, "puntiXP", 0, false, 0));
        impostaValore(R.id.pstat_lblLivello, appSettings.getset_integer(context, "livello", 1, false, 0));
        int rank = appSettings.getset_integer(context, "rank", 1, false, 0);
        ((TextView) findViewById(R.id.pstat_lblLega)).setText(Lega.getNomeLega(rank, context));
        // Carriera works out progresso from the context when it is built. %02d pads it to two
        // digits, and Locale.US keeps the digits ASCII whatever the app language.
        Carriera carriera = new Carriera(context);
        // Same format as the home screen, e.g. "07 %".
        ((TextView) findViewById(R.id.pstat_lblCarriera)).setText(String.format(Locale.US, "%02d", carriera.progresso) + " %");
    }

    /**
     * Writes an int as plain decimal text into the label with that id.
     */
    private void impostaValore(int idLabel, int valore) {
        ((TextView) findViewById(idLabel)).setText(String.valueOf(valore));
    }
}
