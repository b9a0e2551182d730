/*
 * When created, the screen reads the stored XP balance (0 if unset) and level (1 if unset) into
 * two labels. It fills the third label with the text Livello.visualizzaStatoLivello builds, and
 * nothing is refreshed while the screen stays open.
 */
package com.talbeto.detectivewho;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.talbeto.detectivewho.model.droid.Livello;

/**
 * Experience screen: XP balance, level and what is left to the next level.
 */
public class PageXP extends CulturaAppCompatActivity {

    public Context context;

    TextView lblXP;
    TextView lblLivello;
    TextView lblStatoLivello;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_xp);
        context = this;

        lblXP = (TextView) findViewById(R.id.pxp_lblXP);
        lblLivello = (TextView) findViewById(R.id.pxp_lblLivello);
        lblStatoLivello = (TextView) findViewById(R.id.pxp_lblStatoLivello);

        lblXP.setText(String.valueOf(appSettings.getset_integer(context, "puntiXP", 0, false, 0)) + " XP");
        lblLivello.setText(String.valueOf(appSettings.getset_integer(context, "livello", 1, false, 0)));
        // The progress text comes wholly from Livello; this screen does no level arithmetic.
        lblStatoLivello.setText(Livello.visualizzaStatoLivello(context));
    }
}
