/*
 * Plays one detective case as a sequence of scenes, each with a title, a text, a background image
 * and a list of choices. onCreate reads the case code from the intent and loads the matching
 * career record. It then builds the scene list and draws the first scene through
 * inizializzaScenaPrincipale, starting a random soundtrack when music is enabled. Each tap on a
 * choice does one of three things: it moves indScenaCorrente and redraws through aggiornaScena, it
 * spends or earns the XP kept in appSettings under "puntiXP", or it writes the case outcome to the
 * database. The choice of answer (risolviCaso) must come before its confirmation
 * (risolviCasoConferma), because the answer id is held in numRispostaScelta between the two taps.
 */
package com.talbeto.detectivewho;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.talbeto.detectivewho.adapter.adapterSelezioneAzione;
import com.talbeto.detectivewho.model.droid.Achievement;
import com.talbeto.detectivewho.model.droid.Carriera;
import com.talbeto.detectivewho.model.droid.CarrieraCaso;
import com.talbeto.detectivewho.model.droid.DataBaseBOT;
import com.talbeto.detectivewho.model.droid.DatiCarrieraElementi;
import com.talbeto.detectivewho.model.droid.Scelta;
import com.talbeto.detectivewho.model.droid.Scena;
import com.talbeto.detectivewho.model.droid.Utility;
import com.talbeto.detectivewho.model.droid.tipoElementoCarriera;
import com.talbeto.detectivewho.model.droid.tipoScelta;
import com.talbeto.detectivewho.msg.OkDialog;

import java.util.ArrayList;

/**
 * Its onDismiss callback has an empty body, so dismissing a dialog that reports to this listener
 * has no effect here.
 */
public class PageCaso extends CulturaAppCompatActivity implements DialogInterface.OnDismissListener{

    ListView lstAzioni;
    adapterSelezioneAzione adbSCAzioni;

    /**
     * Shares MainActivity's database object when that activity is alive; otherwise onCreate opens
     * its own DataBaseBOT.
     */
    private DataBaseBOT db = null;

    Carriera carrieraGiocatore;

    CarrieraCaso casoSelezionato;

    ImageView imgEvento;

    LinearLayout gridTestata, gridProgresso, gridTitoloEvento, gridImmagineEvento, gridTestoEvento, gridScelteEvento;

    boolean usaEffSonori;
    boolean usaMusica;

    int tipoRewardVideo = 0;

    /**
     * Code of the career element to play, taken from the "codiceSelezioneCaso" intent extra.
     */
    int codiceSelezioneCaso;

    /**
     * Scenes of the case, addressed by indScenaCorrente; each scene brings its own list of
     * choices.
     */
    public ArrayList<Scena> listaScene;

    /**
     * Index into listaScene of the scene on screen. The choice handlers change it before calling
     * aggiornaScena, and aggiornaScena raises a negative value back to 0.
     */
    int indScenaCorrente;
    /**
     * Chosen once per case in onCreate and turned by inizializzaImmagineScena into a
     * "caso_sfondo_N" resource name.
     */
    int numSfondoCaso = 1; //segue a nomi delle immagini del caso

    TextView txtTipologia, txtDifficolta, txtDetective, txtXP, txtLivello;
    TextView lblEvento, lblDomanda;
    ScrollView scrollViewlblDomanda;
    Scelta sceltaEffettuata;

    public static Dialog dialog;

    int azioneSelezionata = 0;
    /**
     * Id of the answer choice picked in a risolviCaso step; the confirmation step compares it with
     * casoSelezionato.rispostaCorretta.
     */
    int numRispostaScelta = 0;

    public int widthDisplay;
    public int heightDisplay;
    public Context context;

    /**
     * Player for short sound effects; a new one is created for each effect and releases itself
     * when playback completes.
     */
    MediaPlayer mp;
    /**
     * Soundtrack player; fermaMusica stops and releases it and sets it to null.
     */
    MediaPlayer mpSoundTrack;

    //region GESTIONE CARATTERISTICHE

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_page_caso);

        context = this;

        //recupero dimensioni del display
        Display display = getWindowManager().getDefaultDisplay();
        // The display size is stored before the layout is sized, because adattaLinerLayouts and
        // ridimensionaImmagineEvento compute every height and width from these two fields.
        Point size = new Point();
        display.getSize(size);
        widthDisplay = size.x;
        heightDisplay = size.y;

        //recupero l'oggetto db
        MainActivity mainAppActivity;
        mainAppActivity = MainActivity.getInstance();
        // Reuses the database object held by MainActivity when an instance exists, so both screens
        // work on the same object.
        if (mainAppActivity != null) {
            db = mainAppActivity.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        //Rimuovo l'action bar che è sopra
        getSupportActionBar().hide();

        // collegaElementi must run first: adattaLinerLayouts changes the layout params of the
        // views it finds.
        collegaElementi();
        adattaLinerLayouts();

        usaEffSonori = appSettings.getset_boolean(context, "CheckBoxDroideEffettiSonori", appSettings.EffettiSonoriDefault, false, false);
        usaMusica = appSettings.getset_boolean(context, "CheckBoxDroideMusica", appSettings.MusicaDefault, false, false);

        Intent mioIntent = getIntent();
        // The extra must be present, because the cast unboxes an Integer and a null value would
        // throw.
        codiceSelezioneCaso = (Integer) mioIntent.getSerializableExtra("codiceSelezioneCaso");

        DatiCarrieraElementi dati = DatiCarrieraElementi.getElementoCarrieraByCodiceETipo(codiceSelezioneCaso, tipoElementoCarriera.caso, context);

        // With no career record for this code, the case is not played and the user goes straight
        // back to the career page, with no ad shown.
        if (dati != null) {
            casoSelezionato = new CarrieraCaso(dati.Id, dati.codice, dati.id_soggetto_1, dati.durata, context);
            carrieraGiocatore = new Carriera(context);

            // Picks the background number for this session; the value stays the same for every
            // scene of the case.
            numSfondoCaso = Utility.getNumero(1, 4);

            listaScene = inizializzaScene();

            // Runs only after casoSelezionato and carrieraGiocatore exist, since it reads fields
            // from both.
            aggiornaParametri();

            inizializzaScenaPrincipale();
        } else {
            //torno alla pagina della carriera
            tornaIndietro2();
        }

    }

    /**
     * Opens the career page and finishes this activity, so the case screen does not stay in the
     * back stack.
     */
    private void tornaIndietro2() {
        Intent myIntentCarriera = new Intent(this.context, PageCarriera.class);
        this.startActivity(myIntentCarriera);
        finish();
    }

    /**
     * Both ad callbacks lead to tornaIndietro2, so the user leaves the case whether the
     * interstitial is closed or fails to show.
     */
    private void gestisciAds() {
        final MyApplication app = (MyApplication) this.getApplication();
        app.interstitialGoogleAd_Show(this, new AMob.AdMobInterstitialListener() {
            @Override
            public void closedInterstitial() {
                tornaIndietro2();
            }

            @Override
            public void failedToShow() {
                tornaIndietro2();
            }
        });
    }

    /**
     * The exit used by the "carriera" choice: an interstitial is shown first, then the career page
     * opens.
     */
    private void tornaIndietro() {
        this.gestisciAds();
    }

    private void collegaElementi() {
        txtTipologia = (TextView) this.findViewById(R.id.txtTipologia);
        txtDifficolta = (TextView) this.findViewById(R.id.txtDifficolta);
        txtDetective = (TextView) this.findViewById(R.id.txtDetective);
        txtXP = (TextView) this.findViewById(R.id.txtXP);
        txtLivello = (TextView) this.findViewById(R.id.txtLivello);

        lblEvento = (TextView) this.findViewById(R.id.lblEvento);
        lblDomanda = (TextView) this.findViewById(R.id.lblDomanda);
        imgEvento = (ImageView) this.findViewById(R.id.imgEvento);

        gridTestata = (LinearLayout) this.findViewById(R.id.gridTestata);
        gridProgresso = (LinearLayout) this.findViewById(R.id.gridProgresso);
        gridTitoloEvento = (LinearLayout) this.findViewById(R.id.gridTitoloEvento);
        gridImmagineEvento = (LinearLayout) this.findViewById(R.id.gridImmagineEvento);
        gridTestoEvento = (LinearLayout) this.findViewById(R.id.gridTestoEvento);
        gridScelteEvento = (LinearLayout) this.findViewById(R.id.gridScelteEvento);

        lstAzioni = (ListView) this.findViewById(R.id.lstAzioni);
        scrollViewlblDomanda = (ScrollView) this.findViewById(R.id.scrollViewlblDomanda);
    }

    /**
     * Sizes the panels as shares of the display height: 2% header, 5% progress, 3% title, 25%
     * image, 10% text and 50% choices, 95% in total.
     */
    public void adattaLinerLayouts() {
        double altezzaDisplay = heightDisplay;

        int altezzaPannello =  (int) this.getResources().getDimension(R.dimen.dp70);

        altezzaPannello = (int) (altezzaDisplay * 0.02); //testata 2%
        this.gridTestata.getLayoutParams().height = altezzaPannello;

        altezzaPannello = (int) (altezzaDisplay * 0.05); //grid progresso 5%
        this.gridProgresso.getLayoutParams().height = altezzaPannello;

        altezzaPannello = (int) (altezzaDisplay * 0.03); //testo titolo 3%
        this.gridTitoloEvento.getLayoutParams().height = altezzaPannello;

        altezzaPannello = (int) (altezzaDisplay * 0.25); //immagine 25%
        this.gridImmagineEvento.getLayoutParams().height = altezzaPannello;

        altezzaPannello = (int) (altezzaDisplay * 0.10); //testo 10%
        this.gridTestoEvento.getLayoutParams().height = altezzaPannello;

        altezzaPannello = (int) (altezzaDisplay * 0.5); //scelte 50% VALORE MASSIMO

        this.gridScelteEvento.getLayoutParams().height = altezzaPannello;

        // The image is 22% of the display height tall and 0.23×2.08 of it wide, capped at 90% of
        // the width. With 2000×1080 the width is 956 (under the 972 cap). With 1600×720 the raw
        // width of 765 is cut to 648.
        int altezzaImmagine = (int) (altezzaDisplay * 0.22);
        int larghezzaImmagine = (int) (altezzaDisplay * 0.23 * 2.08);

        if (larghezzaImmagine > widthDisplay * 0.90) {
            larghezzaImmagine = (int) (widthDisplay * 0.90); //imposto la larghezza max al 90% della largh. schermo
        }

        this.imgEvento.getLayoutParams().width = larghezzaImmagine;
        this.imgEvento.getLayoutParams().height = altezzaImmagine;



        // The layout params were changed in place, so each panel asks for a new layout pass to
        // apply its new height.
        this.gridTestata.requestLayout();
        this.gridProgresso.requestLayout();
        this.gridTitoloEvento.requestLayout();
        this.gridImmagineEvento.requestLayout();
        this.gridTestoEvento.requestLayout();
        this.gridScelteEvento.requestLayout();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() { super.onStart(); }

    /**
     * Music stops in onStop, onPause and onDestroy; repeated calls are harmless because
     * fermaMusica sets the player to null.
     */
    @Override
    public void onStop() {
        super.onStop();
        this.fermaMusica();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.fermaMusica();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.fermaMusica();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    /**
     * Calls stop only while the track is playing, but always calls release. Any exception from the
     * player is swallowed, so lifecycle callbacks can call this at any time.
     */
    public void fermaMusica() {
        try {
            if(mpSoundTrack != null){
                if (mpSoundTrack.isPlaying()) {
                    mpSoundTrack.stop();
                }
                mpSoundTrack.release();
                mpSoundTrack = null;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Stops the music and opens the career page directly, without the interstitial that the
     * "carriera" choice shows.
     */
    @Override
    public void onBackPressed() {
        this.fermaMusica();

        Intent mioIntent = new Intent(this, PageCarriera.class);
        this.startActivity(mioIntent);
    }

    /**
     * XP comes from the "puntiXP" setting, and the difficulty label from the resource key
     * "expcc_difficolta_" plus the case difficulty; a difficulty of 3 gives the key
     * "expcc_difficolta_3".
     */
    private void aggiornaParametri(){
            txtXP.setText(String.valueOf(appSettings.getset_integer(context, "puntiXP", 0, false, 0)));

            txtDetective.setText(carrieraGiocatore.nomeDetective);
            txtLivello.setText(String.valueOf(carrieraGiocatore.livello));

            txtTipologia.setText(casoSelezionato.tipologia);

            txtDifficolta.setText(Utility.getValoreDaChiaveRisorsaFile("expcc_difficolta_"+String.valueOf(casoSelezionato.difficolta), context));
    }

    /**
     * "Next" and "exit" are always offered, while "previous" is added only when numeroScena is
     * above 1. Scene 1 therefore gets two choices and later scenes get three, with ids 2, 1 and 0.
     */
    private ArrayList<Scelta> generaScelteStandard(int numeroScena) {
        ArrayList<Scelta> listaScelte = new ArrayList<Scelta>();

        listaScelte.add(new Scelta(2, context.getString(R.string.expcc_gioca_step_prossimo), context.getString(R.string.expcc_gioca_step_prossimo_spiegazione), "", tipoScelta.scenaSuccessiva, context));

        if(numeroScena >1){
            listaScelte.add(new Scelta(1, context.getString(R.string.expcc_gioca_step_precedente), context.getString(R.string.expcc_gioca_step_precedente_spiegazione), "", tipoScelta.scenaPrecedente, context));
        }

        listaScelte.add(new Scelta(0, context.getString(R.string.expcc_gioca_risposta_esci_scelta), context.getString(R.string.expcc_gioca_risposta_esci_spiegazione), "", tipoScelta.carriera, context));

        return listaScelte;
    }

    /**
     * The end scene offers only a way back to the previous scene.
     */
    private ArrayList<Scelta> generaScelteFinali() {
        ArrayList<Scelta> listaScelte = new ArrayList<Scelta>();

        listaScelte.add(new Scelta(0, context.getString(R.string.expcc_gioca_step_precedente), context.getString(R.string.expcc_gioca_step_precedente_spiegazione), "", tipoScelta.scenaPrecedente, context));

        return listaScelte;
    }

    /**
     * "Yes" confirms the stored answer through risolviCasoConferma; "no" returns to the previous
     * scene, where another answer can be picked.
     */
    private ArrayList<Scelta> generaScelteRisolviCaso() {
        ArrayList<Scelta> listaScelte = new ArrayList<Scelta>();

        listaScelte.add(new Scelta(1, context.getString(R.string.expcc_gioca_conferma_si), "", "", tipoScelta.risolviCasoConferma, context));
        listaScelte.add(new Scelta(2, context.getString(R.string.expcc_gioca_conferma_no), "", "", tipoScelta.scenaPrecedente, context));

        return listaScelte;
    }

    /**
     * After a correct answer the only way on leads to the career exit, through the interstitial
     * ad.
     */
    private ArrayList<Scelta> generaScelteCasoRisolto(){
        ArrayList<Scelta> listaScelte = new ArrayList<Scelta>();

        listaScelte.add(new Scelta(1, context.getString(R.string.expcc_gioca_risposta_esatta_proseguiamo), "", "", tipoScelta.carriera, context));

        return listaScelte;
    }

    /**
     * Offers a paid retry, a paid solution and an exit. The "_NUM_" placeholder in each
     * explanation is replaced with the XP cost, so the cost shown matches the one the handlers
     * charge.
     */
    private ArrayList<Scelta> generaScelteCasoIrrisolto(){
        ArrayList<Scelta> listaScelte = new ArrayList<Scelta>();

        listaScelte.add(new Scelta(1, context.getString(R.string.expcc_gioca_risposta_riprova_scelta), context.getString(R.string.expcc_gioca_risposta_riprova_spiegazione).replace("_NUM_",String.valueOf(Parametri.CASI_COSTO_RIPROVA())), "", tipoScelta.risolviCasoRiprova, context));
        listaScelte.add(new Scelta(2, context.getString(R.string.expcc_gioca_risposta_soluzione_scelta), context.getString(R.string.expcc_gioca_risposta_soluzione_spiegazione).replace("_NUM_",String.valueOf(Parametri.CASI_COSTO_SOLUZIONE())), "carta_aiuto", tipoScelta.risolviCasoSoluzione, context));
        listaScelte.add(new Scelta(0, context.getString(R.string.expcc_gioca_risposta_esci_scelta), context.getString(R.string.expcc_gioca_risposta_esci_spiegazione), "", tipoScelta.carriera, context));

        return listaScelte;
    }

    /**
     * A background number of 3 gives the name "caso_sfondo_3".
     */
    private String inizializzaImmagineScena() {
        return "caso_sfondo_"+String.valueOf(numSfondoCaso);
    }

    private ArrayList<Scena> inizializzaScene(){
        ArrayList<Scena> lista = new ArrayList<Scena>();

        return lista;
    }

    /**
     * Resets the index to the first scene and draws it. A paid retry calls this too, which is why
     * the old soundtrack is stopped before a new one is created.
     */
    private void inizializzaScenaPrincipale() {
        indScenaCorrente = 0;

        aggiornaScena(0);

        if(usaMusica){
            fermaMusica();

            // Picks a track from 1 to NUM_CANZONI and finds the raw resource by the name
            // "soundtrack" plus that number.
            int numSoundTrack = Utility.getNumero(1,Parametri.NUM_CANZONI());
            String nomeSoundtrack = "soundtrack"+String.valueOf(numSoundTrack);
            int resIdSoundtrack =Utility.getSuonoDaChiaveRisorsaFile(nomeSoundtrack, context);

            mpSoundTrack = MediaPlayer.create(context, resIdSoundtrack);

            // Plays once at 40% volume, and the player releases itself on completion.
            mpSoundTrack.setVolume(0.40f, 0.40f);
            mpSoundTrack.setLooping(false);
            mpSoundTrack.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mpSoundTrack.start();
        }
    }

    /**
     * Second stage of the rewarded-video flow, called from the ad's earnedReward callback.
     */
    public void assegnaXPVideoReward_fase2() {
        this.assegnaXPReward();
    }

    /**
     * Reads the stored XP, adds VIDEO_XP_REWARD and writes the sum back. The label is then filled
     * from a fresh read, so it shows the value that was actually stored.
     */
    private void assegnaXPReward() {
        int XPEsistenti = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
        XPEsistenti += Parametri.VIDEO_XP_REWARD();
        appSettings.getset_integer(context, "puntiXP", 0, true, XPEsistenti);

        txtXP.setText(String.valueOf(appSettings.getset_integer(context, "puntiXP", 0, false, 0)));
        aggiornaParametri();

        // Redraws the scene the video was chosen from.
        aggiornaScena(indScenaCorrente);

        //mostro un messaggio all'utente
        String mess = context.getString(R.string.strumento_aiuto_video_successo).replace("_XXX_", String.valueOf(Parametri.VIDEO_XP_REWARD()));
        AlertDialog msgAlert = OkDialog.getMessaggioPulsanteOK(this, context.getString(R.string.strumento_aiuto_videoxp_titolo), mess);
        msgAlert.show();
    }

    /**
     * Shows the current scene's title in upper case and its text in an OK dialog. Any exception,
     * such as an index with no scene, is swallowed, so the tap does nothing.
     */
    public void clickDomanda(View view) {
        String titoloAiuto, testoAiuto;

        try {
            Scena sceneCorrente = listaScene.get(indScenaCorrente);
            testoAiuto = sceneCorrente.testo;
            titoloAiuto = sceneCorrente.titolo.toUpperCase();
            testoAiuto = sceneCorrente.testo;

            AlertDialog alertDialog = OkDialog.getMessaggioPulsanteOK(context, titoloAiuto, testoAiuto);
            alertDialog.show();
        }
        catch (Exception ex){
        }
    }

    /**
     * Long texts get leading newlines. Past the NUM_CARATTERI_FORZA_A_CAPO limit a text gets one
     * newline, more than 60 characters over it gets two, and more than 180 over it gets five (two
     * plus three). For example, a text 100 characters over the limit starts with "\n\n".
     */
    private void caricaTestoDomanda(String stringaTesto){
        if(stringaTesto.length()>Parametri.NUM_CARATTERI_FORZA_A_CAPO()) {
            String prefisso = "";

            if(stringaTesto.length()>Parametri.NUM_CARATTERI_FORZA_A_CAPO()+60) {
                prefisso = "\n\n";
            }
            else{
                prefisso = "\n";
            }

            if(stringaTesto.length()>Parametri.NUM_CARATTERI_FORZA_A_CAPO()+180) {
                prefisso = prefisso + "\n\n\n";
            }

            stringaTesto = prefisso + stringaTesto;
        }

        lblDomanda.setText(stringaTesto);

    }

    /**
     * Recycles the bitmap of the image view's current drawable before a new scene is drawn; the
     * cast expects that drawable to be a BitmapDrawable.
     */
    private void rilasciaImmagineEventoPrecedente(){
        if (imgEvento != null) {
            BitmapDrawable drawable = (BitmapDrawable) imgEvento.getDrawable();
            if (drawable != null) {
                Bitmap bitmap = drawable.getBitmap();
                bitmap.recycle();
            }
        }
    }

    /**
     * Uses the same size rule as adattaLinerLayouts, with the width capped at 90% of the display.
     * The params are rewritten only when the current width differs from the computed one.
     */
    private void ridimensionaImmagineEvento(String resIdDaUsare){
        int altezzaImmagine =  (int) (heightDisplay * 0.22);
        int larghezzaImmagine =  (int) (heightDisplay * 0.23 * 2.08);

        if (larghezzaImmagine > widthDisplay * 0.90) {
            larghezzaImmagine = (int) (widthDisplay * 0.90); //imposto la larghezza max al 90% della largh. schermo
        }

        if(this.imgEvento.getLayoutParams().width != larghezzaImmagine){
            this.imgEvento.getLayoutParams().width = larghezzaImmagine;
            this.imgEvento.getLayoutParams().height = altezzaImmagine;
        }
    }

    /**
     * The scene shown is always the one at indScenaCorrente; numeroScena only drives the counter.
     * The counter appears up to numeroScena 4: index 2 gives "TITLE 3/5", and index 5 or above
     * shows the bare title.
     */
    private void aggiornaScena(int numeroScena){
        Scena sceneCorrente = null;

        // Clamps a negative index, e.g. after "previous" on the first scene.
        if(indScenaCorrente < 0){
            indScenaCorrente = 0;
        }

        sceneCorrente = listaScene.get(indScenaCorrente);
        // The choice list is rebuilt from the scene being shown, so the list always matches the
        // visible scene.
        caricaScelte(sceneCorrente.listaScelte);

        String titoloPagina = sceneCorrente.titolo.toUpperCase();
        if (numeroScena + 1 <= 5) {
            titoloPagina = titoloPagina + " " + String.valueOf(numeroScena + 1) + "/5";
        }

        lblEvento.setText(titoloPagina);
        caricaTestoDomanda(sceneCorrente.testo);

        rilasciaImmagineEventoPrecedente();

        // The scene image is set as the view's background, using the resource named by
        // url_immagine.
        imgEvento.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(sceneCorrente.url_immagine, context));

        ridimensionaImmagineEvento(sceneCorrente.url_immagine);
    }

    /**
     * A new adapter and a new click listener are set on every scene change. The listener captures
     * this scene's list, so a tapped position always maps to a choice of the scene shown.
     */
    private void caricaScelte(final ArrayList<Scelta> lista) {
        adbSCAzioni = new adapterSelezioneAzione(this, 0, lista);
        lstAzioni.setAdapter(adbSCAzioni);

        lstAzioni.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                sceltaEffettuata = lista.get(position);

                switch (sceltaEffettuata.tipo){
                    case scenaSuccessiva:
                        indScenaCorrente++;
                        aggiornaScena(indScenaCorrente);
                        break;
                    case scenaPrecedente:
                        indScenaCorrente--;
                        aggiornaScena(indScenaCorrente);
                        break;
                    case risolviCaso:
                        // Stores the picked answer's id and moves to the next scene, where the
                        // answer is confirmed.
                        numRispostaScelta = sceltaEffettuata.id;

                        indScenaCorrente++;
                        aggiornaScena(indScenaCorrente);
                        break;
                    case risolviCasoConferma:

                        // The scenes after the confirmation are laid out by outcome: a correct
                        // answer moves one scene ahead to the solved scene, and a wrong one moves
                        // two ahead to the unsolved scene.
                        if (casoSelezionato.rispostaCorretta == numRispostaScelta) {
                            //risposta esatta
                            segnaCasoRisolto();

                            indScenaCorrente++;

                            // The achievement checks run after the database has marked the case
                            // solved.
                            Achievement.verificaEdAggiornaStatoAchievement(4, context);
                            Achievement.verificaEdAggiornaStatoAchievement(5, context);
                            Achievement.verificaEdAggiornaStatoAchievement(6, context);

                            if (usaEffSonori) {
                                mp = MediaPlayer.create(
                                        context, R.raw.sospettato_colpevole);
                                mp.setVolume(0.50f, 0.50f);
                                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        mp.release();
                                    }
                                });
                                mp.start();
                            }
                        } else {
                            //risposta sbagliata: salta avanti
                            segnaCasoFallito();

                            // Skips the solved scene and lands on the one that follows it.
                            indScenaCorrente+=2;

                            if (usaEffSonori) {
                                mp = MediaPlayer.create(
                                        context, R.raw.sospettato_innocente);
                                mp.setVolume(0.50f, 0.50f);
                                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        mp.release();
                                    }
                                });
                                mp.start();
                            }
                        }

                        aggiornaScena(indScenaCorrente);
                        break;
                    case risolviCasoRiprova:
                        // The retry goes ahead only when the stored XP covers CASI_COSTO_RIPROVA.
                        // The reduced total is written back before the label shows it; otherwise
                        // nothing is charged and the shortfall dialog opens.
                        int XPEsistenti = appSettings.getset_integer(context, "puntiXP", 0, false, 0);

                        if (XPEsistenti >= Parametri.CASI_COSTO_RIPROVA()) {
                            XPEsistenti -= Parametri.CASI_COSTO_RIPROVA();
                            appSettings.getset_integer(context, "puntiXP", 0, true, XPEsistenti);
                            txtXP.setText(String.valueOf(XPEsistenti));

                            // Only a paid retry goes back to the first scene. Restarting also
                            // picks a new soundtrack when music is on.
                            inizializzaScenaPrincipale();
                        } else {
                            mostraXPNonDisponibili(Parametri.CASI_COSTO_RIPROVA());
                        }
                        break;
                    case risolviCasoSoluzione:
                        // Works like the retry: the XP check, the write and the label update all
                        // happen before the solution is shown.
                        XPEsistenti = appSettings.getset_integer(context, "puntiXP", 0, false, 0);

                        if (XPEsistenti >= Parametri.CASI_COSTO_SOLUZIONE()) {
                            XPEsistenti -= Parametri.CASI_COSTO_SOLUZIONE();
                            appSettings.getset_integer(context, "puntiXP", 0, true, XPEsistenti);
                            txtXP.setText(String.valueOf(XPEsistenti));

                            mostraSoluzione();
                        } else {
                            mostraXPNonDisponibili(Parametri.CASI_COSTO_SOLUZIONE());
                        }

                        break;
                    case carriera:
                        tornaIndietro();
                        break;
                }
            }
        });
    }

    /**
     * The dialog can't be dismissed by tapping outside it. "_NUM1_" becomes the XP needed and
     * "_NUM2_" the XP held. The buttons open the store, start a rewarded video or close the
     * dialog.
     */
    private void mostraXPNonDisponibili(int xpNecessari){
        int XPEsistenti = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
        String mess = context.getString(R.string.dw_xp_non_sufficiente_descrizione).replace("_NUM1_",String.valueOf(xpNecessari)).replace("_NUM2_",String.valueOf(XPEsistenti));

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.BottomBar_VoceEsperienza));
        builder.setMessage(mess)
                .setCancelable(false).setPositiveButton(context.getString(R.string.BottomBar_VocePotenziamenti), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                vaiAlloStore();

            }

        })
                .setNegativeButton(context.getString(R.string.expcc_xp_non_sufficiente_video).toUpperCase()
                        .replace("_NUM3_",String.valueOf(Parametri.PUNTI_XP_VIDEO_REWARD())), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        assegnaXPVideoReward_fase1(false);

                    }

                }).setNeutralButton(context.getString(R.string.Messaggio_VisitaStore_Acquistami_Cancella), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {

                dialog.cancel();

            }

        });

        builder.show();
    }

    /**
     * Opens the upgrades page without finishing this activity, so the back button returns to the
     * case.
     */
    public void vaiAlloStore() {
        Intent myIntent = new Intent(context, PagePotenziamenti.class);
        startActivity(myIntent);
    }

    /**
     * Shows a rewarded ad. Only the earnedReward callback grants XP; a failure to show only
     * displays a short toast.
     */
    public void assegnaXPVideoReward_fase1(boolean mostraDialogoAccesso){
        MyApplication app = (MyApplication) this.getApplication();

        app.rewardedGoogleAd_Show(this, new AMob.AdMobRewardedListener() {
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
     * Jumps to the scene at index 6 and marks the case solved. The solution is written after
     * aggiornaScena, because that call fills lblDomanda with the scene text, and the solution
     * would otherwise be overwritten.
     */
    private void mostraSoluzione(){
        indScenaCorrente = 6;
        aggiornaScena(indScenaCorrente);
        segnaCasoRisolto();

        lblDomanda.setText(context.getString(R.string.expcc_gioca_soluzione_eti).toUpperCase()+": "+casoSelezionato.soluzione);
    }

    /**
     * Writes the pair 0 / 100 to the case's career record; segnaCasoFallito writes 50 / 99 to the
     * same two fields.
     */
    private void segnaCasoRisolto(){
        db.aggiornaDurataDatiCarrieraElemento(casoSelezionato.ID_riferimento,0);
        db.aggiornaSoggetto1DatiCarrieraElemento(casoSelezionato.ID_riferimento,100);
    }

    private void segnaCasoFallito(){
        db.aggiornaDurataDatiCarrieraElemento(casoSelezionato.ID_riferimento,50);
        db.aggiornaSoggetto1DatiCarrieraElemento(casoSelezionato.ID_riferimento,99);
    }

    /**
     * Shows the same difficulty text as the header, taken from the "expcc_difficolta_" resource
     * key.
     */
    public void clickDifficolta(View view){
        String cosa = Utility.getValoreDaChiaveRisorsaFile("expcc_difficolta_"+String.valueOf(casoSelezionato.difficolta), context);

        AlertDialog alertDialog = OkDialog.getMessaggioPulsanteOK(context, context.getString(R.string.expcc_difficolta_eti), cosa);
        alertDialog.show();
    }

    public void clickXP(View view){
        String titolo = "XP";
        String cosa = context.getString(R.string.dw_xp_spiegazione);

        AlertDialog alertDialog = OkDialog.getMessaggioPulsanteOK(context, titolo, cosa);
        alertDialog.show();
    }

    /**
     * The dialog shows the case's detailed explanation under the "type" label.
     */
    public void clickTipologia(View view){
        String cosa = casoSelezionato.spiegazioneDettagliata;
        String titolo = context.getString(R.string.expcc_archivio_eti_tipologia);

        AlertDialog alertDialog = OkDialog.getMessaggioPulsanteOK(context, titolo, cosa);
        alertDialog.show();
    }

    public void clickLivello(View view){
        String cosa = context.getString(R.string.expcc_livello_spiegazione);
        String titolo = context.getString(R.string.livello);

        AlertDialog alertDialog = OkDialog.getMessaggioPulsanteOK(context, titolo, cosa);
        alertDialog.show();
    }

    public void clickDetective(View view){
    }

    //endregion


}
