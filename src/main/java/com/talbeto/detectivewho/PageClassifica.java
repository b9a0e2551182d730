/*
 * Lists every league band from 1 to Lega.MAX_RANK as an inflated row with its name, score range
 * and XP reward. The player's name and Lega's rank status text appear above the list. The row
 * whose rank equals the stored "rank" is highlighted, and each band is found by asking Lega for
 * the band that contains the first score after the previous band's top.
 */
package com.talbeto.detectivewho;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbeto.detectivewho.model.droid.Lega;

/**
 * Leagues: every league of Lega with its score band and reward, the player's own marked, and
 * Lega.visualizzaStatoRank's text.
 */
public class PageClassifica extends CulturaAppCompatActivity {

    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_classifica);
        context = this;

        ((TextView) findViewById(R.id.pcla_lblNome)).setText(appSettings.getset_stringa(context, "BT_nomeGiocatore", "", false, ""));
        ((TextView) findViewById(R.id.pcla_lblStato)).setText(Lega.visualizzaStatoRank(context));

        // The stored rank defaults to 1 when none is saved, so a new player's first league is
        // marked.
        int rank = appSettings.getset_integer(context, "rank", 1, false, 0);
        LinearLayout lista = (LinearLayout) findViewById(R.id.pcla_listaLeghe);
        // Each band starts one point above the previous band's top.
        int punteggio = 0;
        for (int i = 1; i <= Lega.MAX_RANK; i++) {
            // datiRank holds the rank number, the band's lowest score and the band's highest
            // score, in that order.
            int[] datiRank = Lega.getDatiRank(punteggio);
            View riga = getLayoutInflater().inflate(R.layout.activity_page_classifica_riga, lista, false);
            ((TextView) riga.findViewById(R.id.pcla_rigaNome)).setText(Lega.getNomeLega(datiRank[0], context));
            ((TextView) riga.findViewById(R.id.pcla_rigaPunti)).setText(datiRank[1] + " - " + datiRank[2]);
            ((TextView) riga.findViewById(R.id.pcla_rigaReward)).setText("+" + Lega.getReward(datiRank[0]) + " XP");
            TextView lblTua = (TextView) riga.findViewById(R.id.pcla_rigaTua);
            // Only the row whose rank number matches the stored rank shows the marker and the
            // highlight colour.
            if (datiRank[0] == rank) {
                lblTua.setVisibility(View.VISIBLE);
                riga.setBackgroundResource(R.color.player_evidenziato);
            } else {
                // Invisible, not gone: every row keeps the same columns.
                lblTua.setVisibility(View.INVISIBLE);
            }
            lista.addView(riga);
            // For example, if a band ends at 99, the next lookup uses 100, which falls in the
            // following band.
            punteggio = datiRank[2] + 1;
        }
    }
}
