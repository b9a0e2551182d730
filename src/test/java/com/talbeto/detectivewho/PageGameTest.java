/*
 * Drives whole matches through the real screens under Robolectric: the home buttons start
 * PageGame, the tests click its card rows and the dialogs those cards open, read the PageScore
 * intent that PageGame starts when the match ends, and go back home. The setup method stores a
 * player profile and builds one MainActivity controller, and every test shares it through the home
 * field. avviaPartita has to run first, because it stops that home activity and keeps the game
 * controller in gioco. tornaAllaHome restarts the same home controller, so its labels can be read
 * after the match. XP, levels and scores are checked through the values that appSettings stores.
 */
package com.talbeto.detectivewho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talbeto.detectivewho.model.droid.Aiuto;
import com.talbeto.detectivewho.model.droid.DataBaseBOT;
import com.talbeto.detectivewho.model.droid.DatiCarrieraElementi;
import com.talbeto.detectivewho.model.droid.Dossier;
import com.talbeto.detectivewho.model.droid.Indizio;
import com.talbeto.detectivewho.model.droid.HorizontalListView;
import com.talbeto.detectivewho.model.droid.Lega;
import com.talbeto.detectivewho.model.droid.Livello;
import com.talbeto.detectivewho.model.droid.Sospettato;
import com.talbeto.detectivewho.model.droid.tipoElementoCarriera;
import com.talbeto.detectivewho.model.droid.tipoIndizio;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Quick and ranked matches played from the home screen, through PageScore and back home.
 */
@RunWith(RobolectricTestRunner.class)
public class PageGameTest {

    private Context ctx;
    private ActivityController<MainActivity> home;

    /**
     * The profile is written before MainActivity is built, so the activity reads it at creation;
     * music and sound effects are switched off for the tests.
     */
    @Before
    public void profiloSalvato() {
        ctx = RuntimeEnvironment.getApplication();
        // The call form with the flag set to true stores the last argument; the read form (flag
        // false) is used by xp().
        appSettings.getset_stringa(ctx, "BT_nomeGiocatore", "", true, "Anna");
        appSettings.getset_integer(ctx, "Profilo_Immagine", 0, true, 1);
        appSettings.getset_boolean(ctx, "CheckBoxDroideMusica", false, true, false);
        appSettings.getset_boolean(ctx, "CheckBoxDroideEffettiSonori", false, true, false);
        home = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
    }

    /**
     * Clicks post their dialogs and activity starts to the main looper, so each helper runs the
     * pending tasks before it inspects the result.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int xp() {
        return appSettings.getset_integer(ctx, "puntiXP", 0, false, 0);
    }

    /**
     * Kept as a field so a test can pause and resume the running match.
     */
    private ActivityController<PageGame> gioco;

    /**
     * Clicks the chosen home button, checks that the next started intent targets PageGame, stops
     * home as a real screen switch would, and builds PageGame from that same intent so it gets the
     * match settings.
     */
    private PageGame avviaPartita(boolean classificata) {
        if (classificata) home.get().bttnPartitaClassificata_Click(null);
        else home.get().bttnPartitaRapida_Click(null);
        idle();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(PageGame.class.getName(), intent.getComponent().getClassName());
        home.pause().stop();
        gioco = Robolectric.buildActivity(PageGame.class, intent).setup();
        idle();
        return gioco.get();
    }

    /**
     * Looks the id up in a Dialog or an Activity; any other owner fails on the cast.
     */
    private static String testo(Object owner, int id) {
        View root = owner instanceof Dialog ? ((Dialog) owner).findViewById(id) : ((android.app.Activity) owner).findViewById(id);
        return ((TextView) root).getText().toString();
    }

    /** The row of a HorizontalListView: its scroller's only child. */
    private static ViewGroup riga(PageGame game, int id) {
        HorizontalListView lst = game.findViewById(id);
        // The list's first child is the scroller and the scroller's first child is the row, so a
        // child index is the card's position on screen.
        return (ViewGroup) ((ViewGroup) lst.getChildAt(0)).getChildAt(0);
    }

    /**
     * The latest dialog is the one the clicked card has just opened.
     */
    private static Dialog clickCarta(PageGame game, int id, int posizione) {
        riga(game, id).getChildAt(posizione).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /**
     * Presses a button of the most recent AlertDialog, for example a confirmation or the video
     * offer.
     */
    private static void rispondi(int bottone) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(bottone).performClick();
        idle();
    }

    /**
     * Gives index 1 when suspect 0 is the culprit, and otherwise 0; it needs at least two
     * suspects.
     */
    private static int innocente(Dossier ds) {
        return ds.listaSospettatiFinale.get(0) == ds.colpevole ? 1 : 0;
    }

    /** Accuses the suspect at a position; on the last try declines the video. */
    private static void accusa(PageGame game, int posizione) {
        Dialog sospettato = clickCarta(game, R.id.lstSospettati, posizione);
        click(sospettato, R.id.bttnAccusa);
        // Kept so the next check can tell whether confirming the accusation opened a further
        // alert.
        AlertDialog conferma = ShadowAlertDialog.getLatestAlertDialog();
        rispondi(DialogInterface.BUTTON_POSITIVE);
        // A new alert after the confirmation is the video offer on the last try, and it is
        // declined.
        if (ShadowAlertDialog.getLatestAlertDialog() != conferma)
            rispondi(DialogInterface.BUTTON_NEGATIVE);
        // Closes the suspect dialog so the board can move on.
        click(sospettato, R.id.bttnContinua);
    }

    private PageScore apriPunteggi(PageGame game) {
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(PageScore.class.getName(), intent.getComponent().getClassName());
        // A second started activity would mean PageScore had been opened twice.
        assertNull(shadowOf(game).getNextStartedActivity());
        return Robolectric.buildActivity(PageScore.class, intent).setup().get();
    }

    private void tornaAllaHome(PageScore score) {
        score.findViewById(R.id.bttnScoreHome).performClick();
        Intent intent = shadowOf(score).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Reuses the controller that avviaPartita stopped instead of building a new home, so later
        // checks read the same instance.
        home.restart().resume();
        idle();
    }

    @Test
    public void partitaRapidaAlLivello1() {
        assertEquals("1", testo(home.get(), R.id.lblLivelloValore));
        // Sets a level score of 40, so the points from this match cross into level 2.
        appSettings.getset_integer(ctx, "livelloPunteggio", 0, true, 40);
        PageGame game = avviaPartita(false);
        assertEquals(5, game.partita.listaDossier.size());
        assertEquals("1/5", testo(game, R.id.txtDossierCorrente));
        Dossier ds = game.dossierCorrente;

        // a clue card and a suspect card open their dialogs
        Dialog indizio = clickCarta(game, R.id.lstIndizi, 0);
        assertEquals(ctx.getString(R.string.ui_omicidio), testo(indizio, R.id.lblTitolo));
        click(indizio, R.id.bttnContinua);
        // an innocent suspect with a field still to investigate (a random dossier may have none:
        // then the first field the dossier does not hide is the one left to find)
        int pos = innocente(ds), campo = -1;
        for (int p = 0; p < ds.listaSospettatiFinale.size() && campo < 0; p++) {
            Sospettato s = ds.listaSospettatiFinale.get(p);
            // Only the first six fields have buttons, and the culprit is skipped so that
            // investigating never touches the suspect who is later accused.
            for (int c = 0; c < Math.min(6, s.listaIndiziUsati.size()) && s != ds.colpevole && campo < 0; c++) {
                Indizio i = s.listaIndiziUsati.get(c);
                if (!i.indizioVisibile && !ds.indizioAvanzato.indiziDaNascondereDaSospettato.contains(i.tipo)) { pos = p; campo = c; }
            }
        }
        Sospettato sos = ds.listaSospettatiFinale.get(pos);
        for (int c = 0; campo < 0 && c < sos.listaIndiziUsati.size(); c++)
            if (!ds.indizioAvanzato.indiziDaNascondereDaSospettato.contains(sos.listaIndiziUsati.get(c).tipo)) {
                // Hides the field by hand before the dialog opens, so the dialog shows "???" for
                // it.
                sos.listaIndiziUsati.get(c).indizioVisibile = false;
                campo = c;
            }
        Dialog sospettato = clickCarta(game, R.id.lstSospettati, pos);
        assertTrue(testo(sospettato, R.id.lblTitolo).contains(sos.anagrafica.nome.toUpperCase()));

        // investigating a hidden field shows its value and spends one investigation
        int[] bottoni = {R.id.bttnCampo1, R.id.bttnCampo2, R.id.bttnCampo3, R.id.bttnCampo4, R.id.bttnCampo5, R.id.bttnCampo6};
        int[] valori = {R.id.lblValoreCampo1, R.id.lblValoreCampo2, R.id.lblValoreCampo3, R.id.lblValoreCampo4, R.id.lblValoreCampo5, R.id.lblValoreCampo6};
        assertEquals(View.VISIBLE, sospettato.findViewById(bottoni[campo]).getVisibility());
        assertEquals("???", testo(sospettato, valori[campo]));
        click(sospettato, bottoni[campo]);
        rispondi(DialogInterface.BUTTON_POSITIVE);
        assertEquals(sos.listaIndiziUsati.get(campo).valore, testo(sospettato, valori[campo]));
        click(sospettato, R.id.bttnContinua);
        // One investigation spent shows as "1/" followed by the maximum, as the first word of the
        // label.
        assertEquals("1/" + ds.indaginiMAX, testo(game, R.id.txtIndagini).split(" ")[0]);

        // a help bought with enough XP is applied (and the cards rebuilt: an unlocked clue whose
        // entry holds another card's type or value unlocks neither); with too little XP the video
        // is offered
        Indizio primo = ds.listaIndiziFinale.get(0);
        PageGame.listaIndiziExtra.add(tipoIndizio.professione + "|indizio|Pharmacist");
        PageGame.listaIndiziExtra.add(primo.tipo + "|indizio|" + primo.valore + "0");
        // 100 XP is enough for the first help in the list, and its price is read from the adapter
        // below.
        appSettings.getset_integer(ctx, "puntiXP", 0, true, 100);
        int indaginiMax = ds.indaginiMAX;
        int carte = riga(game, R.id.lstIndizi).getChildCount();
        // The last card in the clue row opens the help dialog.
        Dialog aiuti = clickCarta(game, R.id.lstIndizi, carte - 1);
        ListView lista = aiuti.findViewById(R.id.lstAiuti);
        int prezzo = ((Aiuto) lista.getAdapter().getItem(0)).prezzo;
        lista.performItemClick(null, 0, 0);
        idle();
        // The first help raises the investigation limit of the current dossier.
        assertTrue(ds.indaginiMAX > indaginiMax);
        assertFalse(ds.colpevole.arma.indizioExtraVisibile || primo.indizioExtraVisibile);
        assertEquals(100 - prezzo, xp());
        // With 5 XP the second help costs more than the player has, so it offers a video;
        // declining leaves the XP at 5.
        appSettings.getset_integer(ctx, "puntiXP", 0, true, 5);
        aiuti = clickCarta(game, R.id.lstIndizi, carte - 1);
        lista = aiuti.findViewById(R.id.lstAiuti);
        assertTrue(((Aiuto) lista.getAdapter().getItem(1)).prezzo > 5);
        lista.performItemClick(null, 1, 1);
        idle();
        assertEquals(ctx.getString(R.string.strumento_aiuto_videoxp_titolo), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        rispondi(DialogInterface.BUTTON_NEGATIVE);
        click(aiuti, R.id.bttnEsci);
        assertEquals(5, xp());

        // a wrong accusation spends a try, the culprit solves the dossier and earns XP
        accusa(game, innocente(ds));
        assertEquals("1/" + ds.tentativiMAX, testo(game, R.id.txtTentativi));
        accusa(game, ds.listaSospettatiFinale.indexOf(ds.colpevole));
        // Solving the dossier adds 7 XP to the 5 that are left.
        assertEquals(5 + 7, xp());
        assertEquals(1, appSettings.getset_integer(ctx, "dossierEsatti", 0, false, 0));
        assertEquals("2/5", testo(game, R.id.txtDossierCorrente));

        // the second dossier is failed on its last try and leaves no try behind
        ds = game.dossierCorrente;
        assertEquals(ds.listaSospettatiFinale.size(), riga(game, R.id.lstSospettati).getChildCount());
        // Read before the failed dossier: using up a dossier's own tries must not change the tries
        // carried over by the match.
        int rimasti = game.partita.numTentativiRimasti;
        for (int t = 0; t < ds.tentativiMAX; t++)
            accusa(game, innocente(ds));
        assertEquals(1, game.partita.numDossierSbagliati);
        assertEquals(rimasti, game.partita.numTentativiRimasti);
        assertEquals("3/5", testo(game, R.id.txtDossierCorrente));

        for (int d = 3; d <= 5; d++) {
            assertEquals(d + "/5", testo(game, R.id.txtDossierCorrente));
            // Each of the last three dossiers is solved by accusing its culprit.
            accusa(game, game.dossierCorrente.listaSospettatiFinale.indexOf(game.dossierCorrente.colpevole));
        }

        // PageScore shows the totals and writes the level score, once; level 2 earns its XP
        int xpPrima = xp();
        PageScore score = apriPunteggi(game);
        int tentativi = game.partita.numTentativiRimasti;
        // Four dossiers solved at 10 points each, plus the tries left, times 1 for a quick match;
        // with 3 tries left that is 43, and the level score becomes 40 + 43 = 83.
        int punti = (4 * 10 + tentativi) * 1;
        assertEquals("Dossiers solved: 4/5", testo(score, R.id.lblScoreRisolti));
        assertEquals("Dossiers failed: 1", testo(score, R.id.lblScoreFalliti));
        assertEquals(40 + punti, appSettings.getset_integer(ctx, "livelloPunteggio", 0, false, 0));
        assertEquals(punti, appSettings.getset_integer(ctx, "BT_IQ_Score", 0, false, 0));
        assertEquals(2, appSettings.getset_integer(ctx, "livello", 1, false, 0));
        assertEquals(xpPrima + Livello.getReward(2), xp());
        // A quick match leaves the league score at 0.
        assertEquals(0, appSettings.getset_integer(ctx, "rankPunteggio", 0, false, 0));
        tornaAllaHome(score);
        assertEquals("2", testo(home.get(), R.id.lblLivelloValore));
    }

    @Test
    public void punteggi_livelloMaiAbbassato_ogniLivelloSuperatoPaga() {
        // Builds PageScore straight from an intent: 5 dossiers at 10 points plus 9 tries left
        // makes 59 points.
        Intent intent = new Intent(ctx, PageScore.class).putExtra("numDossierIndovinati", 5).putExtra("numTentativiRimasti", 9);
        // 46 + 59 points cross levels 2 and 3: both rewards are paid and named
        appSettings.getset_integer(ctx, "livelloPunteggio", 0, true, 46);
        int xpPrima = xp();
        PageScore score = Robolectric.buildActivity(PageScore.class, intent).setup().get();
        assertEquals(3, appSettings.getset_integer(ctx, "livello", 1, false, 0));
        assertEquals(xpPrima + Livello.getReward(2) + Livello.getReward(3), xp());
        assertEquals(2, testo(score, R.id.lblScorePremi).split("\n").length);
        // a level raised by career cases is not lowered by the level score, and pays nothing again
        appSettings.getset_integer(ctx, "livello", 1, true, 14);
        xpPrima = xp();
        Robolectric.buildActivity(PageScore.class, intent).setup();
        assertEquals(14, appSettings.getset_integer(ctx, "livello", 1, false, 0));
        assertEquals(xpPrima, xp());
    }

    @Test
    public void partitaClassificata() {
        // locked below level 2
        home.get().bttnPartitaClassificata_Click(null);
        idle();
        assertEquals(ctx.getString(R.string.tip_10), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(home.get()).getNextStartedActivity());

        appSettings.getset_integer(ctx, "livello", 1, true, 2);
        appSettings.getset_integer(ctx, "livelloPunteggio", 0, true, 60);
        // 495 is just under the lower bound of league 2; one solved dossier earns at least 10
        // points, so the total reaches at least 505.
        appSettings.getset_integer(ctx, "rankPunteggio", 0, true, 495);
        // the Reporter pass (gadget 8) bought: the shown time starts at 05:15 and the match ends at 315 s
        new DataBaseBOT(ctx).aggiornaDurataDatiCarrieraElemento(DatiCarrieraElementi.getElemntoCarrieraByCodiceETipo(8, tipoElementoCarriera.gadget, ctx).Id, 0);
        PageGame game = avviaPartita(true);
        assertEquals(View.VISIBLE, game.findViewById(R.id.gridTimer).getVisibility());
        assertEquals("05:15", testo(game, R.id.txtTimer));
        // The timer drops one second per second: after 3 s, 05:15 shows 05:12.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("05:12", testo(game, R.id.txtTimer));

        accusa(game, game.dossierCorrente.listaSospettatiFinale.indexOf(game.dossierCorrente.colpevole));
        int xpPrima = xp();
        // time runs out: the match ends with one dossier solved
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(310));
        assertEquals("00:02", testo(game, R.id.txtTimer));
        assertNull(shadowOf(game).getNextStartedActivity());
        // The last 2 seconds end the match and start PageScore.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        PageScore score = apriPunteggi(game);
        // One solved dossier: 10 points plus the tries left, times the match's difficulty level.
        int punti = (10 + game.partita.numTentativiRimasti) * game.partita.livelloDifficoltà;
        int rankPunteggio = appSettings.getset_integer(ctx, "rankPunteggio", 0, false, 0);
        assertEquals(495 + punti, rankPunteggio);
        assertEquals(2, appSettings.getset_integer(ctx, "rank", 1, false, 0));
        assertEquals(xpPrima + Lega.getReward(2), xp());
        // The same points are also added to the level score, 60 plus punti.
        assertEquals(60 + punti, appSettings.getset_integer(ctx, "livelloPunteggio", 0, false, 0));
        assertNotEquals(View.GONE, score.findViewById(R.id.lblScoreLega).getVisibility());
        tornaAllaHome(score);
        assertEquals(Lega.getNomeLega(2, ctx), testo(home.get(), R.id.lblLeagueValore));
    }

    @Test
    public void partitaClassificata_pausaNellUltimoMinuto() {
        appSettings.getset_integer(ctx, "livello", 1, true, 2);
        PageGame game = avviaPartita(true);
        // Without the pass the match lasts 300 s, so after 241 s 00:59 is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(241));
        assertEquals("00:59", testo(game, R.id.txtTimer));
        // Two minutes go by while the game is paused, and then it resumes.
        gioco.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        gioco.resume();
        // Sixty more seconds after resuming, exactly one PageScore start is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        apriPunteggi(game);
    }
}
