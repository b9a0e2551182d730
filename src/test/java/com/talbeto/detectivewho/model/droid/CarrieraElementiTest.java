/*
 * Tests the career records that the game keeps in its database: achievement progress, the
 * questions of career cases, mission rewards and bought gadgets. Each test first clears the static
 * instances of SingletonDati and MainActivity, so it works on the current application's database,
 * then drives the model classes with the application context. PartitaTest uses the same reset
 * before each of its tests.
 */
package com.talbeto.detectivewho.model.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.talbeto.detectivewho.MainActivity;
import com.talbeto.detectivewho.Parametri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarrieraElementiTest {

    private Context context;

    /**
     * SingletonDati and MainActivity keep their instance in a static field, and with it the
     * database of an earlier test's application: start each test without them.
     */
    static void azzeraIstanze() throws Exception {
        // Both classes hold their instance in a static field named instance, so a single loop
        // clears both.
        for (Class<?> classe : new Class<?>[]{SingletonDati.class, MainActivity.class}) {
            Field istanza = classe.getDeclaredField("instance");
            istanza.setAccessible(true);
            // The field is static, so the receiver is null and null is the value written.
            istanza.set(null, null);
        }
    }

    @Before
    public void setUp() throws Exception {
        // The reset must come before any model call, or the old instance would be reused.
        azzeraIstanze();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void anAchievementCompletesAtItsThresholdAndCountsInTheCareer() {
        // Code 5: second tier of solved career cases, threshold 5.
        for (int i = 0; i < 4; i++)
            Achievement.verificaEdAggiornaStatoAchievement(5, context);
        DatiAchievements dato = DatiAchievements.getDatiAchievement(5, context).get(0);
        // Four checks have counted four steps toward the threshold of 5.
        assertEquals(4, dato.parametro_1);
        // The date still contains 1900 while the achievement is incomplete, and the career counts
        // no completed achievements.
        assertTrue(dato.data.contains("1900"));
        assertEquals(0, new Carriera(context).achievementsCompletati);

        Achievement.verificaEdAggiornaStatoAchievement(5, context);
        // Six checks in all leave the counter at 5: the fifth reaches the threshold, and the sixth
        // does not raise it further.
        Achievement.verificaEdAggiornaStatoAchievement(5, context);
        dato = DatiAchievements.getDatiAchievement(5, context).get(0);
        assertEquals(5, dato.parametro_1);
        // On completion the date no longer contains 1900.
        assertTrue(!dato.data.contains("1900"));

        Carriera carriera = new Carriera(context);
        assertEquals(1, carriera.achievementsCompletati);
        // With one achievement completed, the career bonus equals that achievement's own score.
        assertEquals(new Achievement(5, context).punteggio, carriera.bonusDaAchievements);
    }

    @Test
    public void everyCaseQuestionKeepsTheCulprit() {
        // Codes run from 1 to PERSONAGGI_DISPONIBILI inclusive, and each code is passed as both of
        // the first two arguments.
        for (int codice = 1; codice <= Parametri.PERSONAGGI_DISPONIBILI(); codice++) {
            CarrieraCaso caso = new CarrieraCaso(codice, codice, 0, 0, context);
            // Whatever faces a question leaves, the correct answer must stay among them.
            for (CarrieraCasoDomanda domanda : caso.listaDomandeRisposte)
                assertTrue("case " + codice + ", question " + domanda.Id, domanda.facceRestanti.contains(caso.rispostaCorretta));
        }
    }

    @Test
    public void aMissionMovesFromLockedToReadyToCollect() {
        Carriera carriera = new Carriera(context);
        // At the start every reward is still to be completed.
        assertEquals(Parametri.REWARDS_DISPONIBILI(), carriera.rewardsDaCompletare.size());

        CarrieraReward.verificaEdAggiornaStatoMissione(1, true, context);
        // Two checks of mission 1 make its reward ready to collect and take it off the list still
        // to be completed.
        CarrieraReward.verificaEdAggiornaStatoMissione(1, true, context);

        ArrayList<DatiCarrieraElementi> daRiscuotere = DatiCarrieraElementi.getRewardsDaRiscuotere(context);
        assertEquals(1, daRiscuotere.size());
        assertEquals(1, daRiscuotere.get(0).codice);
        assertEquals(Parametri.REWARDS_DISPONIBILI() - 1, new Carriera(context).rewardsDaCompletare.size());
    }

    @Test
    public void aGadgetCountsForTheDossierOnlyOnceBought() {
        Carriera carriera = new Carriera(context);
        assertTrue(carriera.gadgetsDisponibili.isEmpty());
        // Gadget 7 takes one suspect off every dossier.
        DatiCarrieraElementi gadget = DatiCarrieraElementi.getElemntoCarrieraByCodiceETipo(7, tipoElementoCarriera.gadget, context);
        // A positive durata marks the gadget as not yet bought, and dossier 1 then has 4 suspects.
        assertTrue(gadget.durata > 0);
        assertEquals(4, new Dossier(1, context).numSospettati);

        // Bought as PageGame buys it: its durata becomes 0.
        new DataBaseBOT(context).aggiornaDurataDatiCarrieraElemento(gadget.Id, 0);

        // Once bought, gadget 7 takes one suspect off the dossier, leaving 3 of 4, and it appears
        // in the career's available gadgets.
        assertEquals(3, new Dossier(1, context).numSospettati);
        carriera = new Carriera(context);
        assertEquals(1, carriera.gadgetsDisponibili.size());
        assertEquals(7, carriera.gadgetsDisponibili.get(0).codice);
    }
}
