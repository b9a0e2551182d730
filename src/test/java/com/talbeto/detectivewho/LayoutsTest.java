/*
 * Opens each screen and dialog the way a player would and checks that every view id the code looks
 * up exists with the class it is cast to. assertViste takes alternating id and class arguments and
 * names the missing or mistyped id in its failure message. ultimoDialogo runs the looper and
 * returns the decor view of the latest dialog, which must be showing, so each check applies to
 * whatever the previous action opened. dallaHome passes a new player through the profile dialog
 * first. The tests then cover the home screen, the career and case screens, and the game screen
 * with its card dialogs.
 */
package com.talbeto.detectivewho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.talbeto.detectivewho.model.droid.HorizontalListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screens open with their layouts, and every view their code looks up is there with the class
 * it is cast to.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /**
     * Runs the main looper's ready tasks so that dialogs posted by clicks exist before they are
     * looked up.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** pairs of (id, class): each id is found under root as an instance of its class. */
    private static void assertViste(View root, Object... coppie) {
        // Walks the pairs two at a time. An odd-length list throws ArrayIndexOutOfBoundsException,
        // and a non-Integer in an id slot throws ClassCastException.
        for (int i = 0; i < coppie.length; i += 2) {
            int id = (Integer) coppie[i];
            Class<?> classe = (Class<?>) coppie[i + 1];
            // Failure messages use the resource entry name, for example "txtNome missing", rather
            // than a raw number.
            String nome = root.getResources().getResourceEntryName(id);
            View v = root.findViewById(id);
            assertNotNull(nome + " missing", v);
            // isInstance also accepts subclasses, so a custom Button subclass passes as Button.
            assertTrue(nome + " is a " + v.getClass().getName(), classe.isInstance(v));
        }
    }

    private static View ultimoDialogo() {
        // Idles first because the dialog is usually created by a task the previous click posted.
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The decor view covers the whole dialog window, so findViewById reaches every view inside
        // it.
        return d.getWindow().getDecorView();
    }

    private static View schermo(Activity a) {
        // android.R.id.content is the frame that holds the activity's own layout.
        return a.findViewById(android.R.id.content);
    }

    /** The button of root that shows the text, as a player finds it. */
    private static Button pulsante(View root, String testo) {
        // A depth-first search returns the first Button, in child order, whose text equals the
        // label exactly. With no match it returns null, and the caller's performClick then throws
        // NullPointerException.
        if (root instanceof Button && ((Button) root).getText().toString().equals(testo)) return (Button) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                Button b = pulsante(g.getChildAt(i), testo);
                if (b != null) return b;
            }
        }
        return null;
    }

    /**
     * The profile dialog's views, checked both from the home buttons and from the career screen's
     * detective label.
     */
    private static final Object[] DIALOGO_PROFILO = {
            R.id.contenitoreDinastia, LinearLayout.class, R.id.txtNome, EditText.class,
            R.id.bttnContinua, Button.class, R.id.bttnEsci, Button.class,
            R.id.bttnCambiaImmagine, Button.class, R.id.imgProfilo, ImageView.class,
            R.id.lblDescrizioneImg, TextView.class, R.id.lblNumImg, TextView.class};

    /**
     * Opens the home screen, clicks the button with the given label, fills the profile dialog it
     * opens for a new player and returns the screen the home starts.
     */
    private static Intent dallaHome(MainActivity main, int etichetta) {
        // With no saved profile, the home button opens the profile dialog before any screen
        // starts.
        pulsante(schermo(main), main.getString(etichetta)).performClick();
        View profilo = ultimoDialogo();
        assertViste(profilo, DIALOGO_PROFILO);
        ((EditText) profilo.findViewById(R.id.txtNome)).setText("Rossi");
        profilo.findViewById(R.id.bttnContinua).performClick();
        idle();
        // Returns null if the home started nothing, which makes the caller's getComponent throw.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeMenuAndItsDialogs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertViste(schermo(main),
                R.id.layoutImgProfilo, LinearLayout.class, R.id.lblLivelloValore, TextView.class,
                R.id.lblLeagueValore, TextView.class, R.id.lblCarrieraValore, TextView.class,
                R.id.lblXP, TextView.class, R.id.progressBarLivello, ProgressBar.class,
                R.id.progressBarRank, ProgressBar.class, R.id.progressBarCarriera, ProgressBar.class,
                R.id.lblNomeHacker, TextView.class, R.id.imgProfilo, ImageView.class);

        // The options menu is inflated into a PopupMenu's Menu, because no menu is shown on screen
        // during the test.
        Menu menu = new PopupMenu(main, schermo(main)).getMenu();
        main.onCreateOptionsMenu(menu);
        for (int id : new int[] {R.id.voceInfo, R.id.voceVotoSupporto, R.id.voceFreeXP, R.id.voceMessaggio,
                R.id.voceRoboBot, R.id.voceEsperienza, R.id.vocePotenziamenti, R.id.voceConfigurazione,
                R.id.voceAiuto, R.id.vocePolicy}) {
            // Each listed item must exist with a non-empty title; a missing item makes findItem
            // return null and the call throw.
            assertTrue(menu.findItem(id).getTitle().length() > 0);
        }

        pulsante(schermo(main), main.getString(R.string.lay_main_novita)).performClick();
        assertViste(ultimoDialogo(),
                R.id.contenitoreEsito, LinearLayout.class, R.id.bttnEsci, Button.class,
                R.id.bttnFacebook, Button.class, R.id.bttnInstagram, Button.class,
                R.id.bttnTikTok, Button.class, R.id.bttnTwitter, Button.class,
                R.id.bttnYouTube, Button.class, R.id.lblTitolo, TextView.class,
                R.id.lblSottoTitolo, TextView.class, R.id.lblSitoWeb, TextView.class);

        // Both promotion dialogs are opened by calling their methods directly: the web version and
        // then the one for when there is no connection.
        main.ContentDialogPromozioneBots_Visualizza();
        assertViste(ultimoDialogo(), R.id.webview, WebView.class, R.id.bttnEsci, Button.class);
        main.ContentDialogPromozioneBots_Visualizza_NoInternet();
        assertViste(ultimoDialogo(),
                R.id.contenitoreEsito, LinearLayout.class, R.id.bttnDownload, Button.class,
                R.id.bttnNo, Button.class, R.id.lblTitolo, TextView.class,
                R.id.lblDescrizione, TextView.class, R.id.img, ImageView.class);

        // onBackPressed is called directly here, while AvvioTest goes through key events.
        main.onBackPressed();
        assertViste(ultimoDialogo(),
                R.id.imgExitProfilo, ImageView.class, R.id.bttnExitYes, Button.class,
                R.id.bttnExitNo, Button.class, R.id.nativeTemplate_exit, TemplateView.class);
    }

    @Test
    public void careerAndCaseScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The career button also passes through the profile dialog before PageCarriera starts.
        Intent carriera = dallaHome(main, R.string.expcc_ui_carriera);
        assertEquals(PageCarriera.class.getName(), carriera.getComponent().getClassName());

        PageCarriera pc = Robolectric.buildActivity(PageCarriera.class, carriera).setup().get();
        assertViste(schermo(pc),
                R.id.txtCarriera, TextView.class, R.id.txtAnno, TextView.class,
                R.id.txtDetective, TextView.class, R.id.txtXP, TextView.class,
                R.id.txtLivello, TextView.class, R.id.lblEvento, TextView.class,
                R.id.lblDomanda, TextView.class, R.id.imgEvento, ImageView.class,
                R.id.gridTestata, LinearLayout.class, R.id.gridProgresso, LinearLayout.class,
                R.id.gridTitoloEvento, LinearLayout.class, R.id.gridImmagineEvento, LinearLayout.class,
                R.id.gridTestoEvento, LinearLayout.class, R.id.gridScelteEvento, LinearLayout.class,
                R.id.lstAzioni, ListView.class, R.id.scrollViewlblDomanda, ScrollView.class);
        // Tapping the detective name opens the same profile dialog from inside the career screen.
        pc.findViewById(R.id.txtDetective).performClick();
        assertViste(ultimoDialogo(), DIALOGO_PROFILO);

        // The home's career button wrote the career cases; a case opens with its code.
        Intent caso = new Intent(pc, PageIndovina.class).putExtra("codiceSelezioneCaso", 1);
        // The case is built straight from an intent with code 1, without a click in the hub.
        PageIndovina pi = Robolectric.buildActivity(PageIndovina.class, caso).setup().get();
        assertViste(schermo(pi),
                R.id.txtLuogo, TextView.class, R.id.txtIndagini, TextView.class,
                R.id.txtAnno, TextView.class, R.id.txtXP, TextView.class,
                R.id.txtSospettati, TextView.class, R.id.lblDomanda, TextView.class,
                R.id.imgEvento, ImageView.class, R.id.lblTitoloCaso, TextView.class,
                R.id.lblDescCaso, TextView.class, R.id.gridTestata, LinearLayout.class,
                R.id.gridProgresso, LinearLayout.class, R.id.gridSospettati, LinearLayout.class,
                R.id.gridScelte, LinearLayout.class, R.id.gridEvento, LinearLayout.class,
                R.id.lstSospettati, HorizontalListView.class, R.id.lstAzioni, ListView.class,
                R.id.scrollViewlblDomanda, ScrollView.class);
        // A non-empty description shows that case 1's data was loaded into the screen.
        assertTrue(((TextView) pi.findViewById(R.id.lblDescCaso)).getText().length() > 0);
        // The suspect dialog is opened with the key string caso_1_1, and it must hold the face
        // image and the exit button.
        pi.ContentDialogSospettato_Visualizza("caso_1_1");
        assertViste(ultimoDialogo(),
                R.id.contenitoreFaccia, LinearLayout.class, R.id.bttnEsci, Button.class,
                R.id.imgSospettato, ImageView.class);
    }

    @Test
    public void gameScreenAndItsCardDialogs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The quick-game button, after the profile dialog, must start PageGame.
        Intent gioco = dallaHome(main, R.string.lay_main_partita_rapida);
        assertEquals(PageGame.class.getName(), gioco.getComponent().getClassName());

        PageGame pg = Robolectric.buildActivity(PageGame.class, gioco).setup().get();
        assertViste(schermo(pg),
                R.id.txtTentativi, TextView.class, R.id.txtIndagini, TextView.class,
                R.id.txtDossierCorrente, TextView.class, R.id.txtXP, TextView.class,
                R.id.lblTimer, TextView.class, R.id.txtTimer, TextView.class,
                R.id.gridTimer, LinearLayout.class, R.id.contenitorePrincipale, LinearLayout.class,
                R.id.gridCrediti, LinearLayout.class, R.id.gridIndizi, LinearLayout.class,
                R.id.gridSospettati, LinearLayout.class, R.id.lblSospettati, TextView.class,
                R.id.lblIndizi, TextView.class, R.id.lblIndagini, TextView.class,
                R.id.lstIndizi, HorizontalListView.class, R.id.lstSospettati, HorizontalListView.class);

        HorizontalListView indizi = pg.findViewById(R.id.lstIndizi);
        // The click passes a null view, so the list's item listener must work from the position
        // alone; position 0 opens the clue dialog.
        indizi.performItemClick(null, 0, 0);
        assertViste(ultimoDialogo(),
                R.id.contentDialogIndizio, LinearLayout.class, R.id.bttnIndaga, Button.class,
                R.id.bttnContinua, Button.class, R.id.lblSpiegazione, TextView.class,
                R.id.lblTitolo, TextView.class, R.id.lblDescrizione, TextView.class,
                R.id.img, ImageView.class);

        // The last clue card is the help card.
        indizi.performItemClick(null, indizi.getAdapter().getCount() - 1, 0);
        // The help card's dialog carries the store and video buttons and its own list of aids.
        assertViste(ultimoDialogo(),
                R.id.contentDialogAiuti, LinearLayout.class, R.id.bttnEsci, Button.class,
                R.id.bttnStore, Button.class, R.id.bttnVideo, Button.class,
                R.id.lblValoreXP, TextView.class, R.id.lblTitolo, TextView.class,
                R.id.lstAiuti, ListView.class);

        ((HorizontalListView) pg.findViewById(R.id.lstSospettati)).performItemClick(null, 0, 0);
        // The first suspect card opens the suspect dialog, whose views are all checked against
        // this root.
        View sospettato = ultimoDialogo();
        assertViste(sospettato,
                R.id.contenitoreEsito, LinearLayout.class, R.id.lblTitolo, TextView.class,
                R.id.lblDescrizione, TextView.class, R.id.bttnContinua, Button.class,
                R.id.bttnAccusa, Button.class, R.id.bttnVerificaAlibi, Button.class,
                R.id.bttnVerificaMovente, Button.class, R.id.img, ImageView.class,
                R.id.riquadroHobby, LinearLayout.class, R.id.riquadroProfessione, LinearLayout.class,
                R.id.riquadroAlibi, LinearLayout.class, R.id.riquadroMovente, LinearLayout.class,
                R.id.riquadroSpunta, LinearLayout.class, R.id.chkbxSpunta, CheckBox.class,
                R.id.bttnSpunta, Button.class, R.id.bttnCampoProfessione, Button.class,
                R.id.bttnCampoHobby, Button.class, R.id.lblEtiCampoProfessione, TextView.class,
                R.id.lblEtiCampoHobby, TextView.class, R.id.lblValoreCampoProfessione, TextView.class,
                R.id.lblValoreCampoHobby, TextView.class, R.id.lblValoreCampoAlibi, TextView.class,
                R.id.lblValoreCampoMovente, TextView.class, R.id.lblEtiCampoMovente, TextView.class,
                R.id.lblEtiCampoAlibi, TextView.class);
        // Each row is a numbered field's label, button and value: six triples, 1 to 6.
        int[][] campi = {
                {R.id.lblEtiCampo1, R.id.bttnCampo1, R.id.lblValoreCampo1},
                {R.id.lblEtiCampo2, R.id.bttnCampo2, R.id.lblValoreCampo2},
                {R.id.lblEtiCampo3, R.id.bttnCampo3, R.id.lblValoreCampo3},
                {R.id.lblEtiCampo4, R.id.bttnCampo4, R.id.lblValoreCampo4},
                {R.id.lblEtiCampo5, R.id.bttnCampo5, R.id.lblValoreCampo5},
                {R.id.lblEtiCampo6, R.id.bttnCampo6, R.id.lblValoreCampo6}};
        for (int[] c : campi) {
            // Each triple is checked as TextView, Button and TextView, in that order.
            assertViste(sospettato, c[0], TextView.class, c[1], Button.class, c[2], TextView.class);
        }
    }
}
