/*
 * Plays the career through real activities: home screen, hub, case page and the career lists.
 * Screens are chained by taking the intent each one starts and building the next activity from it.
 * Progress lives in appSettings and in DatiCarrieraElementi rows, read through the application
 * context, so values written from one screen are checked from another. Choices are made by
 * clicking adapter rows that match a predicate on Scelta, so the tests never depend on row
 * positions. The @Before method stores a profile, which lets the home buttons start their screens
 * directly.
 */
package com.talbeto.detectivewho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talbeto.detectivewho.model.droid.CarrieraReward;
import com.talbeto.detectivewho.model.droid.DatiCarrieraElementi;
import com.talbeto.detectivewho.model.droid.HorizontalListView;
import com.talbeto.detectivewho.model.droid.Scelta;
import com.talbeto.detectivewho.model.droid.tipoElementoCarriera;
import com.talbeto.detectivewho.model.droid.tipoScelta;

import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Career from the home screen: hub, one case in PageIndovina, and the career lists.
 * Case 1: 8 suspects, 3 questions, culprit 3; questions 6, 10 and 29 leave suspects 3 and 7.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrieraTest {

    /**
     * The application context reads the shared settings no matter which activity is currently
     * alive.
     */
    private Context ctx;

    @Before
    public void profiloSalvato() {
        ctx = RuntimeEnvironment.getApplication();
        // Stores profile image 1 and the name ANNA, and turns music and sound effects off before
        // any screen is built.
        appSettings.getset_integer(ctx, "Profilo_Immagine", 0, true, 1);
        appSettings.getset_stringa(ctx, "BT_nomeGiocatore", "", true, "ANNA");
        appSettings.getset_boolean(ctx, "CheckBoxDroideMusica", false, true, false);
        appSettings.getset_boolean(ctx, "CheckBoxDroideEffettiSonori", false, true, false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent prossima(Activity a) {
        // Unlike AvvioTest's helper, this one fails at once when nothing was started.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(i);
        return i;
    }

    private static int xp(Context c) {
        // Reads puntiXP with the flag set to false; setXp below passes true and a value to store
        // it, as the later XP checks confirm.
        return appSettings.getset_integer(c, "puntiXP", 0, false, 0);
    }

    private static void setXp(Context c, int v) {
        appSettings.getset_integer(c, "puntiXP", 0, true, v);
    }

    private static int contaScelte(ListView lst, tipoScelta tipo) {
        int n = 0;
        for (int i = 0; i < lst.getAdapter().getCount(); i++)
            if (((Scelta) lst.getAdapter().getItem(i)).tipo == tipo) n++;
        return n;
    }

    /** Clicks the first row whose Scelta matches, through the adapter's own row view. */
    private static Scelta scegli(ListView lst, Predicate<Scelta> p) {
        ListAdapter a = lst.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            Scelta s = (Scelta) a.getItem(i);
            if (p.test(s)) {
                // The row view comes from the adapter's own getView, so the item click listener
                // receives a real row. The position is passed as both position and id.
                lst.performItemClick(a.getView(i, null, lst), i, i);
                idle();
                return s;
            }
        }
        fail("no such choice");
        // Never reached after fail; it is there only so the method compiles.
        return null;
    }

    private static void si() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Confirms the most recent AlertDialog through its positive button.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String messaggioUltimo() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private PageCarriera apriHub() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The handler is called directly with a null View, which works only because it does not
        // use its argument here.
        main.bttnGioca_Click(null);
        idle();
        Intent i = prossima(main);
        assertEquals(PageCarriera.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(PageCarriera.class, i).setup().get();
    }

    private PageIndovina apriCaso(int codice) {
        PageCarriera hub = apriHub();
        // The case is picked by codice_caso, and the intent the hub starts must carry that same
        // code as codiceSelezioneCaso.
        scegli(hub.lstAzioni, s -> s.tipo == tipoScelta.casoCriminale && s.codice_caso == codice);
        Intent i = prossima(hub);
        assertEquals(codice, i.getIntExtra("codiceSelezioneCaso", 0));
        return Robolectric.buildActivity(PageIndovina.class, i).setup().get();
    }

    private static String testo(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Starts case 1 and asks questions 6, 10, 29; checks the eliminations and counters. */
    private static void interroga(PageIndovina p) {
        scegli(p.lstAzioni, s -> s.tipo == tipoScelta.caricaSospettati);
        HorizontalListView facce = (HorizontalListView) p.findViewById(R.id.lstSospettati);
        // Loading the suspects fills the horizontal list with all 8 faces.
        assertEquals(8, facce.getAdapter().getCount());
        int[] domande = {6, 10, 29};
        String[] indagini = {"2/3", "1/3", "0/3"};
        // Trace for questions 6, 10, 29: the question counter drops 3→2→1→0, and the suspect
        // counter goes 8→4→2→2, so the last question eliminates nobody.
        String[] sospettati = {"4/8", "2/8", "2/8"};
        for (int k = 0; k < 3; k++) {
            // d is a final copy so the lambda can capture the current question while k changes.
            final int d = domande[k];
            scegli(p.lstAzioni, s -> s.tipo == tipoScelta.applicaDomanda && s.id == d);
            assertEquals(indagini[k], testo(p, R.id.txtIndagini));
            assertEquals(sospettati[k], testo(p, R.id.txtSospettati));
        }
        assertEquals(2, facce.getAdapter().getCount());
        // Two suspects remain, and one risolviCaso choice is offered for each.
        assertEquals(2, contaScelte(p.lstAzioni, tipoScelta.risolviCaso));
    }

    private static DatiCarrieraElementi riga(Context c, int codice, tipoElementoCarriera tipo) {
        return DatiCarrieraElementi.getElementoCarrieraByCodiceETipo(codice, tipo, c);
    }

    @Test
    public void casoRisoltoDalHubFinisceRisoltoInArchivio() {
        PageCarriera hub = apriHub();
        // Level 1: cases 1..5, each a choice of the hub's first scene.
        assertEquals(5, contaScelte(hub.lstAzioni, tipoScelta.casoCriminale));

        PageIndovina p = apriCaso(1);
        interroga(p);
        // Accuses suspect 3, the culprit, then confirms the accusation.
        scegli(p.lstAzioni, s -> s.tipo == tipoScelta.risolviCaso && s.id == 3);
        scegli(p.lstAzioni, s -> s.tipo == tipoScelta.risolviCasoConferma);

        // Starting from 0 XP, the balance equals the case reward exactly, and livello moves from 1
        // to 2.
        assertEquals(Parametri.PUNTI_XP_REWARD_CASO(), xp(p));
        assertEquals(2, appSettings.getset_integer(p, "livello", 1, false, 0));
        // id_soggetto_1 holds 100 after a win; the failed-case test shows 99 after a loss.
        assertEquals(100, riga(p, 1, tipoElementoCarriera.caso).id_soggetto_1);
        // Going on to the career closes the case page.
        scegli(p.lstAzioni, s -> s.tipo == tipoScelta.carriera);
        assertEquals(PageCarriera.class.getName(), prossima(p).getComponent().getClassName());
        assertTrue(p.isFinishing());

        hub = apriHub();
        // The archive choice sits in the hub's second scene, so the first click moves on to that
        // scene.
        scegli(hub.lstAzioni, s -> s.tipo == tipoScelta.scenaSuccessiva);
        scegli(hub.lstAzioni, s -> s.tipo == tipoScelta.archivio);
        PageCarrieraListaElementi archivio = Robolectric.buildActivity(PageCarrieraListaElementi.class, prossima(hub)).setup().get();
        ListAdapter righe = archivio.lstElementi.getAdapter();
        String risolto = ctx.getString(R.string.expcc_archivio_risolto);
        for (int i = 0; i < righe.getCount(); i++) {
            Scelta s = (Scelta) righe.getItem(i);
            // Only case 1's row ends with ", " followed by the solved label; every other row must
            // not end that way.
            assertEquals(s.codice_caso == 1, s.descrizione.endsWith(", " + risolto));
        }
        // A solved case does not open again.
        scegli(archivio.lstElementi, s -> s.codice_caso == 1);
        assertEquals(null, shadowOf(archivio).getNextStartedActivity());
    }

    @Test
    public void casoFallitoRiprovaAPagamentoEPrezzoDelCaso() {
        PageIndovina p = apriCaso(1);
        interroga(p);
        // Accusing suspect 7 fails the case: the row holds 99 and no XP is earned.
        scegli(p.lstAzioni, s -> s.tipo == tipoScelta.risolviCaso && s.id == 7);
        scegli(p.lstAzioni, s -> s.tipo == tipoScelta.risolviCasoConferma);
        DatiCarrieraElementi r = riga(p, 1, tipoElementoCarriera.caso);
        assertEquals(99, r.id_soggetto_1);
        assertEquals(0, xp(p));

        // Retry with no XP: the shortage message, nothing paid.
        scegli(p.lstAzioni, s -> s.tipo == tipoScelta.risolviCasoRiprova);
        // The shortage message quotes the retry cost, and the balance stays 0.
        assertTrue(messaggioUltimo().contains(String.valueOf(Parametri.CASI_COSTO_RIPROVA())));
        assertEquals(0, xp(p));
        // The video offered there pays its XP and leaves the failed case where it was.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // From 0 XP, the balance equals the video reward, and the retry choice is still offered
        // once.
        assertEquals(Parametri.VIDEO_XP_REWARD(), xp(p));
        assertEquals(1, contaScelte(p.lstAzioni, tipoScelta.risolviCasoRiprova));

        // With the cost plus 5 XP, the retry leaves 5, resets the counter to 3/3 and offers to
        // load the suspects again.
        setXp(p, Parametri.CASI_COSTO_RIPROVA() + 5);
        scegli(p.lstAzioni, s -> s.tipo == tipoScelta.risolviCasoRiprova);
        assertEquals(5, xp(p));
        assertEquals("3/3", testo(p, R.id.txtIndagini));
        assertEquals(1, contaScelte(p.lstAzioni, tipoScelta.caricaSospettati));

        // The failed case now has an XP price (durata): the hub asks, then charges it.
        int prezzo = r.durata;
        // r was read right after the loss, so the price is already set by then.
        assertTrue(prezzo > 0);
        // With the price plus 7 XP, confirming in the hub leaves 7, opens case 1, and sets durata
        // back to 0.
        setXp(p, prezzo + 7);
        PageCarriera hub = apriHub();
        scegli(hub.lstAzioni, s -> s.tipo == tipoScelta.casoCriminale && s.codice_caso == 1);
        si();
        assertEquals(7, xp(hub));
        assertEquals(1, prossima(hub).getIntExtra("codiceSelezioneCaso", 0));
        assertEquals(0, riga(hub, 1, tipoElementoCarriera.caso).durata);
    }

    /** A quick match from the home screen (as MainActivity starts it). */
    private static PageGame partitaRapida(MainActivity main) {
        // Starts the quick match through the home button's handler with a null View, then builds
        // the PageGame it launched.
        main.bttnPartitaRapida_Click(null);
        idle();
        return Robolectric.buildActivity(PageGame.class, prossima(main)).setup().get();
    }

    /** The hub's second scene offers the missions and gadgets lists. */
    private static PageCarrieraListaElementi lista(PageCarriera hub, tipoScelta scelta) {
        scegli(hub.lstAzioni, s -> s.tipo == tipoScelta.scenaSuccessiva);
        scegli(hub.lstAzioni, s -> s.tipo == scelta);
        return Robolectric.buildActivity(PageCarrieraListaElementi.class, prossima(hub)).setup().get();
    }

    @Test
    public void missione1ProntaDopo10DossierSiRiscuoteUnaVolta() {
        PageCarriera hub = apriHub();
        // Nine quick-match dossiers already solved; PageGame counts the tenth.
        appSettings.getset_integer(ctx, "contatoreReward1", 0, true, 9);
        PageGame game = partitaRapida(MainActivity.getInstance());
        // The card row is nested two levels below lstSospettati, so the culprit's card is found
        // through the first child of the first child.
        ViewGroup carte = (ViewGroup) ((ViewGroup) ((ViewGroup) game.findViewById(R.id.lstSospettati)).getChildAt(0)).getChildAt(0);
        // The culprit's position in listaSospettatiFinale picks the card, so the accusation always
        // hits the right suspect.
        carte.getChildAt(game.dossierCorrente.listaSospettatiFinale.indexOf(game.dossierCorrente.colpevole)).performClick();
        idle();
        Dialog sospettato = ShadowDialog.getLatestDialog();
        sospettato.findViewById(R.id.bttnAccusa).performClick();
        idle();
        // Confirms the accusation; only after this does the counter read 10.
        si();
        assertEquals(10, appSettings.getset_integer(ctx, "contatoreReward1", 0, false, 0));
        int xpPrima = xp(ctx);

        PageCarrieraListaElementi missioni = lista(hub, tipoScelta.listaReward);
        // The expected payout is the durata of a CarrieraReward built with these arguments.
        int paga = new CarrieraReward(0, 1, 0, 0, ctx).durata;
        String pronta = ctx.getString(R.string.carlista_missione_pronta).replace("_NUM_", String.valueOf(paga));
        // Clicking the ready mission pays it: XP grows by paga, the row's id_soggetto_1 becomes 2,
        // and totaleRewardsCompletate becomes 1.
        Scelta s = scegli(missioni.lstElementi, x -> x.id == 1);
        assertEquals(pronta, s.descrizione);
        assertEquals(xpPrima + paga, xp(ctx));
        assertEquals(2, riga(ctx, 1, tipoElementoCarriera.reward).id_soggetto_1);
        assertEquals(1, appSettings.getset_integer(ctx, "totaleRewardsCompletate", 0, false, 0));

        // A second click on the same mission changes neither XP nor the completed count, so a
        // mission pays only once.
        scegli(missioni.lstElementi, x -> x.id == 1);
        assertEquals(xpPrima + paga, xp(ctx));
        assertEquals(1, appSettings.getset_integer(ctx, "totaleRewardsCompletate", 0, false, 0));
    }

    @Test
    public void gadgetCompratoNellaListaDaIlBonusNelProssimoDossier() {
        PageCarriera hub = apriHub();
        PageCarrieraListaElementi gadget = lista(hub, tipoScelta.gadgets);
        // Gadget 2's price is its row's durata, and it must be positive for the shortage case to
        // make sense.
        int prezzo = riga(ctx, 2, tipoElementoCarriera.gadget).durata;
        assertTrue(prezzo > 0);

        // Too little XP: the shortage message, nothing bought.
        setXp(ctx, prezzo - 1);
        // With one XP short, the purchase is confirmed, the shortage message quotes the price, and
        // the balance is left untouched.
        scegli(gadget.lstElementi, x -> x.id == 2);
        si();
        assertTrue(messaggioUltimo().contains(String.valueOf(prezzo)));
        assertEquals(prezzo - 1, xp(ctx));

        // With the price plus 3 XP, buying leaves 3 and sets durata to 0. The next quick-match
        // dossier then has bonusMovente set.
        setXp(ctx, prezzo + 3);
        scegli(gadget.lstElementi, x -> x.id == 2);
        si();
        assertEquals(3, xp(ctx));
        assertEquals(0, riga(ctx, 2, tipoElementoCarriera.gadget).durata);
        assertTrue(partitaRapida(MainActivity.getInstance()).dossierCorrente.bonusMovente);
    }
}
