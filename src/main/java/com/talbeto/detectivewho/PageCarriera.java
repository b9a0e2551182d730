/*
 * Activity for the career hub screen. It sizes its panels from the screen height, shows the
 * player's XP, name, level, progress and game year, and displays the current scene of a single
 * EvChiusura event: a title, a text, an image and a list of choices. Tapping a choice runs a
 * switch on its type. The result moves between scenes, opens other activities, plays a rewarded
 * video that adds XP, opens a profile dialog, or spends XP to unlock a case. XP lives in
 * appSettings under "puntiXP", and the scene is picked by indEventoCorrente and indScenaCorrente
 * into listaEventi. The soundtrack player is released on pause, stop, destroy and back.
 */
package com.talbeto.detectivewho;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.talbeto.detectivewho.adapter.adapterSelezioneAzione;
import com.talbeto.detectivewho.model.droid.Carriera;
import com.talbeto.detectivewho.model.droid.CarrieraCaso;
import com.talbeto.detectivewho.model.droid.DataBaseBOT;
import com.talbeto.detectivewho.model.droid.EvChiusura;
import com.talbeto.detectivewho.model.droid.Evento;
import com.talbeto.detectivewho.model.droid.ParametriPannelloCarrieraLista;
import com.talbeto.detectivewho.model.droid.Scelta;
import com.talbeto.detectivewho.model.droid.Scena;
import com.talbeto.detectivewho.model.droid.Utility;
import com.talbeto.detectivewho.model.droid.tipoElementoCarriera;
import com.talbeto.detectivewho.model.droid.tipoPartita;
import com.talbeto.detectivewho.msg.OkDialog;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements Dialog.OnDismissListener so the activity can register itself on the profile dialog;
 * its onDismiss does nothing.
 */
public class PageCarriera extends CulturaAppCompatActivity implements Dialog.OnDismissListener {

    /**
     * Screen size in pixels, filled in onCreate before any sizing method reads it.
     */
    public int widthDisplay, heightDisplay;

    Carriera carrieraGiocatore;

    LinearLayout gridTestata;
    LinearLayout gridProgresso;
    LinearLayout gridTitoloEvento;
    LinearLayout gridImmagineEvento;
    LinearLayout gridTestoEvento;
    LinearLayout gridScelteEvento;

    /**
     * indEventoCorrente indexes listaEventi and indScenaCorrente indexes that event's listaScene;
     * inizializzaScenaPrincipale resets both to 0.
     */
    int indScenaCorrente;
    int indEventoCorrente;
    boolean usaEffSonori;
    boolean usaMusica;
    /**
     * Last item tapped in the choice list; its tipo drives the switch in caricaScelte.
     */
    Scelta sceltaEffettuata;

    /**
     * Player for the short soundtrack, owned by this activity; fermaMusica releases it and sets it
     * back to null.
     */
    MediaPlayer mpSoundTrack;
    public Context context;

    public ArrayList<Evento> listaEventi;

    int tipoRewardVideo = 0;
    int azioneSelezionata = 0;

    /**
     * Reuses MainActivity's database when that instance exists, otherwise opens its own
     * DataBaseBOT.
     */
    private DataBaseBOT db = null;
    public static Dialog dialog;

    adapterSelezioneAzione adbSCAzioni;

    TextView txtCarriera;
    TextView txtAnno;
    TextView txtDetective;
    TextView txtXP;
    TextView txtLivello;
    TextView lblEvento;
    TextView lblDomanda;
    ListView lstAzioni;
    ImageView imgEvento;
    ScrollView scrollViewlblDomanda;


/* MAIN */

    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before views are looked up, screen size before
        // adattaLinerLayouts, views before any text is set, and the music preference before
        // inizializzaScenaPrincipale checks it.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_page_carriera);
        Log.i("com.talbeto.detectivewho.game", "PageCarriera start");


        context = this;

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        widthDisplay = size.x;
        heightDisplay = size.y;

        // MainActivity.getInstance() can return null, for example when this activity is restored
        // without the main screen; the else branch covers that case.
        MainActivity instanzaM = MainActivity.getInstance();

        if (instanzaM != null) {
            db = instanzaM.getDb();
        } else {
            db = new DataBaseBOT(context);
        }


        getSupportActionBar().hide();

        // collegaElementi has to run before adattaLinerLayouts, which reads the grid fields it
        // assigns.
        collegaElementi();
        adattaLinerLayouts();


        // legge le preferenze per effetti sonori e musica
        usaEffSonori = appSettings.getset_boolean(context, "CheckBoxDroideEffettiSonori", appSettings.EffettiSonoriDefault, false, false);
        usaMusica = appSettings.getset_boolean(context, "CheckBoxDroideMusica", appSettings.MusicaDefault, false, false);


        // carrieraGiocatore must exist before aggiornaParametri reads its name, level and
        // progress.
        carrieraGiocatore = new Carriera(context);
        aggiornaParametri();

        inizializzaScenaPrincipale();
    }

    private void collegaElementi() {
        txtCarriera = (TextView) findViewById(R.id.txtCarriera);
        txtAnno = (TextView) findViewById(R.id.txtAnno);
        txtDetective = (TextView) findViewById(R.id.txtDetective);
        txtXP = (TextView) findViewById(R.id.txtXP);
        txtLivello = (TextView) findViewById(R.id.txtLivello);
        lblEvento = (TextView) findViewById(R.id.lblEvento);
        lblDomanda = (TextView) findViewById(R.id.lblDomanda);
        imgEvento = (ImageView) findViewById(R.id.imgEvento);

        gridTestata = (LinearLayout) findViewById(R.id.gridTestata);
        gridProgresso = (LinearLayout) findViewById(R.id.gridProgresso);
        gridTitoloEvento = (LinearLayout) findViewById(R.id.gridTitoloEvento);
        gridImmagineEvento = (LinearLayout) findViewById(R.id.gridImmagineEvento);
        gridTestoEvento = (LinearLayout) findViewById(R.id.gridTestoEvento);
        gridScelteEvento = (LinearLayout) findViewById(R.id.gridScelteEvento);

        lstAzioni = (ListView) findViewById(R.id.lstAzioni);
        scrollViewlblDomanda = (ScrollView) findViewById(R.id.scrollViewlblDomanda);

    }

    /**
     * Sets each panel's height as a fraction of the screen height, 2+5+3+25+10+50 = 95% in total,
     * and sizes the event image. With a 2000 px tall screen the heights are 40, 100, 60, 500, 200
     * and 1000 px. The image is 440 px high and 2000*0.23*2.08 = 956 px wide. That width is kept
     * on a 1080 px wide screen, whose 90% cap is 972, but becomes 648 on a 720 px wide one.
     */
    public void adattaLinerLayouts() {
        Double larghezzaDouble, altezzaDouble;
        int larghezzaNew = 10;

        float dimensione70 = getResources().getDimension(R.dimen.dp70);

        altezzaDouble = Double.valueOf(heightDisplay);


        // The LayoutParams objects are changed in place; the requestLayout calls at the end make
        // the new heights take effect.
        ViewGroup.LayoutParams params = gridTestata.getLayoutParams();
        params.height = (int) (altezzaDouble * 0.02);

        params = gridProgresso.getLayoutParams();
        params.height = (int) (altezzaDouble * 0.05);

        params = gridTitoloEvento.getLayoutParams();
        params.height = (int) (altezzaDouble * 0.03);

        params = gridImmagineEvento.getLayoutParams();
        params.height = (int) (altezzaDouble * 0.25);

        params = gridTestoEvento.getLayoutParams();
        params.height = (int) (altezzaDouble * 0.10);

        params = gridScelteEvento.getLayoutParams();
        params.height = (int) (altezzaDouble * 0.50);

        altezzaDouble = (altezzaDouble * 0.22);

        // la larghezza dell'immagine si calcola sull'altezza dello schermo
        larghezzaDouble = Double.valueOf(heightDisplay) * 0.23;
        larghezzaNew = (int) (larghezzaDouble * 2.08);

        // Caps the image width at 90% of the screen width so wide images cannot overflow on narrow
        // screens.
        if (larghezzaNew > widthDisplay * 0.90) larghezzaNew = (int) (widthDisplay * 0.90);

        imgEvento.getLayoutParams().width = larghezzaNew;
        imgEvento.getLayoutParams().height = altezzaDouble.intValue();

        gridTestata.requestLayout();
        gridProgresso.requestLayout();
        gridTitoloEvento.requestLayout();
        gridImmagineEvento.requestLayout();
        gridTestoEvento.requestLayout();
        gridScelteEvento.requestLayout();
    }

    /**
     * Returns true without adding any items, so no menu entries are shown.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        // Music is stopped in onPause, onStop and onDestroy alike. Repeated calls do nothing,
        // because fermaMusica nulls the player after the first release.
        super.onStop();

        fermaMusica();
    }

    protected void onPause() {
        super.onPause();

        fermaMusica();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        fermaMusica();
    }


    /**
     * Stops the track if it is playing, then releases it and clears the field. The catch absorbs
     * the IllegalStateException that MediaPlayer throws when isPlaying is called on a player the
     * completion listener has already released.
     */
    public void fermaMusica() {
        try {
            if (mpSoundTrack != null) {
                if (mpSoundTrack.isPlaying()) {
                    mpSoundTrack.stop();

                }

                mpSoundTrack.release();
                mpSoundTrack = null;
            }
        } catch (Exception e) {
        }

    }


    /**
     * Does not call super. The back key stops the music and starts MainActivity instead of closing
     * this activity directly.
     */
    public void onBackPressed() {
        fermaMusica();
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
    }


    /**
     * Reads XP from appSettings, defaulting to 0. Progress is printed with two digits using
     * Locale.US so the digits stay ASCII: a progress of 5 shows as "05 % ".
     */
    private void aggiornaParametri() {

        txtXP.setText(String.valueOf(appSettings.getset_integer(this.context, "puntiXP", 0, false, 0)));
        txtDetective.setText(carrieraGiocatore.nomeDetective);
        txtLivello.setText(String.valueOf(carrieraGiocatore.livello));

        txtCarriera.setText(String.format(Locale.US, "%02d", carrieraGiocatore.progresso) + " % ");
        txtAnno.setText(String.valueOf(Parametri.ANNO_GIOCO()));

    }


    /**
     * Rebuilds the event list with a single closing event and shows its first scene. If music is
     * enabled it also starts one random short track. Saving the profile calls this again, so the
     * screen is redrawn and a new track starts.
     */
    private void inizializzaScenaPrincipale() {
        listaEventi = new ArrayList<Evento>();

        indScenaCorrente = 0;
        indEventoCorrente = 0;

        listaEventi.add(new EvChiusura(0, "", 0, this.context));

        aggiornaScena(indScenaCorrente);


        if (usaMusica) {
            // Releases any earlier player first so two tracks never play at once when this method
            // runs again.
            fermaMusica();

            // Builds a resource key such as "short_soundtrack3" from a number that
            // Utility.getNumero draws between 1 and NUM_CANZONI_CORTE.
            String chiammaSuono = "short_soundtrack" + String.valueOf(Utility.getNumero(1, Parametri.NUM_CANZONI_CORTE()));
            mpSoundTrack = MediaPlayer.create(this.context, Utility.getSuonoDaChiaveRisorsaFile(chiammaSuono, this.context));
            mpSoundTrack.setVolume(0.4f, 0.4f);
            mpSoundTrack.setLooping(false);
            // The track does not loop, and the player releases itself when playback ends.
            mpSoundTrack.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mpSoundTrack.start();
        }


    }

    /**
     * Assegna i punti XP di video reward
     *
     */
    public void assegnaXPVideoReward_fase2() {
        assegnaXPReward();
    }


    /**
     * Read, add and write: with 120 XP stored and a reward of 50, 170 is saved and then shown. The
     * scene is redrawn afterwards so its choices match the new state.
     */
    private void assegnaXPReward() {
        int puntiXPAttuali = appSettings.getset_integer(this.context, "puntiXP", 0, false, 0);
        int puntiXPreward = puntiXPAttuali + Parametri.VIDEO_XP_REWARD();
        appSettings.getset_integer(this.context, "puntiXP", 0, true, puntiXPreward);

        txtXP.setText(String.valueOf(appSettings.getset_integer(this.context, "puntiXP", 0, false, 0)));

        aggiornaParametri();
        // Redraws the scene the video was chosen from.
        aggiornaScena(indScenaCorrente);

        // The _XXX_ placeholder in the success text is replaced by the reward amount.
        String messaggio = this.context.getString(R.string.strumento_aiuto_video_successo).replace("_XXX_", String.valueOf(Parametri.VIDEO_XP_REWARD()));

        Dialog msg = OkDialog.getMessaggioPulsanteOK(this, this.context.getString(R.string.strumento_aiuto_videoxp_titolo), messaggio);
        msg.show();
    }


    /**
     * Shows a rewarded ad through MyApplication. XP is granted only in earnedReward; if the ad
     * cannot be shown, a short toast is the only effect.
     */
    private void visualizzaVideo() {
        MyApplication appGoogle = (MyApplication) getApplication();
        appGoogle.rewardedGoogleAd_Show(this, new AMob.AdMobRewardedListener() {
            @Override
            public void earnedReward() {
                assegnaXPVideoReward_fase2();
            }

            @Override
            public void failedToShow() {
                Toast.makeText(context, context.getString(R.string.aiuti_video_non_disponibili), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /* CLICK su elementi dinamici */
    public void clickDomanda(View v) {
        String titolo;
        String messaggio;

        try {
            Scena sc = listaEventi.get(indEventoCorrente).listaScene.get(indScenaCorrente);

            String testoDomanda = sc.testo;
            titolo = sc.titolo.toUpperCase();
            messaggio = sc.testo;

            Dialog msg = null;

            msg = OkDialog.getMessaggioPulsanteOK(context, titolo, messaggio);
            msg.show();
        } catch (Exception exc) {
        }
    }

    /**
     * Pads long text with leading newlines. If N is NUM_CARATTERI_FORZA_A_CAPO, text longer than N
     * gets one newline, longer than N+60 gets two, and longer than N+180 gets five. With N = 100,
     * a 300-character text gets five newlines.
     */
    private void caricaTestoDomanda(String testoDomanda) {

        if (testoDomanda.length() > Parametri.NUM_CARATTERI_FORZA_A_CAPO()) {
            String aCapo = "\n";
            if (testoDomanda.length() > Parametri.NUM_CARATTERI_FORZA_A_CAPO() + 60) aCapo += "\n";
            if (testoDomanda.length() > Parametri.NUM_CARATTERI_FORZA_A_CAPO() + 180) aCapo += "\n\n\n";
            testoDomanda = aCapo + testoDomanda;
        }

        lblDomanda.setText(testoDomanda);

    }

    /**
     * If the image view holds a drawable, its bitmap is recycled before the next scene's image is
     * loaded.
     */
    private void rilasciaImmagineEventoPrecedente() {

        if ((imgEvento != null) && (((BitmapDrawable) imgEvento.getDrawable()) != null)) {
            BitmapDrawable bitmapDrawable = ((BitmapDrawable) imgEvento.getDrawable());
            bitmapDrawable.getBitmap().recycle();
        }
    }

    /**
     * Uses the same size formula as adattaLinerLayouts. It writes both the width and the height
     * only when the computed width differs from the current one.
     */
    private void ridimensionaImmagineEvento(String url_immagine) {
        Double altezzaDouble, larghezzaDouble;
        int larghezzaNew = 10;

        altezzaDouble = Double.valueOf(heightDisplay);
        altezzaDouble *= 0.22;

        // la larghezza dell'immagine si calcola sull'altezza dello schermo
        larghezzaDouble = Double.valueOf(heightDisplay) * 0.23;
        larghezzaNew = (int) (larghezzaDouble * 2.08);

        if (larghezzaNew > widthDisplay * 0.90) larghezzaNew = (int) (widthDisplay * 0.90);

        if (imgEvento.getLayoutParams().width != larghezzaNew) {
            imgEvento.getLayoutParams().width = larghezzaNew;
            imgEvento.getLayoutParams().height = altezzaDouble.intValue();
        }

    }

    /**
     * Works on the field indScenaCorrente, which callers change before calling; the indScena
     * argument does not pick the scene.
     */
    private void aggiornaScena(int indScena) {

        // Clamps the index at the lower end: choosing the previous scene on scene 0 makes it -1,
        // and this turns it back into 0.
        if (indScenaCorrente < 0) indScenaCorrente = 0;

        Scena scenaVisualizza = listaEventi.get(indEventoCorrente).listaScene.get(indScenaCorrente);

        // The choice list is rebuilt first, so its listener refers to this scene's choices.
        caricaScelte(scenaVisualizza.listaScelte);

        lblEvento.setText(scenaVisualizza.titolo.toUpperCase());
        caricaTestoDomanda(scenaVisualizza.testo);


        // The previous bitmap is recycled before the new background resource is set.
        rilasciaImmagineEventoPrecedente();

        // carica nuova immagine
        imgEvento.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(scenaVisualizza.url_immagine, context));

        ridimensionaImmagineEvento(scenaVisualizza.url_immagine);

    }

    /**
     * Builds a new adapter and listener on each call. The listener captures lista, so the tapped
     * index always maps to the choices of the scene that built it.
     */
    private void caricaScelte(final ArrayList<Scelta> lista) {

        adbSCAzioni = new adapterSelezioneAzione(this, 0, lista);
        lstAzioni.setAdapter(adbSCAzioni);

        lstAzioni.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int index, long id) {

                sceltaEffettuata = lista.get(index);
                Dialog msg = null;
                String titolo = "";
                String messaggio = "";


                switch (sceltaEffettuata.tipo) {
                    case scenaPrecedente:
                        // Scene navigation only moves the index and then redraws the scene.
                        indScenaCorrente--;
                        aggiornaScena(indScenaCorrente);
                        break;
                    case scenaSuccessiva:
                        indScenaCorrente++;
                        aggiornaScena(indScenaCorrente);
                        break;
                    case compraXP:
                        Intent it_negozio = new Intent(context, PagePotenziamenti.class);
                        startActivity(it_negozio);
                        break;
                    case partitaRapida:
                        PageGame.tipPartita = tipoPartita.rapida;
                        Intent i;
                        i = new Intent(context, PageGame.class);
                        startActivity(i);
                        break;
                    case partitaClassificata:
                        // Ranked games need a stored "livello" of at least 2. The default is 1, so
                        // a player with no saved level gets the tip dialog instead of a game.
                        int livelloAttuale = appSettings.getset_integer(context, "livello", 1, false, 0);
                        if (livelloAttuale < 2) {
                            titolo = context.getString(R.string.lega_titolo);
                            messaggio = context.getString(R.string.tip_10);
                            msg = OkDialog.getMessaggioPulsanteOK(context, titolo, messaggio);
                            msg.show();
                        } else {
                            PageGame.tipPartita = tipoPartita.classificata;
                            i = new Intent(context, PageGame.class);
                            startActivity(i);
                        }
                        break;
                    case videoReward:
                        visualizzaVideo();
                        break;
                    case profilo:
                        ContentDialogProfilo_Visualizza(false, 3);
                        break;
                    case casoCriminale:
                        // attiva INDAGINI
                        CarrieraCaso caso = new CarrieraCaso(sceltaEffettuata.id_caso, sceltaEffettuata.codice_caso, 0, 0, context);
                        if (caso.durata > 0) {
                            final CarrieraCaso casoSbloccare = caso;
                            // XP is captured when the dialog is built, so XP gained while the
                            // dialog is open is not counted in the check.
                            final int xpAttuali = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
                            titolo = context.getString(R.string.expcc_conferma_sblocca_caso_titolo);
                            messaggio = context.getString(R.string.expcc_conferma_sblocca_caso_msg).replace("_NUM1_", String.valueOf(casoSbloccare.costo)).replace("_NUM2_", String.valueOf(xpAttuali)).replace("_NOME_", appSettings.getset_stringa(context, "BT_nomeGiocatore", "", false, ""));


                            new AlertDialog.Builder(context).setTitle(titolo).setMessage(messaggio).setPositiveButton(context.getString(R.string.indagini_msg_si), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    if (casoSbloccare.durata <= xpAttuali) {
                                        int nuoviXP = xpAttuali - casoSbloccare.durata;
                                        appSettings.getset_integer(context, "puntiXP", 0, true, nuoviXP);
                                        // Setting durata to 0 in the database makes the next
                                        // CarrieraCaso built for this case open without asking
                                        // again.
                                        db.aggiornaDurataDatiCarrieraElemento(casoSbloccare.ID_riferimento, 0);
                                        Intent it_indaga;
                                        it_indaga = new Intent(context, PageIndovina.class);
                                        it_indaga.putExtra("codiceSelezioneCaso", casoSbloccare.codice);
                                        startActivity(it_indaga);
                                    } else {
                                        mostraXPNonDisponibili(casoSbloccare.durata);
                                    }

                                }
                            }).setNegativeButton(context.getString(R.string.indagini_msg_no), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();


                        } else {

                            Intent it_indaga;
                            it_indaga = new Intent(context, PageIndovina.class);
                            it_indaga.putExtra("codiceSelezioneCaso", caso.codice);
                            startActivity(it_indaga);

                        }
                        break;
                    case archivio:
                        // The archive, reward and gadget choices all open
                        // PageCarrieraListaElementi; only the element type in the
                        // ParametriPannelloCarrieraLista extra differs.
                        Intent it_carriera = new Intent(context, PageCarrieraListaElementi.class);
                        it_carriera.putExtra("parametri", new ParametriPannelloCarrieraLista(tipoElementoCarriera.caso, 0, 0));
                        startActivity(it_carriera);
                        break;
                    case listaReward:
                        it_carriera = new Intent(context, PageCarrieraListaElementi.class);
                        it_carriera.putExtra("parametri", new ParametriPannelloCarrieraLista(tipoElementoCarriera.reward, 0, 0));
                        startActivity(it_carriera);
                        break;
                    case gadgets:
                        it_carriera = new Intent(context, PageCarrieraListaElementi.class);
                        it_carriera.putExtra("parametri", new ParametriPannelloCarrieraLista(tipoElementoCarriera.gadget, 0, 0));
                        startActivity(it_carriera);
                        break;
                    case vota:
                        // Tries the store app through the market scheme and falls back to the
                        // store's web page when no activity handles it. NO_HISTORY keeps the
                        // opened store screen out of the activity history.
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        }
                        break;
                    default:
                        break;

                }


                return;


            }
        });

    }

    /**
     * This and the other click handlers below show a fixed explanatory text in an OK dialog; their
     * View argument is not read.
     */
    public void clickGadgets(View view) {
        Dialog msg = null;
        String titolo = "";
        String messaggio = "";

        messaggio = context.getString(R.string.expcc_casi_gadgets_spiegazione);
        titolo = context.getString(R.string.expcc_achievements_tipo_gadget);
        msg = OkDialog.getMessaggioPulsanteOK(context, titolo, messaggio);
        msg.show();
    }

    public void clickXP(View view) {
        Dialog msg = null;
        String titolo = "";
        String messaggio = "";

        messaggio = context.getString(R.string.dw_xp_spiegazione);
        titolo = "XP";
        msg = OkDialog.getMessaggioPulsanteOK(context, titolo, messaggio);
        msg.show();
    }

    public void clickCarriera(View view) {
        Dialog msg = null;
        String titolo = "";
        String messaggio = "";

        messaggio = context.getString(R.string.expcc_carriera_spiegazione);
        titolo = context.getString(R.string.expcc_ui_carriera);
        msg = OkDialog.getMessaggioPulsanteOK(context, titolo, messaggio);
        msg.show();
    }

    public void clickLivello(View view) {
        Dialog msg = null;
        String titolo = "";
        String messaggio = "";

        messaggio = context.getString(R.string.dw_livello_spiegazione);
        titolo = context.getString(R.string.livello);
        msg = OkDialog.getMessaggioPulsanteOK(context, titolo, messaggio);
        msg.show();
    }

    public void clickAnno(View view) {
        Dialog msg = null;
        String titolo = "";
        String messaggio = "";

        // The message is the year label followed by the game year, for example "<label>: 1950".
        messaggio = context.getString(R.string.dw_ui_anno) + ": " + String.valueOf(Parametri.ANNO_GIOCO());
        titolo = context.getString(R.string.dw_ui_anno);
        msg = OkDialog.getMessaggioPulsanteOK(context, titolo, messaggio);
        msg.show();

    }

    /**
     * Opens the profile dialog in edit mode, preloaded with the saved name and image.
     */
    public void clickDetective(View view) {
        ContentDialogProfilo_Visualizza(false, 3);
    }


    /**
     * Sets a container's height to MainActivity's stored screen height divided by the coefficient.
     * With 2000 px and 1.3 the height is 1538 px.
     */
    public void adattaLinerLayoutContent(LinearLayout layContenitore, double coefficiente) {
        Double altezzaDouble;
        altezzaDouble = Double.valueOf(MainActivity.heightDisplay);

        ViewGroup.LayoutParams params = layContenitore.getLayoutParams();
        params.height = (int) (altezzaDouble / coefficiente);
        layContenitore.requestLayout();
    }

    /**
     * In edit mode (soloContinua false) it loads the saved image number and name and labels the
     * button as save. Otherwise the image starts at 1 and the name is empty. Saving stores both
     * values, updates the name label and rebuilds the main scene.
     */
    public void ContentDialogProfilo_Visualizza(boolean soloContinua, int boxSelezionato) {
        final Dialog dialog = new Dialog(context);

        dialog.setContentView(R.layout.contentdialog_profilo);
        dialog.setTitle("Detective Who");
        dialog.setOnDismissListener(this);
        this.adattaLinerLayoutContent((LinearLayout) dialog.findViewById(R.id.contenitoreDinastia), 1.3d);

        final EditText txtNome = (EditText) dialog.findViewById(R.id.txtNome);
        Button bttnContinua = (Button) dialog.findViewById(R.id.bttnContinua);
        Button bttnEsci = (Button) dialog.findViewById(R.id.bttnEsci);
        Button bttnCambiaImmagine = (Button) dialog.findViewById(R.id.bttnCambiaImmagine);


        final ImageView imgProfilo = (ImageView) dialog.findViewById(R.id.imgProfilo);
        TextView lblDescrizione = (TextView) dialog.findViewById(R.id.lblDescrizioneImg);
        final TextView lblNumImg = (TextView) dialog.findViewById(R.id.lblNumImg);

        // A one-element array lets the final, captured listeners change the current image number.
        final int[] numImg = {1};

        if (soloContinua) {
            bttnContinua.setText(this.context.getString(R.string.pulsante_continua));
        } else {
            numImg[0] = appSettings.getset_integer(this.context, "Profilo_Immagine", 0, false, 0);
            txtNome.setText(appSettings.getset_stringa(this.context, "BT_nomeGiocatore", "", false, ""));
            bttnContinua.setText(this.context.getString(R.string.eti_pulsante_salva));
        }

        // Only values above the maximum wrap to 1. A stored 0 stays 0 and shows "profilo_0", and
        // saving is refused until the change-image button raises it to 1.
        if (numImg[0] > Parametri.NUM_IMG_PROFILO()) numImg[0] = 1;

        lblNumImg.setText(String.valueOf(numImg[0]) + "/" + String.valueOf(Parametri.NUM_IMG_PROFILO()));
        imgProfilo.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("profilo_" + String.valueOf(numImg[0]), this.context));

        bttnEsci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        bttnContinua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nomeDelGiocatore = txtNome.getText().toString().toUpperCase();

                // The upper-cased name must have at least 3 characters and an image must be
                // chosen, which matches the 3 put into the toast text.
                if (nomeDelGiocatore.equals("") || numImg[0] == 0 || nomeDelGiocatore.length() <= 2) {

                    Toast.makeText(context, context.getString(R.string.eti_profilo_nome_msg).replace("_NUM_", String.valueOf(3)), Toast.LENGTH_LONG).show();

                } else {


                    appSettings.getset_stringa(context, "BT_nomeGiocatore", "", true, nomeDelGiocatore);
                    appSettings.getset_integer(context, "Profilo_Immagine", 0, true, numImg[0]);


                    txtDetective.setText(nomeDelGiocatore);

                    // ricarica scena principale
                    inizializzaScenaPrincipale();

                    dialog.dismiss();

                }


            }
        });

        bttnCambiaImmagine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles through 1..NUM_IMG_PROFILO: from the last image the next tap goes back to
                // 1.
                numImg[0]++;
                if (numImg[0] > Parametri.NUM_IMG_PROFILO()) numImg[0] = 1;
                lblNumImg.setText(String.valueOf(numImg[0]) + "/" + String.valueOf(Parametri.NUM_IMG_PROFILO()));
                imgProfilo.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("profilo_" + String.valueOf(numImg[0]), context));
            }
        });

        dialog.show();

    }

    /**
     * A dialog the back key cannot close, offering the store, a rewarded video or cancel. The
     * message shows the case cost as _NUM1_ and the freshly read current XP as _NUM2_.
     */
    private void mostraXPNonDisponibili(int xpCaso) {

        int xpDisponibili = appSettings.getset_integer(context, "puntiXP", 0, false, 0);


        String messaggio = context.getString(R.string.dw_xp_non_sufficiente_descrizione).replace("_NUM1_", String.valueOf(xpCaso)).replace("_NUM2_", String.valueOf(xpDisponibili));

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.BottomBar_VoceEsperienza));
        builder.setMessage(messaggio).setCancelable(false).setPositiveButton(context.getString(R.string.BottomBar_VocePotenziamenti), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                vaiAlloStore();
            }
        }).setNegativeButton(context.getString(R.string.expcc_xp_non_sufficiente_video).toUpperCase().replace("_NUM3_", String.valueOf(Parametri.PUNTI_XP_VIDEO_REWARD())), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                assegnaXPVideoReward_fase1(false);
            }
        }).setNeutralButton(context.getString(R.string.Messaggio_VisitaStore_Acquistami_Cancella), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert11 = builder.show();

    }

    /**
     * Same ad flow as visualizzaVideo. A successful view adds the reward through
     * assegnaXPVideoReward_fase2, and a failure shows a toast.
     */
    public void assegnaXPVideoReward_fase1(boolean avvisaNonDisponibile) {
        MyApplication appGoogle = (MyApplication) getApplication();
        appGoogle.rewardedGoogleAd_Show(this, new AMob.AdMobRewardedListener() {
            @Override
            public void earnedReward() {
                assegnaXPVideoReward_fase2();
            }

            @Override
            public void failedToShow() {
                Toast.makeText(context, context.getString(R.string.aiuti_video_non_disponibili), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Opens PagePotenziamenti, the same screen as the compraXP choice.
     */
    public void vaiAlloStore() {

        Intent i = new Intent(this.context, PagePotenziamenti.class);
        startActivity(i);

    }

    /**
     * Required by Dialog.OnDismissListener and registered on the profile dialog; closing that
     * dialog has no further effect here.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
