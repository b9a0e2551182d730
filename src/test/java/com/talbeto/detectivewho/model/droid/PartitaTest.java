/*
 * Builds quick and ranked matches at each of the five levels and checks every dossier against what
 * PageGame reads from it: suspects, clues, the culprit and the texts built from the culprit. A
 * second test checks clues forced with a given value or band. The static instances are cleared
 * before each test with the same reset CarrieraElementiTest uses.
 */
package com.talbeto.detectivewho.model.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartitaTest {

    // Difficulty bounds of the ranked dossiers per level (Partita.generaElencoDossierCompetitivi).
    private static final int[][] LIMITI_CLASSIFICATA = {{1, 2}, {2, 3}, {3, 3}, {3, 4}, {4, 5}};

    @Before
    public void setUp() throws Exception {
        CarrieraElementiTest.azzeraIstanze();
    }

    @Test
    public void quickAndRankedMatchesBuildPlayableDossiersAtEveryDifficulty() {
        Context context = RuntimeEnvironment.getApplication();
        for (int livello = 1; livello <= 5; livello++) {
            Partita veloce = new Partita(livello, false, context);
            // A quick match has 5 dossiers at every level.
            assertEquals(5, veloce.listaDossier.size());
            for (Dossier dossier : veloce.listaDossier)
                verificaDossier(dossier, context);

            Partita classificata = new Partita(livello, true, context);
            // A ranked match has five dossiers plus one per level, so 6 at level 1 and 10 at level
            // 5.
            assertEquals(livello + 5, classificata.listaDossier.size());
            for (Dossier dossier : classificata.listaDossier) {
                // Row livello - 1 holds the bounds; level 4, for example, allows difficulty 3 or
                // 4.
                assertTrue(dossier.livelloDifficoltà >= LIMITI_CLASSIFICATA[livello - 1][0]);
                assertTrue(dossier.livelloDifficoltà <= LIMITI_CLASSIFICATA[livello - 1][1]);
                verificaDossier(dossier, context);
            }
        }
    }

    // Clues that Dossier.modificaIndizio forces on a suspect: a kept value is still described, and an
    // age drawn outside a band may fall in either other band.
    @Test
    public void forcedCluesDescribeAKeptValueAndLeaveABandForEitherOther() {
        Context context = RuntimeEnvironment.getApplication();
        // The inner Hobby draws a value, and the outer one is forced to keep it, so it must still
        // get a description.
        Hobby hobby = new Hobby(true, true, new Hobby(false, false, "", context).valore, context);
        assertNotNull(hobby.descrizioneIndizio);
        Professione professione = new Professione(true, true, new Professione(false, false, "", context).valore, context);
        assertNotNull(professione.descrizioneIndizio);
        Set<tipoEta> fasce = new HashSet<>();
        // Two hundred draws with the young band excluded should produce both other bands; if
        // either never came up, the set would not match.
        for (int i = 0; i < 200; i++)
            fasce.add(new Eta(true, false, tipoEta.giovane, context).tipoETA);
        assertEquals(EnumSet.of(tipoEta.adulto, tipoEta.anziano), fasce);
    }

    // What PageGame reads from a dossier, and the texts it builds from the culprit.
    private void verificaDossier(Dossier dossier, Context context) {
        assertTrue(dossier.listaSospettatiFinale.contains(dossier.colpevole));
        assertFalse(dossier.listaSospettatiSenzaColpevole.contains(dossier.colpevole));
        // numSospettati must agree with the final suspect list that the game shows.
        assertEquals(dossier.numSospettati, dossier.listaSospettatiFinale.size());
        assertTrue(dossier.tentativiMAX > 0);
        assertTrue(dossier.indaginiMAX > 0);
        assertFalse(dossier.listaIndiziFinale.isEmpty());
        for (Indizio indizio : dossier.listaIndiziFinale) {
            assertNotNull(indizio.descrizioneIndizio);
            assertNotNull(indizio.immagine);
            // Only a non-empty extra clue is turned into a hidden-clue text.
            if (indizio.indizioExtra != null && !indizio.indizioExtra.isEmpty())
                assertNotNull(new IndiziExtraNascosti(indizio.indizioExtra, dossier, context).descrizioneIndizioExtra);
        }
        for (Sospettato sospettato : dossier.listaSospettatiFinale) {
            assertNotNull(sospettato.alibi.descrizioneAlibi);
            assertFalse(sospettato.anagrafica.nome.isEmpty());
        }
        Sospettato colpevole = dossier.colpevole;
        assertNotNull(colpevole.vittima.descrizioneIndizio + colpevole.vittima.indizioExtra);
        // The victim must refer to the very same weapon object as the culprit.
        assertTrue(colpevole.vittima.arma == colpevole.arma);
        // Spaces and "cm" are removed before parsing, so a value like "172 cm" becomes 172, and
        // the height must lie in 150..199.
        int altezza = Integer.parseInt(colpevole.altezza.valore.replace(" ", "").replace("cm", ""));
        assertTrue(altezza >= 150 && altezza < 200);
        // The result is not checked; the test only needs the lookup for the culprit's build and
        // height types to complete without an exception.
        Utility.getValoreDaChiaveRisorsaFile("forzatura_profilo_assassino_" + colpevole.corporatura.tipoCOR + "_" + colpevole.altezza.tipoSTA, context);
        // The city found for the nationality must differ from the nationality text itself.
        assertNotEquals(colpevole.nazionalita.valore, Anagrafica.getCittaNazione(colpevole.nazionalita.valore, context));
    }
}
