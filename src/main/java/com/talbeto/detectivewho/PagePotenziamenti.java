/*
 * Shows the stored XP balance and labels the three pack buttons from XP_PACCHETTI. A tap picks the
 * pack by the button's tag and starts its purchase through ServizioPagamenti. The callback then
 * either adds that pack's XP to the stored "puntiXP" and refreshes the label, or only shows a
 * toast.
 */
package com.talbeto.detectivewho;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Store: XP packs bought with money through the store's billing service (ServizioPagamenti).
 * A pack's XP is added only once its purchase is paid.
 */
public class PagePotenziamenti extends CulturaAppCompatActivity {

    // Store product of each pack and the XP it adds; index = tag of its button.
    static final String[] CODICI_PACCHETTI = {"xp_pacchetto_500", "xp_pacchetto_1500", "xp_pacchetto_5000"};
    /**
     * Must stay parallel to CODICI_PACCHETTI, because the same index picks both the product bought
     * and the XP credited; reordering one array alone credits the wrong amount.
     */
    static final int[] XP_PACCHETTI = {500, 1500, 5000};

    public Context context;

    TextView lblXP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_potenziamenti);
        context = this;

        lblXP = (TextView) findViewById(R.id.ppot_lblXP);
        ((Button) findViewById(R.id.ppot_bttnPacchetto1)).setText("+" + XP_PACCHETTI[0] + " XP");
        ((Button) findViewById(R.id.ppot_bttnPacchetto2)).setText("+" + XP_PACCHETTI[1] + " XP");
        ((Button) findViewById(R.id.ppot_bttnPacchetto3)).setText("+" + XP_PACCHETTI[2] + " XP");
        aggiornaXP();
    }

    private void aggiornaXP() {
        lblXP.setText(String.valueOf(appSettings.getset_integer(context, "puntiXP", 0, false, 0)) + " XP");
    }

    public void bttnPacchetto_Click(View v) {
        // The tag must be a numeric string from "0" to "2", set on the button in the layout;
        // anything else throws here or indexes past the arrays.
        final int indice = Integer.parseInt((String) v.getTag());
        ServizioPagamenti.acquista(this, CODICI_PACCHETTI[indice], new ServizioPagamenti.EsitoAcquistoListener() {
            @Override
            public void acquistoPagato(String codiceProdotto) {
                // The balance is read when the payment is confirmed, not when the button was
                // tapped. E.g. 1200 stored and pack index 1: 1200 + 1500 = 2700 is written back.
                int puntiXP = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
                appSettings.getset_integer(context, "puntiXP", 0, true, puntiXP + XP_PACCHETTI[indice]);
                aggiornaXP();
                Toast.makeText(context, context.getString(R.string.player_store_pagato).replace("_XXX_", String.valueOf(XP_PACCHETTI[indice])), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void acquistoNonPagato(String codiceProdotto) {
                Toast.makeText(context, context.getString(R.string.player_store_non_pagato), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
