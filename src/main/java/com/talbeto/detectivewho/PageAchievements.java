/*
 * Builds one inflated row per stored achievement, sorted by code, into a LinearLayout. A row shows
 * the Achievement's title, description and threshold, together with the stored progress and date,
 * or shows an empty label when there are no rows. The completion state is read from the stored
 * date string, and only completed rows get the date, the completed colour and a bold italic name.
 */
package com.talbeto.detectivewho;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbeto.detectivewho.model.droid.Achievement;
import com.talbeto.detectivewho.model.droid.DatiAchievements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Achievements: every row of TB_Dati_Achievements with name, description, progress and, once
 * completed, the completion date. Completed rows have their own colour.
 */
public class PageAchievements extends CulturaAppCompatActivity {

    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_achievements);
        context = this;

        LinearLayout lista = (LinearLayout) findViewById(R.id.pach_listaAchievements);
        ArrayList<DatiAchievements> listaAchievements = DatiAchievements.getListaAchievements(context);
        // Rows are sorted by ascending code so they appear in a fixed order whatever order the
        // store returns.
        Collections.sort(listaAchievements, new Comparator<DatiAchievements>() {
            @Override
            public int compare(DatiAchievements a, DatiAchievements b) {
                return Integer.compare(a.codice, b.codice);
            }
        });
        // A fresh install has no rows: each one is created by the first step of its achievement.
        findViewById(R.id.pach_lblNessuno).setVisibility(listaAchievements.isEmpty() ? View.VISIBLE : View.GONE);

        for (DatiAchievements dati : listaAchievements) {
            // The Achievement built from the code supplies the title, the description and the
            // threshold the progress is measured against.
            Achievement achievement = new Achievement(dati.codice, context);
            View riga = getLayoutInflater().inflate(R.layout.activity_page_achievements_riga, lista, false);
            TextView lblNome = (TextView) riga.findViewById(R.id.pach_rigaNome);
            lblNome.setText(achievement.titolo);
            ((TextView) riga.findViewById(R.id.pach_rigaDescrizione)).setText(achievement.descrizione);
            ((TextView) riga.findViewById(R.id.pach_rigaProgresso)).setText(context.getString(R.string.player_achievement_progresso)
                    .replace("_XXX_", String.valueOf(dati.parametro_1)).replace("_YYY_", String.valueOf(achievement.soglia)));
            TextView lblData = (TextView) riga.findViewById(R.id.pach_rigaData);
            // A date holding "1900" means not completed yet (as Carriera reads it).
            if (dati.data.contains("1900")) {
                lblData.setText(context.getString(R.string.player_achievement_aperto));
                riga.setBackgroundResource(R.color.player_achievement_aperto);
            } else {
                lblData.setText(context.getString(R.string.player_achievement_completato).replace("_DATA_", formattaData(dati.data)));
                riga.setBackgroundResource(R.color.player_achievement_completato);
                // Only completed rows change the name's typeface, so open rows keep the layout's
                // default.
                lblNome.setTypeface(null, Typeface.BOLD_ITALIC);
            }
            lista.addView(riga);
        }
    }

    // yyyyMMdd → dd/MM/yyyy; any other shape is shown as stored.
    private static String formattaData(String data) {
        if (data.length() != 8)
            return data;
        // Characters 6–8 are the day, 4–6 the month and 0–4 the year, joined with slashes.
        return data.substring(6, 8) + "/" + data.substring(4, 6) + "/" + data.substring(0, 4);
    }
}
