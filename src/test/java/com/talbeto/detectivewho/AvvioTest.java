/*
 * Robolectric tests of the home screen as a player meets it. They cover the values after a fresh
 * install, the profile dialog's name check, where each options-menu item leads, when AutoPromote
 * agrees to show its popup, the follow-us links, and the exit dialog opened by the back key. Each
 * test builds its own MainActivity and runs the main looper after every action, so posted UI work
 * finishes before the assertions run. prossima removes started intents one at a time, so the order
 * of calls decides which intent each assertion sees.
 */
package com.talbeto.detectivewho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AvvioTest {

    /**
     * Runs every task the main looper has ready; without it, work posted by clicks would not yet
     * be reflected in views or settings.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    private static Intent prossima(MainActivity home) {
        // Removes and returns the oldest intent this activity started, or null when none is left,
        // so repeated calls walk through the starts in order.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Clicks the home screen's button that shows the given label, as a player would. */
    private static void clicca(MainActivity home, int etichetta) {
        ArrayList<View> trovati = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the label, ignoring case.
        home.getWindow().getDecorView().findViewsWithText(trovati, home.getString(etichetta), View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required: a missing label, or a label found inside another view's
        // text, fails the test before anything is clicked.
        assertEquals(1, trovati.size());
        trovati.get(0).performClick();
        idle();
    }

    @Test
    public void freshInstallStartsAtLevel1BronzeWithNoXp() throws Exception {
        // Goes through the real launcher, not a bare MainActivity, so the start counter read below
        // has been incremented once.
        MainActivity home = Avvio.avviaFinoAllaHome();
        assertEquals("", Avvio.testo(home, R.id.lblNomeHacker));
        assertEquals("1", Avvio.testo(home, R.id.lblLivelloValore));
        assertEquals(home.getString(R.string.lega_bronzo), Avvio.testo(home, R.id.lblLeagueValore));
        assertEquals("0 XP", Avvio.testo(home, R.id.lblXP));
        // The career value is shown with two digits followed by " %", so 0 becomes "00 %".
        assertEquals("00 %", Avvio.testo(home, R.id.lblCarrieraValore));
        assertEquals(1, appSettings.getset_integer(home, "numeroAvviiDataBot", 0, false, 0));
    }

    @Test
    public void profileDialogRefusesTwoLettersAndSavesALongerNameWithImage() {
        MainActivity home = home();
        clicca(home, R.string.lay_main_partita_rapida);
        Dialog d = ShadowDialog.getLatestDialog();
        EditText nome = d.findViewById(R.id.txtNome);
        // A two-letter name is refused: the toast fills _NUM_ with 3, the dialog stays open, and
        // no name is stored.
        nome.setText("ab");
        d.findViewById(R.id.bttnContinua).performClick();
        assertEquals(home.getString(R.string.eti_profilo_nome_msg).replace("_NUM_", "3"), ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertEquals("", appSettings.getset_stringa(home, "BT_nomeGiocatore", "", false, ""));

        // One press of the change-image button moves the selection to profilo_2, as checked on the
        // home screen below.
        d.findViewById(R.id.bttnCambiaImmagine).performClick();
        nome.setText("marlowe");
        d.findViewById(R.id.bttnContinua).performClick();
        idle();
        assertFalse(d.isShowing());
        // The stored name comes back upper-cased: "marlowe" is shown as "MARLOWE".
        assertEquals("MARLOWE", Avvio.testo(home, R.id.lblNomeHacker));
        ImageView img = home.findViewById(R.id.imgProfilo);
        // getCreatedFromResId tells which drawable resource produced the background.
        assertEquals(R.drawable.profilo_2, shadowOf(img.getBackground()).getCreatedFromResId());
        // the quick game goes on through the interstitial
        assertEquals(PageGame.class.getName(), prossima(home).getComponent().getClassName());
    }

    @Test
    public void everyMenuItemDoesWhatItSays() {
        MainActivity home = home();
        // no store app answers market:// addresses; a browser answers the web ones
        shadowOf(home.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager pm = shadowOf(home.getPackageManager());
        pm.addActivityIfNotPresent(browser);
        // CATEGORY_DEFAULT is needed because implicit startActivity calls only match filters that
        // declare it; both schemes are added so http and https addresses resolve.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, web);

        // Each row pairs a menu item with the Activity class it must start; each click consumes
        // exactly one started intent.
        Object[][] pagine = {{R.id.voceInfo, PageInfo.class}, {R.id.voceFreeXP, PageFreeXP.class},
                {R.id.voceEsperienza, PageXP.class}, {R.id.vocePotenziamenti, PagePotenziamenti.class},
                {R.id.voceConfigurazione, configurazione.class}, {R.id.vocePolicy, PagePrivacy.class}};
        for (Object[] p : pagine) {
            shadowOf(home).clickMenuItem((Integer) p[0]);
            assertEquals(((Class<?>) p[1]).getName(), prossima(home).getComponent().getClassName());
        }
        String pacchetto = home.getPackageName();
        shadowOf(home).clickMenuItem(R.id.voceVotoSupporto);
        // The rating item lands on the store's details page for this app's own package, over http.
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=" + pacchetto), ultimaPagina(home));
        shadowOf(home).clickMenuItem(R.id.voceRoboBot);
        assertEquals(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"), ultimaPagina(home));

        shadowOf(home).clickMenuItem(R.id.voceAiuto);
        AlertDialog aiuto = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(aiuto.isShowing());
        // startsWith lets the help dialog append further text after the home screen's help string.
        assertTrue(shadowOf(aiuto).getMessage().toString().startsWith(home.getString(R.string.msg_aiuto_schermata_iniziale)));

        shadowOf(home).clickMenuItem(R.id.voceMessaggio);
        AlertDialog promo = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(promo instanceof AutopromotePopup && promo.isShowing());
        // The positive button hands the popup's package to the listener; the web page it opens is
        // read from the intents that follow.
        promo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // the listener's fallback opens the promoted game's web page (MainActivity.go)
        Uri pagina = ultimaPagina(home);
        assertEquals("play.google.com", pagina.getHost());
        // Two package ids are accepted, since either game can be the one promoted.
        assertTrue(Arrays.asList("com.talbeto.medievaldynasty", "com.talbeto.galacticemperor").contains(pagina.getQueryParameter("id")));
        assertFalse(promo.isShowing());
    }

    /** The last web page opened, after any store address that no app answered. */
    private static Uri ultimaPagina(MainActivity home) {
        Intent i, ultima = null;
        while ((i = prossima(home)) != null) ultima = i;
        // If nothing was started, ultima is still null and this line throws NullPointerException
        // rather than failing an assertion.
        assertEquals(Intent.ACTION_VIEW, ultima.getAction());
        return ultima.getData();
    }

    @Test
    public void promotionShowsT1AndT2OnlyOnTheirLaunchesAndAnswersOnce() {
        MainActivity home = home();
        List<String> sentiti = new ArrayList<>();
        AutopromotePopup.PopupAutopromotionListener l = new AutopromotePopup.PopupAutopromotionListener() {
            @Override public void close() { sentiti.add("close"); }
            @Override public void go(String packageName) { sentiti.add("go " + packageName); }
        };
        AutoPromote ap = AutoPromote.getInstance();
        assertFalse(ap.showpopup(home, 1, "T1", "EN", l));
        assertFalse(ap.showpopup(home, 4, "T2", "EN", l));
        idle();
        // Robolectric resets its shadow state between tests, so null here proves the two refused
        // calls built no dialog at all.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(sentiti.isEmpty());
        assertTrue(ap.showpopup(home, 6, "T2", "EN", l));
        AlertDialog promo = ShadowAlertDialog.getLatestAlertDialog();
        promo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(ap.showpopup(home, 10, "T1", "EN", l));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, sentiti.size());
        assertEquals("close", sentiti.get(0));
        assertTrue(sentiti.get(1).startsWith("go com.talbeto."));
    }

    @Test
    public void followUsDialogOpensItsLinks() {
        MainActivity home = home();
        clicca(home, R.string.lay_main_novita);
        Dialog d = ShadowDialog.getLatestDialog();
        // The TikTok button is hidden, so only four social buttons and the site label are clicked
        // below.
        assertEquals(View.GONE, d.findViewById(R.id.bttnTikTok).getVisibility());
        Object[][] link = {{R.id.bttnFacebook, SplashScreen.url_facebook}, {R.id.bttnInstagram, SplashScreen.url_instagram},
                {R.id.bttnTwitter, SplashScreen.url_twitter}, {R.id.bttnYouTube, SplashScreen.url_youtube},
                {R.id.lblSitoWeb, SplashScreen.url_sitoweb}};
        for (Object[] l : link) {
            // Each click must start a VIEW intent whose data is exactly the matching SplashScreen
            // address.
            d.findViewById((Integer) l[0]).performClick();
            Intent i = prossima(home);
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertEquals(Uri.parse((String) l[1]), i.getData());
        }
    }

    @Test
    public void backOpensTheExitDialogWithItsNativeAd() {
        MainActivity home = home();
        // Back is sent as a down and up pair, as a key press really arrives.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        AlertDialog esci = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(esci.isShowing());
        TemplateView annuncio = esci.findViewById(R.id.nativeTemplate_exit);
        // Exactly one child inside the TemplateView shows the native ad template was inflated into
        // the exit dialog.
        assertEquals(1, annuncio.getChildCount());
        esci.findViewById(R.id.bttnExitNo).performClick();
        assertFalse(esci.isShowing());
    }
}
