/*
 * Opens each player screen from MainActivity under Robolectric and checks the values it shows,
 * both on a fresh install and after a real quick match that uses the PageGame cards and dialogs.
 * apri reads the next intent started by a screen, checks its target and builds that activity from
 * it, so every screen is reached the way a player reaches it. The tests share no setup: each one
 * writes the stored values it needs through appSettings before building the home screen. Other
 * tests cover the free XP video, a store purchase controlled by the ServizioPagamenti switch, the
 * leagues screen refusing a player with no name, and Classifica bringing the stored league into
 * line with its score.
 */
package com.talbeto.detectivewho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ListView;
import com.talbeto.detectivewho.model.droid.Aiuto;
import com.talbeto.detectivewho.model.droid.HorizontalListView;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbeto.detectivewho.model.droid.Achievement;
import com.talbeto.detectivewho.model.droid.Classifica;
import com.talbeto.detectivewho.model.droid.Lega;
import com.talbeto.detectivewho.model.droid.Livello;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerScreensTest {

    /**
     * JUnit creates a new test instance for each test, so this field is read again for every test.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    private MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private <T extends Activity> T apri(Activity da, Class<T> schermata) {
        // Runs the posted work first, so a click's activity start is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(da).getNextStartedActivity();
        // Fails with the screen's name when nothing was started.
        assertNotNull(schermata.getSimpleName() + " not started", intent);
        assertEquals(schermata.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(schermata, intent).setup().get();
    }

    private static String testo(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private int xp() {
        return appSettings.getset_integer(ctx, "puntiXP", 0, false, 0);
    }

    /**
     * Writes an integer setting through the store form of getset_integer.
     */
    private void scrivi(String chiave, int valore) {
        appSettings.getset_integer(ctx, chiave, 0, true, valore);
    }

    @Test
    public void freshInstall_eachScreenOpensFromHomeWithStartingValues() {
        MainActivity main = home();

        // The menu items are clicked through the activity's shadow, as a player would pick them
        // from the options menu.
        shadowOf(main).clickMenuItem(R.id.voceEsperienza);
        PageXP pageXP = apri(main, PageXP.class);
        assertEquals("0 XP", testo(pageXP.getWindow().getDecorView(), R.id.pxp_lblXP));
        assertEquals("1", testo(pageXP.getWindow().getDecorView(), R.id.pxp_lblLivello));
        assertEquals(Livello.visualizzaStatoLivello(ctx), testo(pageXP.getWindow().getDecorView(), R.id.pxp_lblStatoLivello));

        shadowOf(main).clickMenuItem(R.id.voceFreeXP);
        assertEquals("0 XP", testo(apri(main, PageFreeXP.class).getWindow().getDecorView(), R.id.pfxp_lblXP));

        shadowOf(main).clickMenuItem(R.id.vocePotenziamenti);
        assertEquals("0 XP", testo(apri(main, PagePotenziamenti.class).getWindow().getDecorView(), R.id.ppot_lblXP));

        main.bttnStatistiche_Click(null);
        View stat = apri(main, PageStatistiche.class).getWindow().getDecorView();
        assertEquals("0", testo(stat, R.id.pstat_lblDossierEsatti));
        assertEquals("0", testo(stat, R.id.pstat_lblXPUsati));
        assertEquals(ctx.getString(R.string.lega_bronzo), testo(stat, R.id.pstat_lblLega));
        // With no career progress the percentage shows as two zeros.
        assertEquals("00 %", testo(stat, R.id.pstat_lblCarriera));

        main.bttnAchievements_Click(null);
        View ach = apri(main, PageAchievements.class).getWindow().getDecorView();
        // With no achievement earned the list stays empty and the "none" label is shown.
        assertEquals(0, ((LinearLayout) ach.findViewById(R.id.pach_listaAchievements)).getChildCount());
        assertEquals(View.VISIBLE, ach.findViewById(R.id.pach_lblNessuno).getVisibility());
    }

    /** The row of cards of a HorizontalListView: its scroller's only child. */
    private static ViewGroup riga(PageGame game, int id) {
        HorizontalListView lst = game.findViewById(id);
        return (ViewGroup) ((ViewGroup) lst.getChildAt(0)).getChildAt(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Accuses the culprit of the current dossier, as a player does from its suspect card. */
    private static void accusaIlColpevole(PageGame game) {
        // The culprit's index in the dossier's suspect list is also its position in the card row.
        riga(game, R.id.lstSospettati).getChildAt(game.dossierCorrente.listaSospettatiFinale.indexOf(game.dossierCorrente.colpevole)).performClick();
        idle();
        Dialog sospettato = ShadowDialog.getLatestDialog();
        sospettato.findViewById(R.id.bttnAccusa).performClick();
        idle();
        // Confirms the accusation; the culprit is accused on the first try, so no video offer
        // follows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        sospettato.findViewById(R.id.bttnContinua).performClick();
        idle();
    }

    @Test
    public void afterAQuickMatch_screensShowWhatThePlayerDid() {
        appSettings.getset_stringa(ctx, "BT_nomeGiocatore", "", true, "ROSSI");
        scrivi("Profilo_Immagine", 1);
        appSettings.getset_boolean(ctx, "CheckBoxDroideMusica", false, true, false);
        appSettings.getset_boolean(ctx, "CheckBoxDroideEffettiSonori", false, true, false);
        // League score left by earlier ranked matches: Classifica, run as the home screen starts,
        // brings the stored league in line with it.
        scrivi("rankPunteggio", 700);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity main = home.get();
        assertEquals(2, appSettings.getset_integer(ctx, "rank", 1, false, 0));

        // A quick match: one help bought in the first dossier, then every culprit accused.
        scrivi("puntiXP", 100);
        main.bttnPartitaRapida_Click(null);
        home.pause().stop();
        PageGame game = apri(main, PageGame.class);
        idle();
        int carte = riga(game, R.id.lstIndizi).getChildCount();
        // The last clue card opens the help dialog, and item 0 is bought.
        riga(game, R.id.lstIndizi).getChildAt(carte - 1).performClick();
        idle();
        ListView aiuti = ShadowDialog.getLatestDialog().findViewById(R.id.lstAiuti);
        int prezzo = ((Aiuto) aiuti.getAdapter().getItem(0)).prezzo;
        aiuti.performItemClick(null, 0, 0);
        idle();
        // Five culprits accused one after another solve all five dossiers of the quick match.
        for (int d = 0; d < 5; d++)
            accusaIlColpevole(game);
        PageScore score = apri(game, PageScore.class);
        score.findViewById(R.id.bttnScoreHome).performClick();
        // Restarts the same home controller that was stopped when the match began, so its menu
        // opens the later screens.
        home.restart().resume();
        idle();
        int xpFinali = xp();
        // The final XP must be above the 100 minus the help price that was left after buying.
        assertTrue("solved dossiers earn XP", xpFinali > 100 - prezzo);
        int livello = appSettings.getset_integer(ctx, "livello", 1, false, 0);

        shadowOf(main).clickMenuItem(R.id.voceEsperienza);
        View xp = apri(main, PageXP.class).getWindow().getDecorView();
        assertEquals(xpFinali + " XP", testo(xp, R.id.pxp_lblXP));
        assertEquals(String.valueOf(livello), testo(xp, R.id.pxp_lblLivello));
        assertEquals(Livello.visualizzaStatoLivello(ctx), testo(xp, R.id.pxp_lblStatoLivello));

        main.bttnStatistiche_Click(null);
        View stat = apri(main, PageStatistiche.class).getWindow().getDecorView();
        assertEquals("5", testo(stat, R.id.pstat_lblDossierEsatti));
        assertEquals("0", testo(stat, R.id.pstat_lblDossierErrati));
        assertEquals("1", testo(stat, R.id.pstat_lblAiutiUsati));
        assertEquals(String.valueOf(prezzo), testo(stat, R.id.pstat_lblXPUsati));
        assertEquals(String.valueOf(xpFinali), testo(stat, R.id.pstat_lblXP));
        assertEquals(String.valueOf(livello), testo(stat, R.id.pstat_lblLivello));
        assertEquals(ctx.getString(R.string.lega_argento), testo(stat, R.id.pstat_lblLega));

        main.bttnAchievements_Click(null);
        LinearLayout righe = (LinearLayout) apri(main, PageAchievements.class).findViewById(R.id.pach_listaAchievements);
        // Five solved dossiers show three achievement rows, built below as achievements 7, 8 and
        // 9.
        assertEquals(3, righe.getChildCount());
        String progresso = ctx.getString(R.string.player_achievement_progresso);
        int[] soglie = new int[3];
        for (int i = 0; i < 3; i++) {
            Achievement a = new Achievement(7 + i, ctx);
            soglie[i] = a.soglia;
            View riga = righe.getChildAt(i);
            assertEquals(a.titolo, testo(riga, R.id.pach_rigaNome));
            assertEquals(a.descrizione, testo(riga, R.id.pach_rigaDescrizione));
            // Progress is capped at the threshold: with 5 dossiers solved and a threshold of 10
            // the row reads 5 of 10, and with a threshold of 1 it reads 1 of 1.
            assertEquals(progresso.replace("_XXX_", String.valueOf(Math.min(5, a.soglia))).replace("_YYY_", String.valueOf(a.soglia)),
                    testo(riga, R.id.pach_rigaProgresso));
            // A row counts as completed when its threshold is 5 or less, which sets its background
            // colour.
            boolean completato = a.soglia <= 5;
            int colore = ctx.getColor(completato ? R.color.player_achievement_completato : R.color.player_achievement_aperto);
            assertEquals(colore, ((ColorDrawable) riga.getBackground()).getColor());
            // Rows still open show the "open" text where a completed row shows its date.
            if (!completato)
                assertEquals(ctx.getString(R.string.player_achievement_aperto), testo(riga, R.id.pach_rigaData));
        }
        assertEquals("achievement 7 completes at the first solved dossier", 1, soglie[0]);

        main.bttnClassifica_Click(null);
        View leghe = apri(main, PageClassifica.class).getWindow().getDecorView();
        assertEquals(Lega.visualizzaStatoRank(ctx), testo(leghe, R.id.pcla_lblStato));
        LinearLayout lista = (LinearLayout) leghe.findViewById(R.id.pcla_listaLeghe);
        // One row for each league, from 1 to MAX_RANK.
        assertEquals(Lega.MAX_RANK, lista.getChildCount());
        for (int i = 0; i < Lega.MAX_RANK; i++) {
            View riga = lista.getChildAt(i);
            assertEquals(Lega.getNomeLega(i + 1, ctx), testo(riga, R.id.pcla_rigaNome));
            // Only row index 1, league 2, carries the marker for the player's league.
            assertEquals(i == 1 ? View.VISIBLE : View.INVISIBLE, riga.findViewById(R.id.pcla_rigaTua).getVisibility());
        }
        assertEquals("501 - 1000", testo(lista.getChildAt(1), R.id.pcla_rigaPunti));
        assertEquals("+" + Lega.getReward(2) + " XP", testo(lista.getChildAt(1), R.id.pcla_rigaReward));
    }

    @Test
    public void freeXpVideo_addsItsXp() {
        MainActivity main = home();
        shadowOf(main).clickMenuItem(R.id.voceFreeXP);
        PageFreeXP page = apri(main, PageFreeXP.class);
        page.findViewById(R.id.pfxp_bttnGuardaVideo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Starting from 0 XP, watching one video leaves exactly the video reward.
        assertEquals(Parametri.VIDEO_XP_REWARD(), xp());
        assertEquals(Parametri.VIDEO_XP_REWARD() + " XP", testo(page.getWindow().getDecorView(), R.id.pfxp_lblXP));
    }

    @Test
    public void storePurchase_unpaidAddsNothing_paidAddsThePack() {
        MainActivity main = home();
        shadowOf(main).clickMenuItem(R.id.vocePotenziamenti);
        PagePotenziamenti page = apri(main, PagePotenziamenti.class);
        View pacchetto = page.findViewById(R.id.ppot_bttnPacchetto2);
        pacchetto.performClick();
        // Without a successful payment the click adds no XP and shows the "not paid" toast.
        assertEquals(0, xp());
        assertEquals(ctx.getString(R.string.player_store_non_pagato), ShadowToast.getTextOfLatestToast());

        // The switch is reset in finally, so it is turned off again even when the click throws.
        ServizioPagamenti.impostaPagamentoRiuscito(true);
        try {
            pacchetto.performClick();
        } finally {
            ServizioPagamenti.impostaPagamentoRiuscito(false);
        }
        // Pack 2 adds 1500 XP, and the label updates at once.
        assertEquals(1500, xp());
        assertEquals("1500 XP", testo(page.getWindow().getDecorView(), R.id.ppot_lblXP));
    }

    @Test
    public void leaguesWithoutPlayerName_toastAndNothingOpens() {
        MainActivity main = home();
        main.bttnClassifica_Click(null);
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh install has no player name, so the leagues button shows a toast and opens
        // nothing.
        assertEquals(ctx.getString(R.string.HF_MessaggioNessunNomeHacker), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void classifica_leagueFollowsItsScore_levelIsNeverLowered() {
        // Rank 3 stored with a bronze score; level 5 reached through career cases.
        scrivi("rank", 3);
        scrivi("livello", 5);
        scrivi("livelloPunteggio", 150);
        // No league score is stored, so it reads as 0: the league goes back to 1, while level 5
        // stays even though the level score is 150.
        new Classifica(ctx).verificaInserimentoPunteggi();
        assertEquals(1, appSettings.getset_integer(ctx, "rank", 1, false, 0));
        assertEquals(5, appSettings.getset_integer(ctx, "livello", 1, false, 0));
    }
}
