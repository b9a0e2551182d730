package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.MainActivity;
import com.talbeto.detectivewho.appSettings;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The achievements 1..ACHIEVEMENTS_DISPONIBILI, in groups of three tiers of one counter: 1-3
 * missions completed, 4-6 career cases solved, 7-9 dossiers solved, 10-12 helps used, 13-15
 * gadgets bought. Progress is stored in TB_Dati_Achievements: parametro_1 counts, and a data
 * holding "1900" means not completed yet.
 */
public class Achievement {

    // Counter value that completes each code, index = codice - 1.
    private static final int[] SOGLIE = {1, 4, 8, 1, 5, 15, 1, 25, 100, 1, 10, 50, 1, 5, 10};

    public int codice;
    public int gruppo;
    public int livello;
    public int soglia;
    public int punteggio;
    public String titolo;
    public String descrizione;

    public Achievement(int codice, Context context) {
        this.codice = codice;
        gruppo = (codice - 1) / 3 + 1;
        livello = (codice - 1) % 3 + 1;
        soglia = SOGLIE[codice - 1];
        punteggio = livello * 10;
        titolo = Utility.getValoreDaChiaveRisorsaFile("achievement_gruppo_" + gruppo + "_titolo", context) + " " + livello;
        descrizione = Utility.getValoreDaChiaveRisorsaFile("achievement_gruppo_" + gruppo + "_descrizione", context)
                .replace("_NUM_", String.valueOf(soglia));
    }

    /**
     * Counts one more step of achievement codice and completes it when its threshold is reached.
     * The row is created on the first call; a completed achievement no longer counts.
     */
    public static void verificaEdAggiornaStatoAchievement(int codice, Context context) {
        MainActivity main = MainActivity.getInstance();
        DataBaseBOT db = (main != null) ? main.getDb() : new DataBaseBOT(context);

        ArrayList<DatiAchievements> dati = DatiAchievements.getDatiAchievement(codice, context);
        Achievement achievement = new Achievement(codice, context);
        if (dati.isEmpty()) {
            db.inserisciDatiAchievements(new DatiAchievements(codice, achievement.titolo, "", "19000101", 0, 0, 0));
            dati = DatiAchievements.getDatiAchievement(codice, context);
        }
        DatiAchievements dato = dati.get(0);
        if (!dato.data.contains("1900"))
            return;

        db.aggiornaQuantitaAchievement(codice);
        if (dato.parametro_1 + 1 >= achievement.soglia) {
            DateTime oggi = DateTime.now();
            String data = oggi.getYear() + String.format(Locale.US, "%02d%02d", oggi.getMonthOfYear(), oggi.getDayOfMonth());
            String giocatore = appSettings.getset_stringa(context, "BT_nomeGiocatore", "", false, "");
            db.impostaAchievementCompletato(codice, giocatore, data);
        }
    }
}
