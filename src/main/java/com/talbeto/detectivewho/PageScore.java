package com.talbeto.detectivewho;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbeto.detectivewho.model.droid.Lega;
import com.talbeto.detectivewho.model.droid.Livello;

/**
 * End-of-match screen. It shows the totals PageGame.vaiAiPunteggi_fase2 sends and writes the
 * player's progression: level score and level, league score and league (ranked matches only),
 * total score and the XP rewards of a new level or league.
 */
public class PageScore extends CulturaAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_score);

        Intent intent = getIntent();
        int livelloDifficoltà = intent.getIntExtra("livelloDifficoltà", 1);
        int numDossierIndovinati = intent.getIntExtra("numDossierIndovinati", 0);
        int numDossierSbagliati = intent.getIntExtra("numDossierSbagliati", 0);
        int numTentativiRimasti = intent.getIntExtra("numTentativiRimasti", 0);
        boolean partitaClassificata = intent.getBooleanExtra("partitaClassificata", false);
        int numListaDossier = intent.getIntExtra("numListaDossier", 0);

        // Score rule: 10 points per solved dossier plus 1 per try left, all times the difficulty;
        // failed dossiers add nothing. E.g. difficulty 2, 4 solved, 6 tries left: (40 + 6) * 2 = 92.
        int punti = (numDossierIndovinati * 10 + numTentativiRimasti) * livelloDifficoltà;

        // The progression is written once per match, not again when the screen is recreated.
        String premi = "";
        if (savedInstanceState == null)
            premi = aggiornaProgressione(punti, partitaClassificata);

        ((TextView) findViewById(R.id.lblScoreTitolo)).setText(getString(partitaClassificata ? R.string.score_titolo_classificata : R.string.score_titolo_rapida).toUpperCase());
        ((TextView) findViewById(R.id.lblScoreDifficolta)).setText(getString(R.string.score_difficolta).replace("_NUM_", String.valueOf(livelloDifficoltà)));
        ((TextView) findViewById(R.id.lblScoreRisolti)).setText(getString(R.string.score_dossier_risolti).replace("_NUM1_", String.valueOf(numDossierIndovinati)).replace("_NUM2_", String.valueOf(numListaDossier)));
        ((TextView) findViewById(R.id.lblScoreFalliti)).setText(getString(R.string.score_dossier_falliti).replace("_NUM_", String.valueOf(numDossierSbagliati)));
        ((TextView) findViewById(R.id.lblScoreTentativi)).setText(getString(R.string.score_tentativi_rimasti).replace("_NUM_", String.valueOf(numTentativiRimasti)));
        ((TextView) findViewById(R.id.lblScorePunti)).setText(getString(R.string.score_punti).replace("_NUM_", String.valueOf(punti)));

        int livello = appSettings.getset_integer(this, "livello", 1, false, 0);
        int livelloPunteggio = appSettings.getset_integer(this, "livelloPunteggio", 0, false, 0);
        ((TextView) findViewById(R.id.lblScoreLivello)).setText(getString(R.string.score_livello).replace("_NUM1_", String.valueOf(livello)).replace("_NUM2_", String.valueOf(livelloPunteggio)));

        TextView lblLega = (TextView) findViewById(R.id.lblScoreLega);
        if (partitaClassificata) {
            int rank = appSettings.getset_integer(this, "rank", 1, false, 0);
            int rankPunteggio = appSettings.getset_integer(this, "rankPunteggio", 0, false, 0);
            lblLega.setText(getString(R.string.score_lega).replace("_NOME_", Lega.getNomeLega(rank, this)).replace("_NUM_", String.valueOf(rankPunteggio)));
        } else
            lblLega.setVisibility(View.GONE);

        TextView lblPremi = (TextView) findViewById(R.id.lblScorePremi);
        lblPremi.setText(premi);
        if (premi.equals(""))
            lblPremi.setVisibility(View.GONE);

        Button bttnHome = (Button) findViewById(R.id.bttnScoreHome);
        bttnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back to the existing home screen, closing the match behind it; its onResume
                // shows the new scores.
                Intent home = new Intent(PageScore.this, MainActivity.class);
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(home);
                finish();
            }
        });
    }

    /**
     * Adds the match score to the level score, the total score and, for a ranked match, the league
     * score; a new level or league earns its XP reward. Returns the text of the rewards earned.
     */
    private String aggiornaProgressione(int punti, boolean partitaClassificata) {
        String premi = "";

        int livelloPunteggio = appSettings.getset_integer(this, "livelloPunteggio", 0, false, 0) + punti;
        appSettings.getset_integer(this, "livelloPunteggio", 0, true, livelloPunteggio);
        int livelloPrecedente = appSettings.getset_integer(this, "livello", 1, false, 0);
        // The level score only raises the level (career cases raise it too), as in Classifica.
        int livello = Math.max(livelloPrecedente, Livello.getDatiLivello(livelloPunteggio)[0]);
        appSettings.getset_integer(this, "livello", 1, true, livello);
        for (int l = livelloPrecedente + 1; l <= livello; l++) {
            int xp = Livello.getReward(l);
            CaricaModuli.aggiornaPuntiXP(xp, this);
            ((MyApplication) getApplication()).getGFire().logEvent_levelAchievement(l);
            if (!premi.equals(""))
                premi = premi + "\n";
            premi = premi + getString(R.string.score_premio_livello).replace("_NUM1_", String.valueOf(l)).replace("_NUM2_", String.valueOf(xp));
        }

        int punteggioTotale = appSettings.getset_integer(this, "BT_IQ_Score", 0, false, 0) + punti;
        appSettings.getset_integer(this, "BT_IQ_Score", 0, true, punteggioTotale);

        if (partitaClassificata) {
            int rankPunteggio = appSettings.getset_integer(this, "rankPunteggio", 0, false, 0) + punti;
            appSettings.getset_integer(this, "rankPunteggio", 0, true, rankPunteggio);
            int rankPrecedente = appSettings.getset_integer(this, "rank", 1, false, 0);
            int rank = Lega.getDatiRank(rankPunteggio)[0];
            appSettings.getset_integer(this, "rank", 1, true, rank);
            for (int r = rankPrecedente + 1; r <= rank; r++) {
                int xp = Lega.getReward(r);
                CaricaModuli.aggiornaPuntiXP(xp, this);
                if (!premi.equals(""))
                    premi = premi + "\n";
                premi = premi + getString(R.string.score_premio_lega).replace("_NOME_", Lega.getNomeLega(r, this)).replace("_NUM_", String.valueOf(xp));
            }
        }
        return premi;
    }
}
