/*
 * Runs one match of the detective game: onCreate reads the saved level or rank, builds a Partita
 * of dossiers and, in ranked matches, starts a countdown. generaDossier and generaCarte show the
 * current dossier as two horizontal card lists, one of clues and one of suspects. The clue, help
 * and suspect dialogs do not change the game counters themselves; they queue results in the static
 * lists, and onDismiss drains those lists to spend investigations and tries, apply helps, rebuild
 * cards and advance. The match ends in vaiAiPunteggi, which zeroes the saved timer and opens
 * PageScore with the match totals. XP, counters and settings live in appSettings keys such as
 * "puntiXP".
 */
package com.talbeto.detectivewho;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbeto.detectivewho.adapter.adapterSelezioneAiuto;
import com.talbeto.detectivewho.adapter.adapterSelezioneCarta;
import com.talbeto.detectivewho.model.droid.Achievement;
import com.talbeto.detectivewho.model.droid.Aiuto;
import com.talbeto.detectivewho.model.droid.Anagrafica;
import com.talbeto.detectivewho.model.droid.CarrieraReward;
import com.talbeto.detectivewho.model.droid.CartaDossier;
import com.talbeto.detectivewho.model.droid.DataBaseBOT;
import com.talbeto.detectivewho.model.droid.DatiCarrieraElementi;
import com.talbeto.detectivewho.model.droid.Dossier;
import com.talbeto.detectivewho.model.droid.HorizontalListView;
import com.talbeto.detectivewho.model.droid.IndiziExtraNascosti;
import com.talbeto.detectivewho.model.droid.Indizio;
import com.talbeto.detectivewho.model.droid.Lega;
import com.talbeto.detectivewho.model.droid.Livello;
import com.talbeto.detectivewho.model.droid.Partita;
import com.talbeto.detectivewho.model.droid.Sospettato;
import com.talbeto.detectivewho.model.droid.Utility;
import com.talbeto.detectivewho.model.droid.tipoAiuto;
import com.talbeto.detectivewho.model.droid.tipoElementoCarriera;
import com.talbeto.detectivewho.model.droid.tipoEsito;
import com.talbeto.detectivewho.model.droid.tipoIndagine;
import com.talbeto.detectivewho.model.droid.tipoIndizio;
import com.talbeto.detectivewho.model.droid.tipoIndizioAvanzato;
import com.talbeto.detectivewho.model.droid.tipoLega;
import com.talbeto.detectivewho.model.droid.tipoPartita;
import com.talbeto.detectivewho.model.droid.tipoRelazione;
import com.talbeto.detectivewho.msg.OkDialog;

import java.util.ArrayList;

/**
 * The activity is its own dismiss listener: each of the three content dialogs (clue, helps,
 * suspect) registers it, so closing any of them runs the onDismiss pass that applies what the
 * dialog queued.
 */
public class PageGame extends CulturaAppCompatActivity implements DialogInterface.OnDismissListener {

    //timer di gioco delle partite classificate
    private final long interval = 1 * 1000;
    /**
     * Milliseconds the current CountDownTimer was started from; inizializzaTimer sets it either
     * from TEMPO_TIMER plus the bonus, or from the saved minutes and seconds.
     */
    private long startTime;
    private boolean timerHasStarted = false;

    // Tempo a disposizione del giocatore.
    public final int TEMPO_TIMER = 5 * 60;    //i secondi del timer.
    /**
     * Filled only in onCreate of a ranked match, from gadget codes 9 (+30 s) and 8 (+15 s); only a
     * fresh timer adds it, never a restored one.
     */
    public int tempo_timer_secondi_bonus = 0;    //i secondi aggiuntivi del timer.
    /**
     * minutiTimer and secondiTimer are the time left that the display shows. onPause saves these,
     * not startTime.
     */
    public int minutiTimer;
    /**
     * scriviTempo rewrites both on every tick, so secondiTimer stays in 0..59 and minutiTimer
     * holds whole minutes.
     */
    public int secondiTimer;

    /**
     * XP video budget for this activity, taken from Parametri in onCreate;
     * assegnaXPVideoReward_fase1 spends one unit per request.
     */
    public int numVideoReward = 0;

    /**
     * Created only for ranked matches, so it stays null in quick matches; onStop and onPause
     * cancel it, and onResume replaces it with a timer rebuilt from the saved time.
     */
    private CountDownTimer countDownTimer;

    /**
     * Set to this activity at the start of onCreate; every dialog, resource lookup and appSettings
     * call below goes through it.
     */
    public Context context;
    /**
     * Holds the last clue or helps dialog; the suspect dialog uses its own local. Its button
     * listeners read this field when they run, so a newer dialog replaces the one they close.
     */
    public static Dialog dialog;
    public Partita partita;
    /**
     * Always the element of partita.listaDossier at partita.dossierSelezionato; generaDossier
     * reassigns it, and the card builders and helps read and modify it in place.
     */
    public Dossier dossierCorrente;
    public static ArrayList<Aiuto> listaAiutiAttivati;                /*contiene i dati del solo aiuto da attivare*/
    public static ArrayList<tipoAiuto> listaAiutiGiàUsati;            /*contiene gli aiuti già usati*/
    public static tipoPartita tipPartita = tipoPartita.rapida;        /*indica il tipo di partita da creare*/
    public static tipoLega tipLega = tipoLega.bronzo;                 /*indica la lega (col suo grado di difficoltà)*/
    public static int difficoltà = 1;                                 /*indica la difficoltà (estratta da lega/livello)*/
    /**
     * Outcomes queued by the accuse flow of the suspect dialog; onDismiss acts on the first entry
     * only and then clears the list.
     */
    public static ArrayList<tipoEsito> listaEsiti;
    /**
     * Suspects whose alibi or motive was just revealed; the dialogs remove and re-add the same
     * object, so a suspect appears at most once.
     */
    public static ArrayList<Sospettato> listaSospettatiModificati;
    /**
     * One entry per action taken in a dialog: indagineIndizio and indagineSospettato each cost one
     * investigation, while indagineIndizio and segnaSospettato make onDismiss rebuild the cards.
     */
    public static ArrayList<tipoIndagine> listaIndagini;
    public static ArrayList<String> listaIndiziExtra;             // contiene la lista degli indizi extra sbloccati dal giocatore nel dossier corrente
    /**
     * Read once in onCreate; onResume re-reads the music key itself, so only sound effects depend
     * on this cached value.
     */
    Boolean usaEffSonori;
    Boolean usaMusica;
    /**
     * Taken from the live MainActivity when there is one, otherwise a new DataBaseBOT on this
     * context; the gadget purchases write gadget durata through it.
     */
    DataBaseBOT db = null;
    int tipoVideoReward = 1; //1=recupero xp 2=ottieni tentativo extra
    LinearLayout gridSospettati;
    LinearLayout gridIndizi;
    LinearLayout gridCrediti;
    LinearLayout gridTimer;
    RelativeLayout GridAD;
    TextView lblIndizi;
    TextView lblSospettati;
    TextView txtTentativi;
    TextView txtIndagini;
    TextView txtDossierCorrente;
    TextView txtXP;
    TextView lblTimer;
    TextView txtTimer;
    TextView lblIndagini;
    LinearLayout contenitorePrincipale;
    MediaPlayer mpSoundTrack;
    MediaPlayer mp;
    adapterSelezioneCarta adbSCIndizi;
    adapterSelezioneCarta adbSCSospettati;
    HorizontalListView lstIndizi;
    HorizontalListView lstSospettati;
    boolean videoTentativiVisualizzato = false;
    boolean richiestoVideoPerTentativiExtra = false;
    /**
     * Chosen before gestisciAds or vaiAiPunteggi so that selezionaAzione, run after the ad closes
     * or fails, knows which step comes next.
     */
    int azioneSelezionata = 0;

    /*
    (0=vaiAiPunteggi 1=ContentDialogAiuti 2=Vai al Prossimo Caso 3=assegnaXPVideoReward_fase1 )
     */

    //Contatori per indicare quante indagini/tentativi sono stati usati.
    public int indaginiUsate = 0;
    /**
     * Compared against dossierCorrente.tentativiMAX and dossierCorrente.indaginiMAX; reset for each dossier.
     */
    public int tentativiUsati = 0;

    /**
     * Order matters here: views are bound before their sizes and visibility are set, the static
     * lists are recreated before any dossier uses them, and Partita is built before
     * aggiornaParametriGioco and generaDossier read listaDossier.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_game);

        //identificazione
        this.context = this;
        // In the appSettings calls of this class the fourth argument is the save flag: false reads
        // the key and returns it (or the default), true writes the last argument.
        Boolean statoSalvataggio;

        Log.i("com.talbeto.detectivewho.game", "PageGame start");

        //disabilita la barra in alto
        getSupportActionBar().hide();

        //Parametri visualizzazione inserzioni pubblicitarie
        numVideoReward = Parametri.NUM_VIDEO_REWARD();

        //collegamenti classe DataBaseBOT
        MainActivity mainActivity = MainActivity.getInstance();
        // Reuses the database of the running MainActivity, so both screens share one connection;
        // without it a private instance is opened.
        if (mainActivity != null)
            this.db = mainActivity.getDb();
        else
            this.db = new DataBaseBOT(this.context);

        //collega gli elementi grafici alle viste
        collegaElementi();

        //adatta le dimensioni dei linearlayout in base alla risoluzione del dispositivo
        adattaLinerLayouts();

        // Needs gridTimer, so it must run after collegaElementi.
        inizializzaGrafica();

        //recupera parametri legati all'audio del gioco
        statoSalvataggio = false;
        usaEffSonori = appSettings.getset_boolean(this.context, "CheckBoxDroideEffettiSonori", appSettings.EffettiSonoriDefault, statoSalvataggio, false);
        usaMusica = appSettings.getset_boolean(this.context, "CheckBoxDroideMusica", appSettings.MusicaDefault, statoSalvataggio, false);

        //crea le liste contenenti i dati del singolo turno
        listaAiutiAttivati = new ArrayList<Aiuto>();
        // The lists are static and would otherwise keep entries from an earlier match in a
        // previous instance of this activity.
        listaAiutiGiàUsati = new ArrayList<>();
        listaEsiti = new ArrayList<>();
        listaSospettatiModificati = new ArrayList<Sospettato>();
        listaIndagini = new ArrayList<tipoIndagine>();
        listaIndiziExtra = new ArrayList<String>();

        //carica dossier + imposta alcuni parametri specifici di gioco
        switch (tipPartita) {
            // A quick match takes its difficulty from the saved "livello" (default 1) through
            // Livello and has no timer.
            case rapida:
                statoSalvataggio = false;
                difficoltà = Livello.getLivelloDifficoltà(appSettings.getset_integer(this.context, "livello", 1, statoSalvataggio, 0));
                partita = new Partita(difficoltà, false, this.context);
                break;
            // A ranked match maps the saved "rank" (default 1) to a difficulty through Lega, and
            // the second Partita argument marks it as ranked.
            case classificata:
                //genera la partita a partire dalle informazioni estratte dalla lega
                statoSalvataggio = false;
                difficoltà = Lega.getLivelloDifficoltà(appSettings.getset_integer(this.context, "rank", 1, statoSalvataggio, 0));
                // Zeroing both keys right away means onResume, which runs after onCreate, finds
                // 0:00 and does not start a second timer over the one created below.
                partita = new Partita(difficoltà, true, this.context);

                //azzera il timer salvato
                appSettings.getset_integer(this, "TIMER_Minuti", 0, true, 0);
                appSettings.getset_integer(this, "TIMER_Secondi", 0, true, 0);

                //imposta i parametri del timer a inizio partita (solo al primo caso).
                if (partita.dossierSelezionato == 0) {

                    //secondi aggiuntivi del timer in base ai gadget posseduti
                    DatiCarrieraElementi gadgetCarrierista = DatiCarrieraElementi.getElemntoCarrieraByCodiceETipo(9, tipoElementoCarriera.gadget, context);
                    // Each gadget adds to the bonus only once bought (durata 0), as in Dossier.
                    if (gadgetCarrierista != null && gadgetCarrierista.durata == 0) tempo_timer_secondi_bonus += 30;
                    DatiCarrieraElementi gadgetReporter = DatiCarrieraElementi.getElemntoCarrieraByCodiceETipo(8, tipoElementoCarriera.gadget, context);
                    if (gadgetReporter != null && gadgetReporter.durata == 0) tempo_timer_secondi_bonus += 15;

                    // With no gadgets the player gets 300 s; with both gadgets, 345 s, as traced
                    // in inizializzaTimer.
                    inizializzaTimer(false); /*il parametro indica se ripristinare il tempo salvato.*/
                }
                break;
        }

        //aggiorna i parametri di gioco
        aggiornaParametriGioco();

        //avvia il sottofondo musicale di gioco
        if (usaMusica) {
            // A random number picks the raw resource named "soundtrack" plus that number, at 40%
            // volume, looping; onPause pauses it and onDestroy releases it.
            int numTraccia = Utility.getNumero(1, 15);
            int idTraccia = Utility.getSuonoDaChiaveRisorsaFile("soundtrack" + String.valueOf(numTraccia), this.context);
            mpSoundTrack = MediaPlayer.create(this.context, idTraccia);
            mpSoundTrack.setVolume(0.4f, 0.4f);
            mpSoundTrack.setLooping(true);
            mpSoundTrack.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
            mpSoundTrack.start();
        }

        //genera il dossier corrente della partita
        generaDossier();
    }

    /**
     * Collega le viste agli elementi grafici.
     */
    private void collegaElementi(){
        // Binds every header view by id; collegaElementi must run before any method that writes to
        // these fields, since they stay null until here.
        txtTentativi = (TextView)findViewById(R.id.txtTentativi);
        txtIndagini = (TextView)findViewById(R.id.txtIndagini);
        txtDossierCorrente = (TextView)findViewById(R.id.txtDossierCorrente);
        txtXP = (TextView)findViewById(R.id.txtXP);
        lblTimer = (TextView)findViewById(R.id.lblTimer);
        txtTimer = (TextView)findViewById(R.id.txtTimer);
        gridTimer = (LinearLayout)findViewById(R.id.gridTimer);
        contenitorePrincipale = (LinearLayout)findViewById(R.id.contenitorePrincipale);
        gridCrediti = (LinearLayout)findViewById(R.id.gridCrediti);
        gridIndizi = (LinearLayout)findViewById(R.id.gridIndizi);
        gridSospettati = (LinearLayout)findViewById(R.id.gridSospettati);
        lblSospettati = (TextView)findViewById(R.id.lblSospettati);
        lblIndizi = (TextView)findViewById(R.id.lblIndizi);
        lblIndagini = (TextView)findViewById(R.id.lblIndagini);
        // The suspect and clue headers are shown in upper case, the investigation label as
        // written.
        lblSospettati.setText(this.context.getString(R.string.ui_sospettati_eti).toUpperCase());
        lblIndizi.setText(this.context.getString(R.string.ui_indizi_eti).toUpperCase());
        lblIndagini.setText(this.context.getString(R.string.ui_indagini_eti));
        lstIndizi = (HorizontalListView)findViewById(R.id.lstIndizi);
        lstSospettati = (HorizontalListView)findViewById(R.id.lstSospettati);
    }


    //adatta le dimensioni dei linear layout di gioco in base alla risoluzione del dispositivo
    public void adattaLinerLayouts() {

        //dichiara la griglia in cui lavorare
        double altezzaStatusBar = getResources().getDimension(R.dimen.dp70);
        // The available height is the display height minus the dp70 dimension, which covers the
        // status area.
        double altezzaContenitore = MainActivity.heightDisplay - altezzaStatusBar;

        gridCrediti = (LinearLayout)findViewById(R.id.gridCrediti);
        gridIndizi = (LinearLayout)findViewById(R.id.gridIndizi);
        gridSospettati = (LinearLayout)findViewById(R.id.gridSospettati);

        //dimensiona i vari LinearLayout dentro la griglia di gioco
        gridCrediti.getLayoutParams().height = (int)(1 * (0.08 * altezzaContenitore));
        // Credits get 8% and each card strip 40% of that height: with a 1920 px display and dp70
        // at 210 px, 1710 px gives 136, 684 and 684 px.
        gridSospettati.getLayoutParams().height = (int)(1 * (0.4 * altezzaContenitore));
        gridIndizi.getLayoutParams().height = (int)(1 * (0.4 * altezzaContenitore));

        // Changing getLayoutParams() fields alone does not redraw, so each layout asks for a new
        // pass.
        gridIndizi.requestLayout();
        gridCrediti.requestLayout();
        gridSospettati.requestLayout();
    }


    /**
     * Spiegazione dei tentativi.
     * @param v View dell'elemento
     */
    public void visualizzaSpiegazioneTentativi(View v){
        // Opens an OK message with the tries explanation; the View argument lets a layout onClick
        // attribute call it.
        String messaggio;
        messaggio = this.context.getString(R.string.tentativi_spiegazione);
        OkDialog.getMessaggioPulsanteOK(this.context, this.context.getString(R.string.tentativi), messaggio).show();
    }


    /**
     * Spiega il concetto di "indagine" del gioco.
     * @param v View dell'elemento
     */
    public void visualizzaSpiegazioneIndagini(View v){
        String messaggio;
        messaggio = this.context.getString(R.string.indagini_spiegazione);
        OkDialog.getMessaggioPulsanteOK(this.context, this.context.getString(R.string.ui_indagini_eti), messaggio).show();
    }


    /**
     * Resetta i timer
     */
    public void resettaProcessi(){
        // In quick matches countDownTimer is null, and the empty catch absorbs that case, so the
        // method can be called from any path.
        try {
            countDownTimer.cancel();
        }catch (Exception e){

        }
    }


    //scrive i minuti e i secondi del timer.
    private void scriviTempo(long millisRimasti){
        String tempo;
        // The time left, rounded to the second: for example, 247000 ms (4 min 7 s) shows "04:07".
        long secondiRimasti = (millisRimasti + 500) / 1000;
        // The rounded counters are also stored in fields because onPause saves them as the
        // remaining time, not startTime.
        this.minutiTimer = (int) (secondiRimasti / 60);
        this.secondiTimer = (int) (secondiRimasti % 60);
        tempo = String.format("%02d",this.minutiTimer)+":"+ String.format("%02d",this.secondiTimer);
        txtTimer.setText(tempo);
    }


    //inizializza correttamente il timer
    private void inizializzaTimer(Boolean ripristina){
        // A new timer adds the gadget bonus: with both gadgets, startTime is (300 + 45) * 1000 =
        // 345000 ms. The display shows the time really left, bonus included.
        if (! ripristina){ //aggiungi il tempo bonus rispetto al tempo normale
            this.startTime = (TEMPO_TIMER + tempo_timer_secondi_bonus) * 1000;
        }
        else
            this.startTime = (this.minutiTimer * 60 + this.secondiTimer) * 1000; //aggiunge il tempo non terminato precedentemente
        //avvia il timer
        scriviTempo(startTime);
        // Ticks once per interval (1 s) and updates the display; on finish the match ends at once,
        // however many dossiers are left.
        countDownTimer = new CountDownTimer(startTime, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                scriviTempo(millisUntilFinished);
            }
            @Override
            public void onFinish() {
                //tempo scaduto (fine gioco a tempo)
                countDownTimer.cancel();
                // Time running out goes to the scores the same way as finishing the last dossier.
                vaiAiPunteggi();
            }
        }.start();
    }


    /**
     * mostra un Ads e al termine esegue l'azione selezionata.
     */
    private void gestisciAds()
    {
        // Both ad outcomes, closed or failed to show, continue with selezionaAzione, so the game
        // goes on with or without an ad.
        MyApplication application = (MyApplication) getApplication();
        application.interstitialGoogleAd_Show(this,new AMob.AdMobInterstitialListener() {
            @Override
            public void closedInterstitial() {
                selezionaAzione();
            }
            @Override
            public void failedToShow() {
                selezionaAzione();
            }
        });
    }


    /**
     * metodo di selezione azione dopo la visualizzazione dell'Ads
     */
    private void selezionaAzione(){
        // 0 opens the scores, 1 the helps dialog, 2 the next case counted as solved.
        switch (azioneSelezionata){
            case 0:
                vaiAiPunteggi_fase2();
                break;
            case 1:
                ContentDialogAiuti_Visualizza();
                break;
            case 2:
                vaiAlProssimoCaso(true);
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Stopping the music here makes a later start() throw, which onResume catches to build a new
     * player; a ranked timer is cancelled so it cannot fire while hidden.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if ((mpSoundTrack!= null) && (mpSoundTrack.isPlaying())) {
                mpSoundTrack.stop();
            }
        }
        catch (Exception e) { }

        // Quick matches have no timer, and for ranked ones onResume builds a new timer from the
        // time saved in onPause.
        if (countDownTimer != null)
            if (tipPartita == tipoPartita.classificata)
                countDownTimer.cancel();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Saves the display counters so onResume can rebuild the timer from them. In ranked
        // matches countDownTimer is expected to exist by now. A finished match keeps the keys
        // that vaiAiPunteggi zeroed; onStop and onDestroy cancel its timer.
        if (tipPartita == tipoPartita.classificata && !isFinishing()) {
            //salva il tempo rimasto
            appSettings.getset_integer(this, "TIMER_Minuti", 0, true, minutiTimer);
            appSettings.getset_integer(this, "TIMER_Secondi", 0, true, secondiTimer);
            countDownTimer.cancel();
        }
        // Paused rather than stopped, so onResume can simply call start() again on the same
        // player.
        try {
            if ((mpSoundTrack!= null) && (mpSoundTrack.isPlaying())) {
                mpSoundTrack.pause();
            }
        }
        catch (Exception e) { }
    }


    /**
     * Builds a new looping player from a random track resource; onResume uses it when there is no
     * player yet or the old one cannot restart.
     */
    private void inizializzaMusica(){
        int numTraccia = Utility.getNumero(1, 6);
        int idTraccia = Utility.getSuonoDaChiaveRisorsaFile("soundtrack" + String.valueOf(numTraccia), this.context);
        mpSoundTrack = MediaPlayer.create(this.context, idTraccia);
        mpSoundTrack.setVolume(0.4f, 0.4f);
        mpSoundTrack.setLooping(true);
        mpSoundTrack.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
        mpSoundTrack.start();
    }


    /**
     * Restores the music and, for ranked matches, the countdown saved by onPause.
     */
    @Override
    public void onResume() {
        super.onResume();

        //recupera se usare o meno musica sottofondo
        if (appSettings.getset_boolean(this.context, "CheckBoxDroideMusica", appSettings.MusicaDefault, false, false)){
            // A stopped MediaPlayer throws IllegalStateException on start(), which happens after
            // onStop; the catch then replaces the player.
            if (mpSoundTrack==null) {
                inizializzaMusica();
            }
            else {
                try {
                    mpSoundTrack.start();
                }
                catch (IllegalStateException ie){
                    inizializzaMusica();
                }
            }
        }

        //recupera il timer per le partite classificate
        if (tipPartita == tipoPartita.classificata) {
            // Reads the time written by onPause; onCreate and vaiAiPunteggi zero these keys so a
            // fresh or finished match has nothing to restore.
            Boolean statoSalvataggio = false;
            int minutiSalvati = appSettings.getset_integer(this, "TIMER_Minuti", 0, statoSalvataggio, 0);
            int secondiSalvati = appSettings.getset_integer(this, "TIMER_Secondi", 0, statoSalvataggio, 0);
            // The saved time is restored whenever any time was saved, in the last minute too (for
            // example at 0:40). Keys zeroed by onCreate or vaiAiPunteggi do not restart it.
            if (minutiSalvati > 0 || secondiSalvati > 0) {
                this.minutiTimer = minutiSalvati;
                this.secondiTimer = secondiSalvati;
                inizializzaTimer(true);
            }
        }
    }

    /**
     * Cancels the timer first so no onFinish can open the scores after the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        //stoppa i processi
        resettaProcessi();

        //ferma la traccia sonora
        try {
            if ((mpSoundTrack!= null) && (mpSoundTrack.isPlaying())) {
                mpSoundTrack.stop();
            }
            // A paused player is released too.
            if (mpSoundTrack != null) mpSoundTrack.release();
        }
        catch (Exception e) { }
    }


    /**
     *   Funziona da ponte per vai ai punteggi
     */
    private void vaiAiPunteggi(){

        //azzera il timer salvato delle partite classificate
        Boolean statoSalvataggio = true;

        // Zeroing the saved time first means onResume will not restart a timer for a match that is
        // ending; the scores then open without an ad.
        appSettings.getset_integer(this, "TIMER_Minuti", 0, statoSalvataggio, 0);
        appSettings.getset_integer(this, "TIMER_Secondi", 0, statoSalvataggio, 0);
        this.azioneSelezionata = 0;
        selezionaAzione();
    }


    /**
     * Copies the match totals from partita into the intent for PageScore, then closes this
     * activity.
     */
    private void vaiAiPunteggi_fase2(){
        // After the last dossier both generaDossier and aggiornaParametriGioco come here; the
        // scores open once and this finished match closes.
        if (isFinishing()) return;
        Intent intent;
        intent = new Intent(this, PageScore.class);


        //trasferisci i dati della partita
        intent.putExtra("livelloDifficoltà", this.partita.livelloDifficoltà);
        intent.putExtra("numDossierIndovinati", this.partita.numDossierIndovinati);
        intent.putExtra("numDossierSbagliati", this.partita.numDossierSbagliati);
        intent.putExtra("numTentativiRimasti", this.partita.numTentativiRimasti);
        intent.putExtra("partitaClassificata", this.partita.partitaClassificata);
        // Sent as a count, so PageScore receives the number of dossiers rather than the list
        // itself.
        intent.putExtra("numListaDossier", this.partita.listaDossier.size());

        startActivity(intent);
        // Finishing here makes the isFinishing() check above true for any second call.
        finish();
    }


    /**
     * Refreshes the header or, past the last dossier, goes to the scores: with 5 dossiers,
     * dossierSelezionato 5 gives 6 > 5, while index 4 shows "5/5".
     */
    private void aggiornaParametriGioco(){

        //verifica se la partita è giunta al termine o meno
        if (this.partita.dossierSelezionato + 1 > this.partita.listaDossier.size()){
            //Vai al punteggio in quanto non rimangono casi da visualizzare
            this.vaiAiPunteggi();
        }
        else {
            //aggiorna i paramentri di gioco con i dati estratti
            txtTentativi.setText(String.valueOf(this.tentativiUsati) + "/" + String.valueOf(this.partita.listaDossier.get(partita.dossierSelezionato).tentativiMAX));
            // Shown as used/max for the current dossier, e.g. "1/3"; both maximums can grow
            // through helps and videos.
            txtIndagini.setText(String.valueOf(this.indaginiUsate) + "/" + String.valueOf(this.partita.listaDossier.get(partita.dossierSelezionato).indaginiMAX) + "  (\ud83d\udd0d)");
            // The index is zero-based, so dossier index 2 of 5 shows "3/5".
            txtDossierCorrente.setText(String.valueOf(this.partita.dossierSelezionato+1) + "/" + String.valueOf(this.partita.listaDossier.size()));

            //recupera i punti esperienza
            int puntiXP = appSettings.getset_integer(this.context, "puntiXP", 0, false, 0);
            txtXP.setText(String.valueOf(puntiXP));
        }
    }


    /**
     * Svuota i contenitori di gioco
     */
    private void svuotaContenitori(){
        // New lists are created rather than cleared, so nothing queued for the previous dossier
        // carries over.
        listaAiutiGiàUsati = new ArrayList<tipoAiuto>();
        listaAiutiAttivati = new ArrayList<Aiuto>();
        listaEsiti = new ArrayList<>();
        listaSospettatiModificati = new ArrayList<Sospettato>();
        listaIndiziExtra = new ArrayList<String>();
        listaIndagini = new ArrayList<tipoIndagine>();
    }


    /**
     * Inizializza la grafica di gioco
     */
    private void inizializzaGrafica(){
        //nascondi il timer per difetto
        gridTimer.setVisibility(View.INVISIBLE);
        // The timer row stays invisible but keeps its space in quick matches; only ranked ones
        // show it.
        switch (tipPartita) {
            case rapida:
                break;
            case classificata:
                //mostra il timer nelle partite classificate
                gridTimer.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Loads the dossier at partita.dossierSelezionato and draws its cards, or ends the match when
     * the index is past the last dossier.
     */
    private void generaDossier(){
        //carica la conf del corrente Dossier.
        Boolean statoprefs;
        // Always false here, and generaCarte does not read its parameter in the shown code.
        Boolean ricarica = false;

        //svuota i contenitori
        svuotaContenitori();

        //recupera i punti esperienza
        statoprefs = false;
        int puntiXP = appSettings.getset_integer(this.context, "puntiXP", 0, statoprefs, 0);
        txtXP.setText(String.valueOf(puntiXP));

        //Genera il nuovo dossier in base alla selezione operata nella partita
        if (this.partita.dossierSelezionato < this.partita.listaDossier.size()) {
            //assegna il dossier a quello corrente
            dossierCorrente = this.partita.listaDossier.get(this.partita.dossierSelezionato);

            //genera e visualizza le carte sullo scenario in base al tipo di dossier
            generaCarte(ricarica);
        }
        else {
            //Vai al punteggio in quanto non rimangono casi da visualizzare
            if (tipPartita == tipoPartita.classificata)
                resettaProcessi();
            // The ranked timer is cancelled first so its onFinish cannot open the scores a second
            // time.
            this.vaiAiPunteggi();
        }

    }


    /**
     * Rebuilds both card strips from dossierCorrente: it first reapplies the unlocked extras, then
     * makes the victim and weapon cards, the clue cards, the advanced clue, the help card and the
     * suspect cards, in that order.
     */
    private void generaCarte(Boolean ricarica){

        //genera le carte del dossier
        ArrayList<CartaDossier> alCD;

        //0. individua quali indizi extra sono stati sbloccati
        if (listaIndiziExtra.size() > 0){
            // Entries come from ContentDialogIndizio_Visualizza as card type, "|", and card key,
            // so an entry only unlocks the card it was made from.
            for (String s : listaIndiziExtra) {
                // Each entry starts with its card's type, so a clue value such as "Pharmacist"
                // does not unlock the weapon.
                if (s.startsWith(tipoIndizio.vittima + "|")){
                    dossierCorrente.colpevole.vittima.indizioExtraVisibile = true;
                }
                else if (s.startsWith(tipoIndizio.armaOmicidio + "|")){
                    dossierCorrente.colpevole.arma.indizioExtraVisibile = true;
                }
                else if (s.startsWith(tipoIndizio.avanzato + "|")){
                    dossierCorrente.indizioAvanzato.indizioExtraVisibile = true;
                }
                else {
                    //verifica su tutti gli indizi della chiave
                    for (Indizio indizio : dossierCorrente.listaIndiziFinale) {
                        // A clue card's chiave is "indizio|" + valore, so the entry of that clue
                        // is its type name, "|" and that chiave: object 15 does not unlock object 1.
                        if (s.equals(indizio.tipo + "|indizio|" + indizio.valore)) {
                            indizio.indizioExtraVisibile = true;
                        }
                    }
                }
            }
        }

        //1. genera le carte vittima e arma del delitto
        //NB: lancio finestra modale solo al click sull'elemento (interaction).
        alCD = new ArrayList<CartaDossier>();

        //Aggiungi personalizzazioni alla descrizione dell'indizio extra:
        String descrizioneIndizio;
        // The victim text gets its extra clue appended once that extra is visible.
        descrizioneIndizio = dossierCorrente.colpevole.vittima.descrizioneIndizio;
        if (dossierCorrente.colpevole.vittima.indizioExtraVisibile)
            descrizioneIndizio = dossierCorrente.colpevole.vittima.descrizioneIndizio + " " + dossierCorrente.colpevole.vittima.indizioExtra;

        // The victim card uses the key "indizio" and type vittima, so its unlock entry starts with
        // that type and "|".
        alCD.add(new CartaDossier(context.getString(R.string.ui_omicidio), context.getString(R.string.ui_carta_vittima).toUpperCase(), descrizioneIndizio, dossierCorrente.colpevole.vittima.immagine, "indizio", dossierCorrente.colpevole.vittima.indizioExtraDisponibile, dossierCorrente.colpevole.vittima.indizioExtraVisibile, dossierCorrente.colpevole.vittima.spiegazione, dossierCorrente.colpevole.vittima.indizioExtra,tipoIndizio.vittima));

        //aggiungi l'arma come indizio extra della vittima.
        descrizioneIndizio = dossierCorrente.colpevole.vittima.arma.descArma;
        // The explanation is shown only while the weapon extra is available, and blanked below
        // once it is visible.
        String spiegazione = "";
        if (dossierCorrente.colpevole.vittima.arma.indizioExtraDisponibile) {
            spiegazione = context.getString(R.string.indizio_extra_arma_spiegazione);
        }
        // The weapon's extra text is built each time through getIndizioExtra with a fixed initial
        // key.
        String indizioExtra = getIndizioExtra("I|5");
        if(dossierCorrente.colpevole.vittima.arma.indizioExtraVisibile) {
            descrizioneIndizio = descrizioneIndizio + " " + indizioExtra;
            spiegazione = "";
        }
        // The weapon card has a fixed image, the key "indizio" and type armaOmicidio.
        alCD.add(new CartaDossier(context.getString(R.string.arma_delitto_eti), context.getString(R.string.ui_carta_indizio).toUpperCase(), descrizioneIndizio, "carta_arma_delitto", "indizio", dossierCorrente.colpevole.vittima.arma.indizioExtraDisponibile, dossierCorrente.colpevole.vittima.arma.indizioExtraVisibile, spiegazione,indizioExtra,tipoIndizio.armaOmicidio));


        //Crea le carte degli indizi del dossier
        String titolo;
        String chiave;
        String descrizione;
        // Each clue gets a title from its image name: "testim" for a witness, "oggetto" for an
        // object, otherwise crime scene.
        for (Indizio indizio : dossierCorrente.listaIndiziFinale) {

            //specifica il tipo di carta in base all'immagine
            if (indizio.immagine.contains("testim"))
                titolo=context.getString(R.string.ui_carta_testimone);
            else if (indizio.immagine.contains("oggetto"))
                titolo=context.getString(R.string.ui_carta_oggetto);
            else
                titolo=context.getString(R.string.ui_carta_scenacrimine);

            //escludi gli indizi da nascondere nel dossier
            if (!(dossierCorrente.indizioAvanzato.indiziDaNascondereDaDossier.contains(indizio.tipo))) {

                //Aggiungi personalizzazioni alla descrizione dell'indizio:
                descrizioneIndizio = indizio.descrizioneIndizio;

                //se manca la descrizione dell'indizio extra, generala
                String descrizioneIndizioExtra = indizio.descrizioneIndizioExtra;
                // A missing extra text is generated once and stored on the Indizio, so later
                // rebuilds reuse the same text.
                if (descrizioneIndizioExtra == null || descrizioneIndizioExtra.equals("")){
                    descrizioneIndizioExtra = getIndizioExtra(indizio.indizioExtra);
                    indizio.descrizioneIndizioExtra = descrizioneIndizioExtra; //agg. descrizione extra.

                }
                // The extra is appended only when it is available, unlocked and not empty.
                if (indizio.indizioExtraDisponibile && indizio.indizioExtraVisibile && (! descrizioneIndizioExtra.equals("")))
                    descrizioneIndizio = descrizioneIndizio + " " + descrizioneIndizioExtra;

                //professione e alibi solo se l'arma non è stata generata
                if (indizio.tipo == tipoIndizio.professione || indizio.tipo == tipoIndizio.alibi)
                {
                    // Profession and alibi clues are shown only when the weapon was not generated
                    // (armaGenerata other than 1); other clue types are always added unless hidden
                    // above.
                    if(dossierCorrente.colpevole.vittima.arma.armaGenerata != 1)
                        alCD.add(new CartaDossier(titolo, context.getString(R.string.ui_carta_indizio).toUpperCase(), descrizioneIndizio, indizio.immagine, "indizio|"+indizio.valore, indizio.indizioExtraDisponibile, indizio.indizioExtraVisibile, indizio.spiegazione, descrizioneIndizioExtra,indizio.tipo));
                }
                else
                    alCD.add(new CartaDossier(titolo, context.getString(R.string.ui_carta_indizio).toUpperCase(), descrizioneIndizio, indizio.immagine, "indizio|"+indizio.valore, indizio.indizioExtraDisponibile, indizio.indizioExtraVisibile, indizio.spiegazione, descrizioneIndizioExtra,indizio.tipo));
            }
        }

        //aggiungi l'indizio avanzato
        if (dossierCorrente.indizioAvanzato.tipo != tipoIndizioAvanzato.nessuno) {
            // The advanced clue card starts from its stored title, subtitle, text and image, and
            // the switch below fills its placeholders from the culprit's data.
            titolo = dossierCorrente.indizioAvanzato.titoloCarta;
            chiave = dossierCorrente.indizioAvanzato.tipoCarta;
            descrizione = dossierCorrente.indizioAvanzato.descrizioneCarta;
            String url_immagine = dossierCorrente.indizioAvanzato.url_immagine;
            String spiegazioneCarta = dossierCorrente.indizioAvanzato.spiegazione;

            indizioExtra = dossierCorrente.indizioAvanzato.indizioExtra;
            boolean indizioExtraDisponibile = dossierCorrente.indizioAvanzato.indizioExtraDisponibile;
            boolean indizioExtraVisibile = dossierCorrente.indizioAvanzato.indizioExtraVisibile;

            switch (dossierCorrente.indizioAvanzato.tipo) {
                case biglietto_aereo:
                    // The culprit's nationality is the key for a city, which replaces "_CITTA_" in
                    // upper case.
                    String nazione = dossierCorrente.colpevole.nazionalita.valore; /*chiave*/
                    String destinazione = Anagrafica.getCittaNazione(nazione, this.context).toUpperCase();
                    descrizione = descrizione.replace("_CITTA_", destinazione);
                    break;
                case vittima_segno:
                    // The letter is the first letter of the first name, or of the surname when the
                    // random draw from 1..10 is below 5.
                    String nomeCompleto = dossierCorrente.colpevole.anagrafica.nome;
                    String iniziale = nomeCompleto.substring(0, 1);
                    if (Utility.getNumero(1, 10) < 5) {
                        String cognomeCompleto = dossierCorrente.colpevole.anagrafica.cognome;
                        iniziale = cognomeCompleto.substring(0, 1);
                    }
                    descrizione = descrizione.replace("_LETTERA_", iniziale.toUpperCase());
                    break;
                case relazione:
                    // A random answer number picks the resource "forzatura_relazione_" plus the
                    // relation type, "_", and that number.
                    int risposta = Utility.getNumero(1, 4);
                    descrizione = Utility.getValoreDaChiaveRisorsaFile("forzatura_relazione_" + (dossierCorrente.colpevole.relazione.tipoREL + "_" + String.valueOf(risposta)), this.context);
                    break;
                case indizio_trafugato:
                    nomeCompleto = "";
                    // Draw 1 uses the first name, 2 the surname, any other result the company
                    // name.
                    int numEstratto = Utility.getNumero(1, 4);
                    if (numEstratto == 1)
                        nomeCompleto = dossierCorrente.colpevole.anagrafica.nome;
                    else if (numEstratto == 2)
                        nomeCompleto = dossierCorrente.colpevole.anagrafica.cognome;
                    else
                        nomeCompleto = dossierCorrente.colpevole.azienda.valore;
                    // The leaked word is the first third of the name, or the first half when that
                    // is one letter or less: "Atlas" gives 5/3 = 1, "A", so 5/2 = 2 gives "At".
                    int numero = ((nomeCompleto.length()) / 3);
                    String parolaEstratta = nomeCompleto.substring(0, numero);
                    if (parolaEstratta.length() <= 1){
                        numero = ((nomeCompleto.length()) / 2);
                        parolaEstratta = nomeCompleto.substring(0, numero);
                    }
                    descrizione = descrizione.replace("_PAROLA_", parolaEstratta);
                    break;
                case minaccia_morte:
                    // The voice shown is the culprit's real one only once the extra is unlocked;
                    // before that a random voice value from 1..8 is used.
                    String voceCasuale = Utility.getValoreDaChiaveRisorsaFile("tratto_voce_val_" + String.valueOf(Utility.getNumero(1, 8)), this.context);
                    descrizione = descrizione.replace("_VOCE_", (indizioExtraVisibile ? dossierCorrente.colpevole.voce.valore.toUpperCase() : voceCasuale));
                    break;
                case ricatto:
                    // For blackmail only the extra text changes: its voice and sex placeholders
                    // get the culprit's values.
                    indizioExtra = indizioExtra.replace("_VOCE_", dossierCorrente.colpevole.voce.valore.toUpperCase()).replace("_SESSO_", dossierCorrente.colpevole.sesso.valore.toUpperCase());
                    break;
                case cassaforte:
                    // A stranger, neighbour or colleague gets the first safe description; any
                    // other relation gets the second.
                    if (dossierCorrente.colpevole.relazione.tipoREL == tipoRelazione.sconosciuto || dossierCorrente.colpevole.relazione.tipoREL == tipoRelazione.vicino || dossierCorrente.colpevole.relazione.tipoREL == tipoRelazione.collega)
                        descrizione = context.getString(R.string.forzatura_cassaforte_descrizione_1);
                    else
                        descrizione = context.getString(R.string.forzatura_cassaforte_descrizione_2);
                    break;
                case video_sorveglianza:
                    // Below difficulty 3 the extra also states a height band, above only the
                    // voice.
                    if(dossierCorrente.livelloDifficoltà < 3) {
                        String altezza = context.getString(R.string.tratto_altezza_val_2);
                        // The height must be digits with optional spaces and "cm": "172 cm" parses
                        // to 172, which falls in the middle band, since below 160 is the first
                        // band and 180 or more the third.
                        int numAltezza = Integer.parseInt(dossierCorrente.colpevole.altezza.valore.replace(" ","").replace("cm",""));
                        if(numAltezza < 160)
                            altezza = context.getString(R.string.tratto_altezza_val_1);
                        else if (numAltezza >= 180)
                            altezza = context.getString(R.string.tratto_altezza_val_3);
                        indizioExtra = indizioExtra +" "+ context.getString(R.string.tratto_altezza_eti) +": "+ altezza.toUpperCase() +", "+context.getString(R.string.tratto_voce_eti)+": "+dossierCorrente.colpevole.voce.valore.toUpperCase();
                    } else
                        indizioExtra = indizioExtra +" "+ context.getString(R.string.tratto_voce_eti)+": "+dossierCorrente.colpevole.voce.valore.toUpperCase();
                    break;
                case profilo_assassino:
                    // The text comes from a resource key built from the culprit's build type and
                    // height type.
                    descrizione = Utility.getValoreDaChiaveRisorsaFile("forzatura_profilo_assassino_"+dossierCorrente.colpevole.corporatura.tipoCOR+"_"+dossierCorrente.colpevole.altezza.tipoSTA, this.context);
                    break;
                case foto_compromettenti:
                    // Compromising photos add hair and sex to the extra text.
                    indizioExtra = indizioExtra+" "+ context.getString(R.string.tratto_capelli_eti) +": "+dossierCorrente.colpevole.capelli.valore.toUpperCase()+", "+context.getString(R.string.tratto_sesso_eti)+": "+ dossierCorrente.colpevole.sesso.valore.toUpperCase() ;
                    break;
                case difesa_vittima:
                    // The victim defence and the escape texts both come from keys built on the
                    // culprit's body mark type.
                    descrizione = Utility.getValoreDaChiaveRisorsaFile("forzatura_difesa_vittima_"+dossierCorrente.colpevole.segniCorpo.tipoCOR, this.context);
                    break;
                case fuga_assassino:
                    descrizione = Utility.getValoreDaChiaveRisorsaFile("forzatura_fuga_assassino_"+dossierCorrente.colpevole.segniCorpo.tipoCOR, this.context);
                    break;
                case tracce_sangue:
                    // Blood traces add the culprit's blood value to the extra text.
                    indizioExtra = indizioExtra + " " + dossierCorrente.colpevole.sangue.valore.toUpperCase();
                    break;
            }

            //aggiungi il nuovo indizio di tipo avanzato e personalizzalo.
            if (indizioExtraDisponibile && indizioExtraVisibile && (! indizioExtra.equals("")))
                descrizione = descrizione + " " + indizioExtra;
            
            // The advanced card has type avanzato, so its unlock entry is recognised by the
            // "avanzato|" prefix in the first loop.
            alCD.add(new CartaDossier(titolo, chiave, descrizione, url_immagine, "indizioavanzato", indizioExtraDisponibile, indizioExtraVisibile, spiegazioneCarta, indizioExtra, tipoIndizio.avanzato));
        }

        //genera la carta Aiuto
        titolo = context.getString(R.string.ui_carta_aiuto).toUpperCase();
        chiave = context.getString(R.string.ui_carta_aiuto).toUpperCase();
        // The help card is always last in the clue strip, and its key "aiuto" sends a tap to the
        // helps dialog.
        descrizione = context.getString(R.string.ui_carta_aiuto_descrizione);

        //aggiungi carta aiuto
        alCD.add(new CartaDossier(titolo, chiave, descrizione, "carta_distintivo", "aiuto"));

        //mostra la griglia degli indizi recuperati e delle carte del dossier
        adbSCIndizi = new adapterSelezioneCarta(this,0,alCD);
        lstIndizi.setAdapter(adbSCIndizi);
        // The listener keeps this exact list, so a tapped position always matches the cards it was
        // built with.
        final ArrayList<CartaDossier> carteIndizi = alCD;
        lstIndizi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CartaDossier cd;
                cd = carteIndizi.get(position);
                // Any other card opens the clue dialog with the current investigation count, which
                // the dialog increments only in its own copy.
                if (cd.chiave.equals("aiuto"))
                    ContentDialogAiuti_Visualizza();
                else
                    ContentDialogIndizio_Visualizza(cd, dossierCorrente, dossierCorrente.indaginiMAX, indaginiUsate);
            }
        });

        //genera le carte dei sospettati
        final ArrayList<CartaDossier> carteSospettati = new ArrayList<CartaDossier>();
        // Suspect cards follow listaSospettatiFinale order, which the click handler below relies
        // on.
        for (Sospettato sospettato : dossierCorrente.listaSospettatiFinale) {
            //assegna i parametri di default alla carta
            titolo=context.getString(R.string.ui_sospettato_eti);
            // A marked suspect gets the mark prefix on its card title; the suspect dialog adds or
            // removes the same prefix.
            if (sospettato.isSpuntaAttiva)
                titolo = "\u2714 " + context.getString(R.string.ui_sospettato_eti);
            carteSospettati.add(new CartaDossier(titolo, context.getString(R.string.ui_sospettato_sottotitolo).toUpperCase(), sospettato.anagrafica.nome.toUpperCase()+" "+ sospettato.anagrafica.cognome.toUpperCase(), sospettato.url_immagine, "sospettato"));
        }

        //mostra la griglia dei sospettati recuperati
        adbSCSospettati = new adapterSelezioneCarta(this,0,carteSospettati);
        lstSospettati.setAdapter(adbSCSospettati);
        lstSospettati.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CartaDossier cd;
                cd = carteSospettati.get(position);
                // The same position indexes both the cards and dossierCorrente.listaSospettatiFinale. This
                // holds because the cards are built in that list's order, and any change to the
                // list must be followed by generaCarte.
                Sospettato sos = dossierCorrente.listaSospettatiFinale.get(position);
                ContentDialogSospettato_Visualizza(sos, dossierCorrente, dossierCorrente.tentativiMAX, tentativiUsati, dossierCorrente.indaginiMAX, indaginiUsate);
            }
        });
    }

    /**
     * Builds a new IndiziExtraNascosti from the given key and the current dossier and returns its
     * extra text.
     */
    private String getIndizioExtra(String inizializzazione){
        return new IndiziExtraNascosti(inizializzazione, dossierCorrente, context).descrizioneIndizioExtra;
    }



    //genera e restituisce la lista aiuti utili per il livello in corso
    private ArrayList<Aiuto> generaAiuti(){
        // Builds the help list shown in the helps dialog: extra investigations and extra tries
        // come first, then each hiding help only when it would remove something.
        ArrayList<Aiuto> lstAiuti;
        int flgOggetto=0;
        int flgTestimone=0;
        int flgSospde=0;
        int flgScena=0;

        //costruisci elenco aiuti
        lstAiuti = new ArrayList<Aiuto>();
        // The help objects are built up front; only those that pass the checks below are added.
        Aiuto aiuto00 = new Aiuto(tipoAiuto.indaginiExtra, this.context);
        Aiuto aiuto01 = new Aiuto(tipoAiuto.tentativiExtra, this.context);
        Aiuto aiuto02 = new Aiuto(tipoAiuto.nascondiOggettiInutili, this.context);
        Aiuto aiuto03 = new Aiuto(tipoAiuto.nascondiTestimonianzeInutili, this.context);
        Aiuto aiuto04 = new Aiuto(tipoAiuto.rimuoviSospettato, this.context);
        Aiuto aiuto05 = new Aiuto(tipoAiuto.analizzaScenaCrimine, this.context);



        //Costruisci elenco aiuti
        lstAiuti.add(aiuto00);
        lstAiuti.add(aiuto01);

        //verifica quali aiuti sono utili per il livello in corso e aggiungi solo questi
        for (Indizio indizio :  dossierCorrente.listaIndiziFinale) {
            // Only clues outside listaIndizi_Utili count, matched by title or by image substring:
            // one useless object card enables the object help.
            if (dossierCorrente.listaIndizi_Utili.contains(indizio) == false) {
                if (indizio.titolo.equals(context.getString(R.string.ui_carta_testimone)) || indizio.immagine.contains("testi"))
                    flgTestimone=1;
                if (indizio.titolo.equals(context.getString(R.string.ui_carta_oggetto)) || indizio.immagine.contains("oggetto"))
                    flgOggetto=1;
                if (indizio.titolo.equals(context.getString(R.string.ui_carta_scenacrimine)) || indizio.immagine.contains("scenacr"))
                    flgScena=1;
            }
        }
        // Removing a suspect is offered only with more than two suspects, so at least two always
        // remain.
        if (dossierCorrente.listaSospettatiFinale.size() > 2){
            flgSospde=1;
        }

        //Costruisci elenco aiuti in base a quanto emerso dai calcoli precedenti
        if (flgOggetto != 0) lstAiuti.add(aiuto02);
        if (flgTestimone != 0) lstAiuti.add(aiuto03);
        if (flgSospde != 0) lstAiuti.add(aiuto04);
        if (flgScena != 0) lstAiuti.add(aiuto05);

        // For example, three suspects and one useless witness give: investigations, tries,
        // witnesses, suspect removal, in that order.
        return lstAiuti;
    }


    //applica aiuti, esiti e indagini alla chiusura di una finestra
    @Override
    public void onDismiss(DialogInterface dialog) {

        //aggiorna gli indizi dopo l'applicazione aiuto
        tipoAiuto aiutoAttivo;
        // onDismiss drains the queues in order: helps, outcome, revealed suspects, investigations.
        // Only the first queued help is applied; the list is cleared before applying it, so a help
        // queued during applicaAiuto waits for the next dismiss.
        if (listaAiutiAttivati.size() > 0){
            aiutoAttivo = listaAiutiAttivati.get(0).tipo;
            listaAiutiAttivati.clear();

            //aggiungi l'aiuto a quelli già usati
            listaAiutiGiàUsati.add(aiutoAttivo);

            //applica modifiche al caso corrente in base all'aiuto selezionato
            applicaAiuto(aiutoAttivo);
            // An XP video is not counted among the helps used in the match.
            if (aiutoAttivo != tipoAiuto.videoXP)
                partita.numAiutiUsati++;
            aggiornaParametriGioco();
        }


        /*
        Controlla se il corrente ciclo di gioco è giunto a termine
        se sì : lancia il dossier successivo.
        gestisci il risultato secondo i parametri della partita.
        */
        if (listaEsiti.size() > 0) {
            // The outcome is read and cleared before acting, so a later dismiss cannot act on it
            // twice.
            tipoEsito esito = listaEsiti.get(0);
            listaEsiti.clear();
            // A solved case goes through an ad, then vaiAlProssimoCaso(true).
            if (esito == tipoEsito.risolto) {
                azioneSelezionata=2;
                gestisciAds(); //vai al prossimo caso
            }
            else if (esito == tipoEsito.fallito) {
                // The failed last accusation is a try too, so the dossier leaves no try behind.
                tentativiUsati++;

                // The launch count is read through MainActivity's context and passed to the
                // promotion check.
                int numeroAvvii = appSettings.getset_integer(MainActivity.context, "numeroAvviiDataBot", 0, false, 0);

                //eventuale popup di autopromozione
                String paese = CulturaManager.getCurrentLanguageCode(this).toUpperCase();
                AutoPromote autopromote = AutoPromote.getInstance();
                // When showpopup returns false the next case starts at once; otherwise the popup's
                // go or close callback starts it.
                if (!autopromote.showpopup(PageGame.this, numeroAvvii, "T2",paese,new AutopromotePopup.PopupAutopromotionListener(){
                    @Override
                    public void go(String pack)
                    {
                        // The case moves on first, then the store page for the given package opens
                        // with the market scheme, falling back to a web page when no app handles
                        // it.
                        vaiAlProssimoCaso(false);
                        Uri uri = Uri.parse("market://details?id=" + pack);
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // The store activity is kept out of the back stack, so returning lands on
                        // this game.
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + pack)));
                        }
                    }
                    @Override
                    public void close() {
                        vaiAlProssimoCaso(false);
                    }
                }))
                {
                    vaiAlProssimoCaso(false);
                }
            }
            else if (esito == tipoEsito.tentativo) {
                // A wrong guess with tries left costs one try and refreshes the header.
                tentativiUsati++;
                aggiornaParametriGioco();
            }
            else if (esito == tipoEsito.richiestaTentativiExtra) {
                // The try is counted before the video: with tentativiMAX 3 and 2 used, this makes
                // 3/3, and a successful video raises the maximum.
                tentativiUsati++;
                richiestoVideoPerTentativiExtra = true;
                assegnaTentativiExtra_fase1(); // visualizza un video per ottenere tentativi extra
            }
        }


        /*
         aggiorna la lista "listaSospettatiModificati" dopo l'indagine
         */
        if (listaSospettatiModificati.size() > 0){
            // The changed suspect is matched by reference, so the queued entry must be the same
            // object held in dossierCorrente.listaSospettatiFinale. Only the first queued entry is looked up.
            aggiornaParametriGioco();
            // Only the first queued suspect is searched for, by reference, and its revealed fields
            // are copied into the dossier list.
            int posizioneSospettato = 0;
            for (int i = 0; i < dossierCorrente.listaSospettatiFinale.size(); i++) {
                if (dossierCorrente.listaSospettatiFinale.get(i) == listaSospettatiModificati.get(posizioneSospettato)) {
                    dossierCorrente.listaSospettatiFinale.get(i).isAlibiVisibile = listaSospettatiModificati.get(posizioneSospettato).isAlibiVisibile;
                    dossierCorrente.listaSospettatiFinale.get(i).alibi = listaSospettatiModificati.get(posizioneSospettato).alibi;
                    dossierCorrente.listaSospettatiFinale.get(i).isMoventeVisibile = listaSospettatiModificati.get(posizioneSospettato).isMoventeVisibile;
                    dossierCorrente.listaSospettatiFinale.get(i).movente = listaSospettatiModificati.get(posizioneSospettato).movente;
                    break;
                }
            }
            listaSospettatiModificati.clear();
        }

        /*
        aggiorna i parametri del gioco dopo l'indagine.
        */
        if (listaIndagini.size() > 0) {
            // Example: [indagineSospettato, segnaSospettato] costs one investigation and rebuilds
            // the cards once.
            Boolean ricaricaFogli = false;
            for (tipoIndagine indagine: listaIndagini) {
                if (indagine == tipoIndagine.indagineIndizio || indagine == tipoIndagine.indagineSospettato)
                    indaginiUsate++;
                if (indagine == tipoIndagine.indagineIndizio || indagine == tipoIndagine.segnaSospettato)
                    ricaricaFogli = true; //mostra le carte aggiornate.
            }
            // A rebuild picks up newly unlocked extras and suspect marks; clue and suspect strips
            // are both rebuilt.
            if (ricaricaFogli)
                generaCarte(false);
            aggiornaParametriGioco();
            // Cleared after counting, so each action is charged once.
            listaIndagini.clear();
        }

    }


    /**
     * Passa direttamente al prossimo caso in base alla scelta effettuata
     * @param indovinato true se dossier corretto
     */
    public void vaiAlProssimoCaso(boolean indovinato){
        // Closes the current dossier: its unused tries are added to the match total, the solved or
        // failed count grows, and the counters reset for the next dossier.
        richiestoVideoPerTentativiExtra = false;
        videoTentativiVisualizzato = false;

        //aggiorna le stat della partita con quanto emerso nel dossier corrente
        partita.numTentativiRimasti += (dossierCorrente.tentativiMAX - tentativiUsati);
        if (indovinato) partita.numDossierIndovinati++;
        else partita.numDossierSbagliati++;

        //azzera tentativi e indagini per il dossier successivo
        tentativiUsati = 0;
        indaginiUsate = 0;
        // The index moves first so generaDossier loads the next dossier, or ends the match past
        // the last one.
        partita.dossierSelezionato++;

        //Genera il dossier successivo
        generaDossier();
        // At the end of the match both calls reach vaiAiPunteggi_fase2, whose isFinishing() check
        // opens the scores once.
        aggiornaParametriGioco();
    }


    /**
     * Cancels the ranked timer and opens the home screen; super is not called.
     */
    @Override
    public void onBackPressed() {
        //annulla i timer
        resettaProcessi();

        //torna alla home
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }


    /**
     * Offers a rewarded video after all tries are used: a reward adds the extra tries through
     * fase2, while a failure shows a message and closes the case as failed.
     */
    public void assegnaTentativiExtra_fase1(){
        tipoVideoReward = 2;
        PageGame thiz = this;
        MyApplication application = (MyApplication) getApplication();
        application.rewardedGoogleAd_Show(this,new AMob.AdMobRewardedListener() {
            @Override
            public void earnedReward() { //visualizza fase2
                videoTentativiVisualizzato = true;
                assegnaTentativiExtra_fase2();
            }
            @Override
            public void failedToShow(){ //Nessun video disponibile
                String tipoMessaggio = context.getString(R.string.strumento_aiuto_videoxp_titolo);
                String msgErrore= "VIDEO REWARD NOT AVAILABLE";
                OkDialog.getMessaggioPulsanteOK(thiz,tipoMessaggio,msgErrore).show();
                // Without a video there are no extra tries, so the dossier counts as failed.
                vaiAlProssimoCaso(false);
            }
        });
    }


    /**
     * Plays an XP video while the budget lasts; fase2 then grants the XP.
     */
    public void assegnaXPVideoReward_fase1() {
        tipoVideoReward = 1;
        azioneSelezionata = 3;
        // The budget is spent before the check: with numVideoReward 2, the first two requests play
        // (1, then 0) and the third gets -1 and the limit message.
        --numVideoReward;
        if (numVideoReward >= 0) {
            PageGame thiz = this;
            MyApplication application = (MyApplication) getApplication();
            application.rewardedGoogleAd_Show(this, new AMob.AdMobRewardedListener() {
                @Override
                public void earnedReward() { //visualizza fase2
                    assegnaXPVideoReward_fase2();
                }
                @Override
                public void failedToShow() { //Nessun video disponibile
                    String tipoMessaggio = context.getString(R.string.strumento_aiuto_videoxp_titolo);
                    String msgErrore = "VIDEO REWARD NOT AVAILABLE";
                    OkDialog.getMessaggioPulsanteOK(thiz, tipoMessaggio, msgErrore).show();
                    selezionaAzione();
                }
            });
        }
        else{
            String messaggio = context.getString(R.string.strumento_aiuto_video_limite);
            OkDialog.getMessaggioPulsanteOK(this, context.getString(R.string.strumento_aiuto_videoxp_titolo), messaggio).show();
        }
    }


    /**
     * Raising tentativiMAX above the tries already used lets the player accuse again in the same
     * dossier.
     */
    public void assegnaTentativiExtra_fase2(){
        String messaggio = context.getString(R.string.strumento_aiuto_tentativi_titolo) + " +" + String.valueOf(Parametri.NUM_TENTATIVI_EXTRA());
        OkDialog.getMessaggioPulsanteOK(this, context.getString(R.string.tentativi), messaggio).show();
        // The rise stays on this dossier only, because each dossier keeps its own tentativiMAX.
        dossierCorrente.tentativiMAX += Parametri.NUM_TENTATIVI_EXTRA();
        aggiornaParametriGioco();
    }


    /**
     * Adds the video reward to the stored XP and reopens the helps dialog so the player can spend
     * it.
     */
    public void assegnaXPVideoReward_fase2(){
        Boolean statoSalvataggio = false;
        int valore;
        int puntiXP;

        //assegna i punti
        puntiXP = appSettings.getset_integer(this.context, "puntiXP", 0, statoSalvataggio, 0);
        valore = Parametri.VIDEO_XP_REWARD();
        puntiXP += valore;
        statoSalvataggio = true;
        appSettings.getset_integer(this.context, "puntiXP", 0, statoSalvataggio, puntiXP);
        statoSalvataggio = false;
        // The value is read back after saving, so the header shows what was stored.
        puntiXP = appSettings.getset_integer(this.context, "puntiXP", 0, statoSalvataggio, 0);
        //aggiorna la scritta dei punti xp nella barra in pagegame (exp=esperienza/experience)
        txtXP.setText(String.valueOf(puntiXP));
        ContentDialogAiuti_Visualizza();
    }


    /**
     * Applies one help to the current dossier and then rebuilds the cards; a video help only
     * starts the XP video.
     */
    private void applicaAiuto(tipoAiuto tipo){

        //applica l'incremento xp
        if (tipo == tipoAiuto.videoXP) assegnaXPVideoReward_fase1();

        //applica le modifiche locali del dossier in base all'aiuto selezionato
        switch (tipo) {
            case indaginiExtra:
                dossierCorrente.indaginiMAX += Parametri.NUM_INDAGINI_EXTRA();
                aggiornaParametriGioco();
                break;
            case tentativiExtra:
                dossierCorrente.tentativiMAX += Parametri.NUM_TENTATIVI_EXTRA();
                aggiornaParametriGioco();
                break;
            case nascondiOggettiInutili:
                ArrayList<Indizio> listaIndizi = new ArrayList<Indizio>();
                for (Indizio indizio :  dossierCorrente.listaIndiziFinale) {
                    // A clue is kept when it is useful or is not of the help's category, so only
                    // useless clues of that category are dropped.
                    if ((dossierCorrente.listaIndizi_Utili.contains(indizio)) || (! ((indizio.titolo.equals(context.getString(R.string.ui_carta_oggetto)) || indizio.immagine.contains("ogget")))))
                        listaIndizi.add(indizio);
                }
                dossierCorrente.listaIndiziFinale = listaIndizi;
                break;
            case nascondiTestimonianzeInutili:
                listaIndizi = new ArrayList<Indizio>();
                for (Indizio indizio :  dossierCorrente.listaIndiziFinale) {
                    if ((dossierCorrente.listaIndizi_Utili.contains(indizio)) || (! ((indizio.titolo.equals(context.getString(R.string.ui_carta_testimone)) || indizio.immagine.contains("testi")))))
                        listaIndizi.add(indizio);
                }
                dossierCorrente.listaIndiziFinale = listaIndizi;
                break;
            case analizzaScenaCrimine:
                listaIndizi = new ArrayList<Indizio>();
                for (Indizio indizio :  dossierCorrente.listaIndiziFinale) {
                    if ((dossierCorrente.listaIndizi_Utili.contains(indizio)) || (! ((indizio.titolo.equals(context.getString(R.string.ui_carta_scenacrimine)) || indizio.immagine.contains("scena")))))
                        listaIndizi.add(indizio);
                }
                dossierCorrente.listaIndiziFinale = listaIndizi;
                break;
            case rimuoviSospettato:
                //rimuove il primo sospettato innocente
                ArrayList<Sospettato> listaSospettati = new ArrayList<Sospettato>();
                boolean spdInnocenteRimosso=false;
                // Drops the first suspect who is not the culprit (by reference): [A, culprit, B]
                // becomes [culprit, B].
                for (Sospettato sospettato : dossierCorrente.listaSospettatiFinale) {
                    if ((sospettato == dossierCorrente.colpevole) || (spdInnocenteRimosso))
                        listaSospettati.add(sospettato);
                    else
                        spdInnocenteRimosso = true;
                }
                // The list is replaced, so card positions change; the generaCarte call below keeps
                // the suspect strip matched to it.
                dossierCorrente.listaSospettatiFinale = listaSospettati;
                break;
        }

        //ricarica le carte con le modifiche richieste
        generaCarte(false);
    }


    //ridimensiona il layout di una finestra in base allo schermo
    public void adattaLinerLayoutContent(LinearLayout contenitore, double proporzione) {

        // Sizes a dialog body from the display: with proporzione 1.2 on 1920 x 1080 px, the height
        // is 1600 px and the width 75%, 810 px.
        ViewGroup.LayoutParams lp;
        double altezzaContenitore = MainActivity.heightDisplay;
        double larghezzaContenitore = MainActivity.widthDisplay;

        //dimensiona l'altezza in base alla proporzione data
        lp = contenitore.getLayoutParams();
        int altezzaContenuto = (int)(altezzaContenitore / proporzione);
        lp.height = altezzaContenuto;

        //dimensiona la larghezza al 75% dello schermo
        lp = contenitore.getLayoutParams();
        int larghezzaContenuto = (int)(larghezzaContenitore * 0.75f);
        lp.width = larghezzaContenuto;

        contenitore.requestLayout();
    }


    /**
     * Builds the helps dialog: store and video buttons, the help list and the current XP; a bought
     * help is queued and applied in onDismiss after the dialog closes.
     */
    public void ContentDialogAiuti_Visualizza() {

        String titolo;
        Button bttnEsci = null;
        Button bttnStore = null;
        Button bttnVideo = null;
        TextView lblValoreXP = null;
        TextView lblTitolo = null;

        //crea la finestra degli aiuti
        dialog = new Dialog(this.context);
        dialog.setContentView(R.layout.contentdialog_aiuti);
        titolo = context. getString(R.string.carta_aiuto_titolo);
        dialog.setTitle(titolo);
        // Closing through any button runs onDismiss, which applies a help queued here.
        dialog.setOnDismissListener(this);

        LinearLayout contentDialogLayout = (LinearLayout) dialog.findViewById(R.id.contentDialogAiuti);
        adattaLinerLayoutContent(contentDialogLayout, 1.2);

        bttnEsci = (Button) dialog.findViewById(R.id.bttnEsci);
        bttnStore = (Button) dialog.findViewById(R.id.bttnStore);
        bttnVideo = (Button) dialog.findViewById(R.id.bttnVideo);
        lblValoreXP = (TextView) dialog.findViewById(R.id.lblValoreXP);
        lblTitolo = (TextView) dialog.findViewById(R.id.lblTitolo);
        lblTitolo.setText(context.getString(R.string.aiuti).toUpperCase());

        //dimensiona adeguatamente il pulsante in larghezza
        ViewGroup.LayoutParams lp = bttnEsci.getLayoutParams();
        // The exit button is half the width of the clue strip.
        int contentWidth = gridIndizi.getWidth();
        lp.width = (int) (0.5 * contentWidth);

        //scrive la quantita di punti xp in possesso dal giocatore
        lblValoreXP.setText(String.valueOf(appSettings.getset_integer(this.context, "puntiXP", 0, false, 0)) + " XP");

        //... e riempi la lista degli aiuti da mostrare per il livello in corso
        ListView lstAiuti = (ListView) dialog.findViewById(R.id.lstAiuti);
        // Final, so the item listener finds the tapped help by the same position.
        final ArrayList<Aiuto> listaAiuti = generaAiuti();

        //mostra la lista degli aiuti
        adapterSelezioneAiuto adbSCAiuti = new adapterSelezioneAiuto(this,0,listaAiuti);
        try {
            lstAiuti.setAdapter(adbSCAiuti);
        }
        catch(Exception ex){
            ex.getMessage();
        }

        //gestisci gli eventi del Pulsante STORE
        bttnStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closed before the store opens, so nothing queued waits on this dialog.
                dialog.dismiss();
                Intent intent;
                intent = new Intent(context, PagePotenziamenti.class);
                startActivity(intent);
            }
        });

        //gestisci gli eventi del Pulsante VIDEO
        bttnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // Zero XP and price leave out the price line of the video offer.
                 proponeVideoReward(dialog,0,0);
            }
        });



        //gestisci gli eventi del Pulsante BACK
        bttnEsci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Handle item selection
        lstAiuti.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The help is paid from "puntiXP", and the spent XP and the number of helps are
                // added to profile counters.
                Aiuto aiuto = listaAiuti.get(position);
                boolean statoModifica = false;
                int xpDisponibili = appSettings.getset_integer(context, "puntiXP", 0, statoModifica, 0);
                //verifica che il giocatore abbia il numero di xp per richiedere l'aiuto
                if (xpDisponibili >= aiuto.prezzo) {
                    // With 120 XP and a 50 XP help, 70 XP is stored and "puntiXP_Usati" grows by
                    // 50.
                    statoModifica = true;
                    xpDisponibili = xpDisponibili - aiuto.prezzo;
                    appSettings.getset_integer(context, "puntiXP", 0, statoModifica, xpDisponibili);

                    //aumenta il valore dei punti xp usati nel gioco
                    statoModifica = false;
                    int puntiXPUsati = appSettings.getset_integer(context, "puntiXP_Usati", 0, statoModifica, 0);
                    puntiXPUsati+=aiuto.prezzo;
                    statoModifica = true;
                    appSettings.getset_integer(context, "puntiXP_Usati", 0, statoModifica, puntiXPUsati);

                    //aumenta il numero di aiuti
                    statoModifica = false;
                    int aiutiUsati = appSettings.getset_integer(context, "aiutiUsati", 0, statoModifica, 0);
                    ++aiutiUsati;
                    statoModifica = true;
                    appSettings.getset_integer(context, "aiutiUsati", 0, statoModifica, aiutiUsati);

                    //aggiungi l'aiuto alla lista di quelli attivati
                    listaAiutiAttivati.add(aiuto);
                    // Dismissing after queueing is what makes onDismiss apply the help.
                    dialog.dismiss();
                } else {//xp non disponibili
                    // Too little XP leads to the video offer, with the price shown.
                    avvisaXPInsufficiente(dialog,xpDisponibili,aiuto.prezzo);
                }
            }
        });

        dialog.show();
    }



    /**
     * Sends low XP on to the video offer.
     */
    public void avvisaXPInsufficiente(Dialog dialog, int xpDisponibili, int prezzo){
       proponeVideoReward(dialog,xpDisponibili,prezzo);
    }


    /**
     * Offers an XP video; saying yes queues a video help and closes the helps dialog, so onDismiss
     * starts the video.
     */
    public void proponeVideoReward(Dialog contentDialogAiuti, int xpDisponibili, int prezzo){
        String titolo = this.context.getString(R.string.strumento_aiuto_videoxp_titolo);
        String messaggio = "";
        int valore = 50;

        // The price line appears only when both numbers are above 0: 20 XP and a 50 XP price give
        // " -50 XP [label: 20 XP ]".
        if (xpDisponibili > 0 && prezzo > 0)
            messaggio = " -" + String.valueOf(prezzo) + " XP [" + this.context.getString(R.string.PivotPage_XP_EtichettaPuntiAttuali) + ": " + String.valueOf(xpDisponibili) + " XP" + " ]\n\n";

        // "_XXX_" is replaced by the local value 50.
        messaggio = messaggio+ this.context.getString(R.string.strumento_aiuto_videoxp_descrizione).replace("_XXX_",String.valueOf(valore));

        new AlertDialog.Builder(this.context)
                .setTitle(titolo)
                .setMessage(messaggio)
                .setPositiveButton(this.context.getString(R.string.pulsante_si_eti), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //aggiungi l'aiuto alla lista di quelli attivati
                        Aiuto aiuto = new Aiuto(tipoAiuto.videoXP, context);
                        // Queued as a help like the others, so the same onDismiss path runs it.
                        listaAiutiAttivati.add(aiuto);
                        dialog.dismiss();
                        // Closing the helps dialog starts onDismiss; the alert itself has no
                        // dismiss listener.
                        contentDialogAiuti.dismiss();
                    }
                })
                .setNegativeButton(this.context.getString(R.string.Messaggio_VisitaStore_Acquistami_Cancella), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //cancella
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }


    /**
     * Shows one clue card and lets the player spend an investigation to unlock its extra clue; the
     * unlock is queued for onDismiss.
     */
    public void ContentDialogIndizio_Visualizza(CartaDossier cd, Dossier ds, int indaginiMax, int indaginiUsate) {

        String titolo;
        ImageView img = null;
        // An array so the listeners can increment it; it starts from the activity count at
        // opening.
        final int[] numeroIndaginiUsate = {indaginiUsate};
        Button bttnContinua = null;
        TextView lblTitolo = null;
        TextView lblDescrizione = null;

        //crea la finestra dell'indizio
        dialog = new Dialog(this.context);
        dialog.setContentView(R.layout.contentdialog_indizio);
        titolo = cd.titolo;
        dialog.setTitle(titolo);
        // Closing runs onDismiss, which charges queued investigations and rebuilds the cards.
        dialog.setOnDismissListener(this);

        LinearLayout contentDialogLayout = (LinearLayout) dialog.findViewById(R.id.contentDialogIndizio);
        adattaLinerLayoutContent(contentDialogLayout, 1.2);

        final Button bttnIndaga = (Button) dialog.findViewById(R.id.bttnIndaga);
        bttnContinua = (Button) dialog.findViewById(R.id.bttnContinua);
        final TextView lblSpiegazione = (TextView) dialog.findViewById(R.id.lblSpiegazione);
        lblTitolo = (TextView) dialog.findViewById(R.id.lblTitolo);
        lblDescrizione = (TextView) dialog.findViewById(R.id.lblDescrizione);
        img = (ImageView) dialog.findViewById(R.id.img);

        //aggiungi la lente di ingrandimento accanto alla dicitura del pulsante
        bttnIndaga.setText(context.getString(R.string.indagini_scopri_indizio_titolo) + " [\ud83d\udd0d]");

        lblTitolo.setText(cd.titolo);
        lblDescrizione.setText(cd.descrizione);
        img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(cd.url_immagine, this.context));


        //indizio extra disponibile ma non ancora visibile: proponi l'indagine
        if ((cd.indizioExtraDisponibile == true) && (cd.indizioExtraVisibile == false)) {

            /*immagine in base al tipo di carta */
            if (cd.titolo.toLowerCase().equals(context.getString(R.string.ui_carta_oggetto).toLowerCase()))
                img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("carta_impronte",this.context));
            else if (cd.titolo.toLowerCase().equals(context.getString(R.string.arma_delitto_eti).toLowerCase()))
                img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("carta_impronte",this.context));
            else if (cd.titolo.toLowerCase().equals(context.getString(R.string.ui_carta_testimone).toLowerCase()))
                img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("carta_distintivo",this.context));

            //imposta la spiegazione della ricerca
            bttnIndaga.setVisibility(View.VISIBLE);
            // The button and explanation show only while the extra is available but locked; the
            // image is then swapped by card title.
            lblSpiegazione.setText(cd.spiegazione);
        } else {

            //imposta la spiegazione della ricerca
            bttnIndaga.setVisibility(View.GONE);
            // With no extra to unlock, an explanation is shown only when there is one.
            if ((cd.spiegazione != null) && (! cd.spiegazione.equals("")))
                lblSpiegazione.setText(cd.spiegazione);
            else
                lblSpiegazione.setVisibility(View.GONE);
        }


        //gestisci gli eventi del PulsanteContinua
        bttnContinua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing through the static field closes the latest content dialog.
                dialog.dismiss();
            }
        });


        //gestisci gli eventi del PulsanteIndaga
        bttnIndaga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Create custom dialog object
                String titolo = context.getString(R.string.indagini_scopri_indizio_titolo);
                String messaggio = context.getString(R.string.indagini_scopri_indizio_msg) + " " +
                        context.getString(R.string.indagini_spiegazione_utilizzo)
                                .replace("_NUM2_",String.valueOf(indaginiMax))
                                .replace("_NUM1_",String.valueOf(numeroIndaginiUsate[0]));

                new AlertDialog.Builder(context)
                        .setTitle(titolo)
                        .setMessage(messaggio)
                        .setPositiveButton(context.getString(R.string.indagini_msg_si), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Example: maximum 2 with 1 used lets this unlock go through and
                                // makes 2; a second unlock in this dialog gets the "no
                                // investigations left" offer, which closes this dialog and opens
                                // the helps.
                                if (numeroIndaginiUsate[0] < indaginiMax) {
                                    listaIndagini.add(tipoIndagine.indagineIndizio);
                                    numeroIndaginiUsate[0]++;
                                    // The entry is the card type, "|" and the card key;
                                    // generaCarte matches it to unlock the card again after
                                    // rebuilds.
                                    listaIndiziExtra.add(cd.tipoIndizioExtra + "|" + cd.chiave); //salva gli indizi extra sbloccati
                                    cd.indizioExtraVisibile = true;
                                    lblSpiegazione.setText(cd.testoIndizioExtra);
                                    bttnIndaga.setVisibility(View.GONE);
                                }
                                else //mostra il messaggio di "indagini non disponibili"
                                    mostraIndaginiNonDisponibili(PageGame.dialog);
                            }
                        })
                        .setNegativeButton(context.getString(R.string.indagini_msg_no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });


        dialog.show();
    }



    /**
     * Shows one suspect with their clue fields, hobby, profession, motive and alibi, and lets the
     * player reveal fields, mark the suspect or accuse; every change is queued for onDismiss.
     */
    public void ContentDialogSospettato_Visualizza(Sospettato sos, Dossier ds, int tentativiMAX, int tentativiUsati, int indaginiMax, int indaginiUsate) {

        // Shared by all reveal buttons of this dialog, so they draw from one count starting at the
        // activity value.
        int[] numeroIndaginiUsate = {indaginiUsate};

        // Custom Android Dialog
        final Dialog dialogSospettato = new Dialog(this.context);
        dialogSospettato.setContentView(R.layout.contentdialog_sospettato);
        // Any way of closing, including after an accusation, runs onDismiss.
        dialogSospettato.setOnDismissListener(this);

        LinearLayout contentDialogLayout = (LinearLayout) dialogSospettato.findViewById(R.id.contenitoreEsito);
        adattaLinerLayoutContent(contentDialogLayout, 1.2);

        TextView lblTitolo = (TextView) dialogSospettato.findViewById(R.id.lblTitolo);
        TextView lblDescrizione = (TextView) dialogSospettato.findViewById(R.id.lblDescrizione);
        Button bttnContinua = (Button) dialogSospettato.findViewById(R.id.bttnContinua);
        Button bttnAccusa = (Button) dialogSospettato.findViewById(R.id.bttnAccusa);
        Button bttnVerificaAlibi = (Button) dialogSospettato.findViewById(R.id.bttnVerificaAlibi);
        Button bttnVerificaMovente = (Button) dialogSospettato.findViewById(R.id.bttnVerificaMovente);

        ImageView img = (ImageView) dialogSospettato.findViewById(R.id.img);
        final TextView lblEtiCampo1 = (TextView) dialogSospettato.findViewById(R.id.lblEtiCampo1);
        final TextView lblEtiCampo2 = (TextView) dialogSospettato.findViewById(R.id.lblEtiCampo2);
        final TextView lblEtiCampo3 = (TextView) dialogSospettato.findViewById(R.id.lblEtiCampo3);
        final TextView lblEtiCampo4 = (TextView) dialogSospettato.findViewById(R.id.lblEtiCampo4);
        final TextView lblEtiCampo5 = (TextView) dialogSospettato.findViewById(R.id.lblEtiCampo5);
        final TextView lblEtiCampo6 = (TextView) dialogSospettato.findViewById(R.id.lblEtiCampo6);
        final Button bttnCampo1 = (Button) dialogSospettato.findViewById(R.id.bttnCampo1);
        final Button bttnCampo2 = (Button) dialogSospettato.findViewById(R.id.bttnCampo2);
        final Button bttnCampo3 = (Button) dialogSospettato.findViewById(R.id.bttnCampo3);
        final Button bttnCampo4 = (Button) dialogSospettato.findViewById(R.id.bttnCampo4);
        final Button bttnCampo5 = (Button) dialogSospettato.findViewById(R.id.bttnCampo5);
        final Button bttnCampo6 = (Button) dialogSospettato.findViewById(R.id.bttnCampo6);

        //hobby e professione possono essere indizi
        final LinearLayout riquadroHobby = (LinearLayout) dialogSospettato.findViewById(R.id.riquadroHobby);
        final LinearLayout riquadroProfessione = (LinearLayout) dialogSospettato.findViewById(R.id.riquadroProfessione);
        final LinearLayout riquadroAlibi = (LinearLayout) dialogSospettato.findViewById(R.id.riquadroAlibi);
        final LinearLayout riquadroMovente = (LinearLayout) dialogSospettato.findViewById(R.id.riquadroMovente);
        final LinearLayout riquadrospunta = (LinearLayout) dialogSospettato.findViewById(R.id.riquadroSpunta);
        final CheckBox chkbxSpunta = (CheckBox) dialogSospettato.findViewById(R.id.chkbxSpunta);
        final Button bttnSpunta = (Button) dialogSospettato.findViewById(R.id.bttnSpunta);

        //campi indagini su sospettato
        final Button bttnCampoProfessione = (Button) dialogSospettato.findViewById(R.id.bttnCampoProfessione);
        final Button bttnCampoHobby = (Button) dialogSospettato.findViewById(R.id.bttnCampoHobby);

        final TextView lblValoreCampo1 = (TextView) dialogSospettato.findViewById(R.id.lblValoreCampo1);
        final TextView lblValoreCampo2 = (TextView) dialogSospettato.findViewById(R.id.lblValoreCampo2);
        final TextView lblValoreCampo3 = (TextView) dialogSospettato.findViewById(R.id.lblValoreCampo3);
        final TextView lblValoreCampo4 = (TextView) dialogSospettato.findViewById(R.id.lblValoreCampo4);
        final TextView lblValoreCampo5 = (TextView) dialogSospettato.findViewById(R.id.lblValoreCampo5);
        final TextView lblValoreCampo6 = (TextView) dialogSospettato.findViewById(R.id.lblValoreCampo6);

        //campi indagini su sospettato
        final TextView lblEtiCampoProfessione = (TextView) dialogSospettato.findViewById(R.id.lblEtiCampoProfessione);
        final TextView lblEtiCampoHobby = (TextView) dialogSospettato.findViewById(R.id.lblEtiCampoHobby);
        final TextView lblValoreCampoProfessione = (TextView) dialogSospettato.findViewById(R.id.lblValoreCampoProfessione);
        final TextView lblValoreCampoHobby = (TextView) dialogSospettato.findViewById(R.id.lblValoreCampoHobby);
        final TextView lblValoreCampoAlibi = (TextView) dialogSospettato.findViewById(R.id.lblValoreCampoAlibi);
        final TextView lblValoreCampoMovente = (TextView) dialogSospettato.findViewById(R.id.lblValoreCampoMovente);
        final TextView lblEtiCampoMovente = (TextView) dialogSospettato.findViewById(R.id.lblEtiCampoMovente);
        final TextView lblEtiCampoAlibi = (TextView) dialogSospettato.findViewById(R.id.lblEtiCampoAlibi);

        //lucchetto o lente in base ai bonus disponibili
        bttnVerificaAlibi.setText("\ud83d\udd12");
        bttnVerificaMovente.setText("\ud83d\udd12");
        // Each verify button shows the second symbol once its bonus is owned; without it a tap
        // offers to buy the gadget.
        if (ds.bonusMovente)
            bttnVerificaMovente.setText("\ud83d\udd0d");
        if (ds.bonusAlibi)
            bttnVerificaAlibi.setText("\ud83d\udd0d");

        lblTitolo.setText(sos.anagrafica.nome.toUpperCase()+" "+sos.anagrafica.cognome.toUpperCase());
        lblEtiCampoProfessione.setText(this.context.getString(R.string.tratto_professione_eti).toUpperCase());
        lblEtiCampoHobby.setText(this.context.getString(R.string.tratto_hobby_eti).toUpperCase());
        lblEtiCampoAlibi.setText(this.context.getString(R.string.tratto_alibi_eti).toUpperCase());
        chkbxSpunta.setText(this.context.getString(R.string.spunta_descrizione));

        if (sos.isSpuntaAttiva) {
            chkbxSpunta.setChecked(true);
            lblTitolo.setText("\u2714 " + lblTitolo.getText());
        }
        else {
            lblTitolo.setText(lblTitolo.getText().toString().replace("\u2714 ",""));
            chkbxSpunta.setChecked(false);
        }

        // The first three clue fields are read without a size check, so every suspect needs at
        // least three used clues; fields 4 to 6 are shown only when present.
        img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(sos.url_immagine, this.context));

        //mostra le eti e i valori relativi ai dati da mostrare al giocatore
        //se l'indizio è tra quelli da nascondere, blocca scrittura.
        if (ds.indizioAvanzato.indiziDaNascondereDaSospettato.contains(sos.listaIndiziUsati.get(0).tipo) == false) { //abilita la scritta
            lblEtiCampo1.setText(sos.listaIndiziUsati.get(0).titolo.toUpperCase());
            if (sos.listaIndiziUsati.get(0).indizioVisibile) {
                lblValoreCampo1.setText(sos.listaIndiziUsati.get(0).valore);
                bttnCampo1.setVisibility(View.INVISIBLE);
            } else {
                lblValoreCampo1.setText("???");
                bttnCampo1.setVisibility(View.VISIBLE);
            }
        }
        else {
            lblEtiCampo1.setVisibility(View.GONE);
            lblValoreCampo1.setVisibility(View.GONE);
            bttnCampo1.setVisibility(View.GONE);
        }
        if (ds.indizioAvanzato.indiziDaNascondereDaSospettato.contains(sos.listaIndiziUsati.get(1).tipo) == false) { //abilita la scritta
            lblEtiCampo2.setText(sos.listaIndiziUsati.get(1).titolo.toUpperCase());
            if (sos.listaIndiziUsati.get(1).indizioVisibile) {
                lblValoreCampo2.setText(sos.listaIndiziUsati.get(1).valore);
                bttnCampo2.setVisibility(View.INVISIBLE);
            } else {
                lblValoreCampo2.setText("???");
                bttnCampo2.setVisibility(View.VISIBLE);
            }
        }
        else {
            lblEtiCampo2.setVisibility(View.GONE);
            lblValoreCampo2.setVisibility(View.GONE);
            bttnCampo2.setVisibility(View.GONE);
        }
        if (ds.indizioAvanzato.indiziDaNascondereDaSospettato.contains(sos.listaIndiziUsati.get(2).tipo) == false) { //abilita la scritta
            lblEtiCampo3.setText(sos.listaIndiziUsati.get(2).titolo.toUpperCase());
            if (sos.listaIndiziUsati.get(2).indizioVisibile) {
                lblValoreCampo3.setText(sos.listaIndiziUsati.get(2).valore);
                bttnCampo3.setVisibility(View.INVISIBLE);
            } else {
                lblValoreCampo3.setText("???");
                bttnCampo3.setVisibility(View.VISIBLE);
            }
        }
        else {
            lblEtiCampo3.setVisibility(View.GONE);
            lblValoreCampo3.setVisibility(View.GONE);
            bttnCampo3.setVisibility(View.GONE);
        }
        // A field is hidden when its clue type is in the advanced clue's hide list; a locked field
        // shows "???" and its reveal button.
        if (sos.listaIndiziUsati.size() > 3 && ds.indizioAvanzato.indiziDaNascondereDaSospettato.contains(sos.listaIndiziUsati.get(3).tipo) == false) { //abilita la scritta
            lblEtiCampo4.setText(sos.listaIndiziUsati.get(3).titolo.toUpperCase());
            if (sos.listaIndiziUsati.get(3).indizioVisibile) {
                lblValoreCampo4.setText(sos.listaIndiziUsati.get(3).valore);
                bttnCampo4.setVisibility(View.INVISIBLE);
            } else {
                lblValoreCampo4.setText("???");
                bttnCampo4.setVisibility(View.VISIBLE);
            }
        }
        else {
            lblEtiCampo4.setVisibility(View.GONE);
            lblValoreCampo4.setVisibility(View.GONE);
            bttnCampo4.setVisibility(View.GONE);
        }
        if (sos.listaIndiziUsati.size() > 4 && ds.indizioAvanzato.indiziDaNascondereDaSospettato.contains(sos.listaIndiziUsati.get(4).tipo) == false) { //abilita la scritta
            lblEtiCampo5.setText(sos.listaIndiziUsati.get(4).titolo.toUpperCase());
            if (sos.listaIndiziUsati.get(4).indizioVisibile) {
                lblValoreCampo5.setText(sos.listaIndiziUsati.get(4).valore);
                bttnCampo5.setVisibility(View.INVISIBLE);
            } else {
                lblValoreCampo5.setText("???");
                bttnCampo5.setVisibility(View.VISIBLE);
            }
        }
        else {
            lblEtiCampo5.setVisibility(View.GONE);
            lblValoreCampo5.setVisibility(View.GONE);
            bttnCampo5.setVisibility(View.GONE);
        }
        if (sos.listaIndiziUsati.size() > 5 && ds.indizioAvanzato.indiziDaNascondereDaSospettato.contains(sos.listaIndiziUsati.get(5).tipo) == false) { //abilita la scritta
            lblEtiCampo6.setText(sos.listaIndiziUsati.get(5).titolo.toUpperCase());
            if (sos.listaIndiziUsati.get(5).indizioVisibile) {
                lblValoreCampo6.setText(sos.listaIndiziUsati.get(5).valore);
                bttnCampo6.setVisibility(View.INVISIBLE);
            } else {
                lblValoreCampo6.setText("???");
                bttnCampo6.setVisibility(View.VISIBLE);
            }
        }
        else {
            lblEtiCampo6.setVisibility(View.GONE);
            lblValoreCampo6.setVisibility(View.GONE);
            bttnCampo6.setVisibility(View.GONE);
        }

        //controlla se hobby e professione sono già tra gli indizi del sospettato
        boolean isHobby = false, isProfessione = false;
        // A hobby or profession that is already one of the suspect's clues loses its own box, so
        // it is not shown twice.
        for (Indizio indizio : sos.listaIndiziUsati) {
            if (indizio.tipo == tipoIndizio.hobby) isHobby = true;
            if (indizio.tipo == tipoIndizio.professione) isProfessione = true;
        }

        //nascondi i dati che sono stati usati come indizi.
        if (isHobby != false) {
            riquadroHobby.setVisibility(View.GONE);
        }
        if (isProfessione != false) {
            riquadroProfessione.setVisibility(View.GONE);
        }

        //mostra hobby e professione se già scoperti
        if (sos.hobby.indizioVisibile) {
            lblValoreCampoHobby.setText(sos.hobby.valore);
            bttnCampoHobby.setVisibility(View.GONE);
        } else {
            lblValoreCampoHobby.setText("???");
            bttnCampoHobby.setVisibility(View.VISIBLE);
        }
        if (sos.professione.indizioVisibile) {
            lblValoreCampoProfessione.setText(sos.professione.valore);
            bttnCampoProfessione.setVisibility(View.GONE);
        } else {
            lblValoreCampoProfessione.setText("???");
            bttnCampoProfessione.setVisibility(View.VISIBLE);
        }


        //Movente
        lblValoreCampoMovente.setText("???");
        // A revealed motive shows its percentage in the label, and a text with that percentage
        // when it is above 0.
        String titolo = context.getString(R.string.tratto_movente_eti).toUpperCase();
        lblEtiCampoMovente.setText(titolo);
        // 35 gives the label followed by "35%" and the motive text with "_NUM_" replaced by 35.
        if (sos.isMoventeVisibile) {
            String percentuale = String.valueOf(sos.movente.percentualeMovente);
            lblEtiCampoMovente.setText(context.getString(R.string.tratto_movente_eti).toUpperCase() + " " + percentuale + "%");
            String descrizioneMovente = sos.movente.descrizioneMovente;
            if (sos.movente.percentualeMovente > 0)
                descrizioneMovente = descrizioneMovente + "\n" + context.getString(R.string.tratto_movente_descrizione).replace("_NUM_", percentuale);
            lblValoreCampoMovente.setText(descrizioneMovente);

            bttnVerificaMovente.setVisibility(View.GONE);
            lblEtiCampoMovente.setVisibility(View.VISIBLE);
            lblValoreCampoMovente.setVisibility(View.VISIBLE);
        }

        //Alibi
        lblValoreCampoAlibi.setText("???");
        lblEtiCampoAlibi.setText(context.getString(R.string.tratto_alibi_eti).toUpperCase());
        // A revealed alibi replaces "???" and hides its verify button.
        if (sos.isAlibiVisibile) {
            lblValoreCampoAlibi.setText(sos.alibi.descrizioneAlibi);

            bttnVerificaAlibi.setVisibility(View.GONE);
            lblValoreCampoAlibi.setVisibility(View.VISIBLE);
            lblEtiCampoAlibi.setVisibility(View.VISIBLE);
        }


        //assegna l'evento al click pulsante "Spiega Spunta"
        bttnSpunta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkDialog.getMessaggioPulsanteOK(context, context.getString(R.string.ui_indagini_eti), context.getString(R.string.spunta_spiegazione)).show();
            }
        });


        //assegna l'evento al click sulla spunta del sospettato
        chkbxSpunta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Queued on every tap, so onDismiss rebuilds the suspect strip to show or drop the
                // mark.
                listaIndagini.add(tipoIndagine.segnaSospettato);


                // The box has already toggled when the click arrives, so isChecked() gives the new
                // state.
                if (chkbxSpunta.isChecked()) {
                    chkbxSpunta.setChecked(true);
                    lblTitolo.setText("\u2714 " + lblTitolo.getText());
                    //aggiorna il tag sospettato
                    sos.isSpuntaAttiva = true;
                }
                else {
                    chkbxSpunta.setChecked(false);
                    lblTitolo.setText(lblTitolo.getText().toString().replace("\u2714 ",""));
                    //aggiorna il tag sospettato
                    sos.isSpuntaAttiva = false;
                }
            }
        });


        //assegna l'evento al click tasto "Verifica Alibi"
        bttnVerificaAlibi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With the bonus, an alibi check costs one investigation from the count shared by
                // this dialog.
                if (ds.bonusAlibi) {
                    // Create custom dialog object
                    String titolo = context.getString(R.string.tratto_alibi_verifica);
                    String messaggio = context.getString(R.string.tratto_alibi_conferma) + " " +
                            context.getString(R.string.indagini_spiegazione_utilizzo)
                                    .replace("_NUM2_",String.valueOf(indaginiMax))
                                    .replace("_NUM1_",String.valueOf(numeroIndaginiUsate[0]));

                    new AlertDialog.Builder(context)
                            .setTitle(titolo)
                            .setMessage(messaggio)
                            .setPositiveButton(context.getString(R.string.pulsante_si_eti), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // On success the suspect is queued once (remove, then add) so
                                    // onDismiss copies the alibi to the dossier list.
                                    if (numeroIndaginiUsate[0] < indaginiMax) {
                                        listaIndagini.add(tipoIndagine.indagineSospettato);
                                        numeroIndaginiUsate[0]++;
                                        sos.isAlibiVisibile = true;
                                        // The remove keeps a second reveal of the same suspect
                                        // from adding a duplicate entry.
                                        listaSospettatiModificati.remove(sos);
                                        listaSospettatiModificati.add(sos);
                                        lblValoreCampoAlibi.setText(sos.alibi.descrizioneAlibi);
                                        lblEtiCampoAlibi.setVisibility(View.VISIBLE);
                                        lblValoreCampoAlibi.setVisibility(View.VISIBLE);
                                        bttnVerificaAlibi.setVisibility(View.GONE);
                                        // Only the alert closes; the suspect dialog stays open.
                                        dialog.dismiss();
                                    }
                                    //mostra il messaggio di "indagini non disponibili"
                                    else
                                        mostraIndaginiNonDisponibili(dialogSospettato);
                                }
                            })
                            .setNegativeButton(context.getString(R.string.pulsante_no_eti), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }

                //richiedi xp pari alla durata del gadget
                else {
                    // Gadget code 3 unlocks alibi checks, and its price in XP equals its durata.
                    // With no such gadget the message shows 0 and "---", and confirming buys nothing.
                    final int codiceGadget = 3;
                    // A null row shows 0 XP and "---" and buys nothing.
                    DatiCarrieraElementi dc = DatiCarrieraElementi.getElemntoCarrieraByCodiceETipo(codiceGadget, tipoElementoCarriera.gadget, context);
                    int xpDurata = 0;
                    String gadget = "---";
                    if (dc != null) {
                        xpDurata = dc.durata;
                        gadget = dc.nome;
                    }
                    String giocatore = appSettings.getset_stringa(getApplicationContext(), "BT_nomeGiocatore", "", false, "");
                    String titoloMsg = context.getString(R.string.expcc_gadget_nondisponibile_titolo);
                    String messaggio = context.getString(R.string.expcc_gadget_alibi_nondisponibile);
                    messaggio = messaggio.replace("_TITOLO_", giocatore).replace("_NUM_", String.valueOf(xpDurata)).replace("_NOME_", gadget.toUpperCase());

                    // Create custom dialog object
                    new AlertDialog.Builder(context)
                            .setTitle(titoloMsg)
                            .setMessage(messaggio)
                            .setPositiveButton(context.getString(R.string.pulsante_si_eti), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    //decremento della soglia xp del giocatore
                                    boolean statoModifica = false;
                                    // Example: a gadget durata of 40 and 55 XP leave 15 XP and
                                    // unlock the bonus for this dossier.
                                    int puntiXP = appSettings.getset_integer(context, "puntiXP", 0, statoModifica, 0);
                                    // The purchase needs the gadget's row and XP at least equal to its durata.
                                    if (dc != null && dc.durata <= puntiXP) {
                                        statoModifica = true;
                                        appSettings.getset_integer(context, "puntiXP", 0, statoModifica, puntiXP - dc.durata);
                                        ds.bonusAlibi = true;
                                        bttnVerificaAlibi.setText("\ud83d\udd0d");

                                        //azzera la durata del gadget (durata=0 ne sancisce l'avvenuta utilizzazione)
                                        db.aggiornaDurataDatiCarrieraElemento(dc.Id, 0);
                                        // A purchase rechecks the gadget-related achievements 13,
                                        // 14 and 15.
                                        Achievement.verificaEdAggiornaStatoAchievement(13, context);
                                        Achievement.verificaEdAggiornaStatoAchievement(14, context);
                                        Achievement.verificaEdAggiornaStatoAchievement(15, context);
                                    }
                                    //visualizza punti non sufficienti
                                    else if (dc != null)
                                        mostraXPNonDisponibili(dc.durata);
                                }
                            })
                            .setNegativeButton(context.getString(R.string.pulsante_no_eti), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }
        });

        //assegna l'evento al click tasto "Verifica Movente"
        bttnVerificaMovente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Motive checks work like alibi checks, with the bonus flag and gadget code 2.
                if (ds.bonusMovente) {
                    // Create custom dialog object
                    String oggetto = context.getString(R.string.tratto_movente_pulsante);
                    String messaggio = context.getString(R.string.tratto_movente_conferma) + " " +
                            context.getString(R.string.indagini_spiegazione_utilizzo)
                            .replace("_NUM2_",String.valueOf(indaginiMax))
                            .replace("_NUM1_",String.valueOf(numeroIndaginiUsate[0]));

                    new AlertDialog.Builder(context)
                            .setTitle(oggetto)
                            .setMessage(messaggio)
                            .setPositiveButton(context.getString(R.string.pulsante_si_eti), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    if (numeroIndaginiUsate[0] < indaginiMax) {
                                        listaIndagini.add(tipoIndagine.indagineSospettato);
                                        numeroIndaginiUsate[0]++;
                                        sos.isMoventeVisibile = true;
                                        String percentuale = String.valueOf(sos.movente.percentualeMovente);
                                        lblEtiCampoMovente.setText(context.getString(R.string.tratto_movente_eti).toUpperCase() + " " + percentuale + "%");
                                        String descrizioneMovente = sos.movente.descrizioneMovente;
                                        if (sos.movente.percentualeMovente > 0)
                                            descrizioneMovente = descrizioneMovente + "\n" + context.getString(R.string.tratto_movente_descrizione).replace("_NUM_", percentuale);
                                        lblValoreCampoMovente.setText(descrizioneMovente);

                                        lblEtiCampoMovente.setVisibility(View.VISIBLE);
                                        lblValoreCampoMovente.setVisibility(View.VISIBLE);
                                        listaSospettatiModificati.remove(sos);
                                        listaSospettatiModificati.add(sos);
                                        bttnVerificaMovente.setVisibility(View.GONE);
                                        dialog.dismiss();
                                    }
                                    //mostra il messaggio di "indagini non disponibili"
                                    else
                                        mostraIndaginiNonDisponibili(dialogSospettato);
                                }
                            })
                            .setNegativeButton(context.getString(R.string.pulsante_no_eti), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }

                //richiedi xp pari alla durata del gadget
                else {
                    // Gadget code 2 unlocks motive checks, priced in XP at its durata, as for the
                    // alibi.
                    final int codiceGadget = 2;
                    DatiCarrieraElementi dc = DatiCarrieraElementi.getElemntoCarrieraByCodiceETipo(codiceGadget, tipoElementoCarriera.gadget, context);
                    int xpDurata = 0;
                    String gadget = "---";
                    if (dc != null) {
                        xpDurata = dc.durata;
                        gadget = dc.nome;
                    }
                    String giocatore = appSettings.getset_stringa(getApplicationContext(), "BT_nomeGiocatore", "", false, "");
                    String titoloMsg = context.getString(R.string.expcc_gadget_nondisponibile_titolo);
                    String messaggio = context.getString(R.string.expcc_gadget_movente_nondisponibile);
                    messaggio = messaggio.replace("_TITOLO_", giocatore).replace("_NUM_", String.valueOf(xpDurata)).replace("_NOME_", gadget.toUpperCase());

                    // Create custom dialog object
                    new AlertDialog.Builder(context)
                            .setTitle(titoloMsg)
                            .setMessage(messaggio)
                            .setPositiveButton(context.getString(R.string.pulsante_si_eti), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    //decremento della soglia xp del giocatore
                                    boolean statoModifica = false;
                                    int puntiXP = appSettings.getset_integer(context, "puntiXP", 0, statoModifica, 0);
                                    // The row must exist and the XP must reach its durata.
                                    if (dc != null && dc.durata <= puntiXP) {
                                        statoModifica = true;
                                        appSettings.getset_integer(context, "puntiXP", 0, statoModifica, puntiXP - dc.durata);
                                        ds.bonusMovente = true;
                                        bttnVerificaMovente.setText("\ud83d\udd0d");

                                        //azzera la durata del gadget (durata=0 ne sancisce l'avvenuta utilizzazione)
                                        db.aggiornaDurataDatiCarrieraElemento(dc.Id, 0);
                                        Achievement.verificaEdAggiornaStatoAchievement(13, context);
                                        Achievement.verificaEdAggiornaStatoAchievement(14, context);
                                        Achievement.verificaEdAggiornaStatoAchievement(15, context);
                                    }
                                    //visualizza punti non sufficienti
                                    else if (dc != null)
                                        mostraXPNonDisponibili(dc.durata);
                                }
                            })
                            .setNegativeButton(context.getString(R.string.pulsante_no_eti), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }
        });


        //assegna l'evento al click pulsante "Verifica" (campo 1)
        bttnCampo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 to 5 are positions in listaIndiziUsati; 6 is the hobby and 7 the
                // profession, as applicaIndagine reads them.
                applicaIndagine(0, indaginiMax, numeroIndaginiUsate, dialogSospettato, sos);
            }
        });
        //assegna l'evento al click pulsante "Verifica"  (campo 2)
        bttnCampo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applicaIndagine(1, indaginiMax, numeroIndaginiUsate, dialogSospettato, sos);

            }
        });
        //assegna l'evento al click pulsante "Verifica"  (campo 3)
        bttnCampo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applicaIndagine(2, indaginiMax, numeroIndaginiUsate, dialogSospettato, sos);

            }
        });
        //assegna l'evento al click pulsante "Verifica"  (campo 4)
        bttnCampo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applicaIndagine(3, indaginiMax, numeroIndaginiUsate, dialogSospettato, sos);

            }
        });
        //assegna l'evento al click pulsante "Verifica"  (campo 5)
        bttnCampo5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applicaIndagine(4, indaginiMax, numeroIndaginiUsate, dialogSospettato, sos);
            }
        });
        //assegna l'evento al click pulsante "Verifica"  (campo 6)
        bttnCampo6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applicaIndagine(5, indaginiMax, numeroIndaginiUsate, dialogSospettato, sos);
            }
        });

        //assegna l'evento al click pulsante "Verifica" (hobby)
        bttnCampoHobby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applicaIndagine(6, indaginiMax, numeroIndaginiUsate, dialogSospettato, sos);
            }
        });
        //assegna l'evento al click pulsante "Verifica"  (professione)
        bttnCampoProfessione.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applicaIndagine(7, indaginiMax, numeroIndaginiUsate, dialogSospettato, sos);
            }
        });


        //assegna l'evento al click pulsante "Continua" (ChiudiFinestra)
        bttnContinua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing applies whatever this dialog queued.
                dialogSospettato.dismiss();
            }
        });


        //assegna l'evento al click pulsante "Accusa"
        bttnAccusa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int numeroTentativiDisponibili;
                // The tries shown come from the values passed at opening.
                numeroTentativiDisponibili = tentativiMAX - tentativiUsati;

                // Create custom dialog object
                String titolo = context.getString(R.string.ui_sospettato_accusa);
                String messaggio = context.getString(R.string.tentativi_msg_spiegazione_conferma) + " " +
                        context.getString(R.string.esito_caso_fallito_tentativi_finiti).replace("_NUM_", String.valueOf(numeroTentativiDisponibili));

                new AlertDialog.Builder(context)
                        .setTitle(titolo)
                        .setMessage(messaggio)
                        .setPositiveButton(context.getString(R.string.indagini_msg_si), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                //nascondi i riquadri e i pulsanti di indagine
                                riquadroAlibi.setVisibility(View.GONE);
                                // After the accusation only the result stays, so the investigation
                                // boxes and buttons go.
                                riquadroHobby.setVisibility(View.GONE);
                                riquadroProfessione.setVisibility(View.GONE);
                                riquadroMovente.setVisibility(View.GONE);
                                bttnAccusa.setVisibility(View.GONE);
                                bttnCampo1.setVisibility(View.GONE);
                                bttnCampo2.setVisibility(View.GONE);
                                bttnCampo3.setVisibility(View.GONE);
                                bttnCampo4.setVisibility(View.GONE);
                                bttnCampo5.setVisibility(View.GONE);
                                bttnCampo6.setVisibility(View.GONE);
                                lblEtiCampo4.setVisibility(View.GONE);
                                lblValoreCampo4.setVisibility(View.GONE);
                                bttnCampo4.setVisibility(View.GONE);
                                lblEtiCampo5.setVisibility(View.GONE);
                                lblValoreCampo5.setVisibility(View.GONE);
                                bttnCampo5.setVisibility(View.GONE);
                                lblEtiCampo6.setVisibility(View.GONE);
                                lblValoreCampo6.setVisibility(View.GONE);
                                bttnCampo6.setVisibility(View.GONE);
                                // An array so the later alert handler can extend the text.
                                final String[] descrizione = {""};
                                img.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("carta_manette", PageGame.this.context));


                                //verifica se hai indovinato il colpevole o no.
                                if (ds.colpevole == sos) {

                                    // The culprit is matched by reference against the dossier's
                                    // culprit.
                                    riquadrospunta.setVisibility(View.GONE);
                                    lblTitolo.setText(context.getString(R.string.esito_caso_riuscito).toUpperCase());
                                    descrizione[0] = context.getString(R.string.esito_caso_riuscito_desc);
                                    if (usaEffSonori) {
                                        mp = MediaPlayer.create(context, R.raw.sospettato_colpevole);
                                        mp.setVolume(0.5f, 0.5f);
                                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {
                                                mp.release();
                                            }
                                        });
                                        mp.start();
                                    }

                                    //aumenta il numero di dossier risolti nel profilo
                                    boolean statoModifica = false;
                                    // Solved dossiers are counted in the profile for both match
                                    // types.
                                    int dossierEsatti = appSettings.getset_integer(context, "dossierEsatti", 0, statoModifica, 0);
                                    //aggiungi +1 al conteggio dossier azzeccati
                                    statoModifica = true;
                                    ++dossierEsatti;
                                    appSettings.getset_integer(context, "dossierEsatti", 0, statoModifica, dossierEsatti);

                                    //aggiorna i contatori delle missioni (solo partite non classificate)
                                    if (partita.partitaClassificata == false) {
                                        statoModifica = false;
                                        // Mission counters only grow in quick matches, with
                                        // thresholds 10, 100 and 250.
                                        int contatoreIniziale = appSettings.getset_integer(context, "contatoreReward1", 0, statoModifica, 0);
                                        int contatore = contatoreIniziale + 1;
                                        statoModifica = true;
                                        appSettings.getset_integer(context, "contatoreReward1", 0, statoModifica, contatore);
                                        //missione 1: soglia dei 10
                                        if (contatore >= 10)
                                            CarrieraReward.verificaEdAggiornaStatoMissione(1, true, context);


                                        statoModifica = false;
                                        // Each counter keeps growing after its threshold, so the
                                        // mission check runs on every later win.
                                        contatore = appSettings.getset_integer(context, "contatoreReward5", 0, statoModifica, 0);
                                        ++contatore;
                                        statoModifica = true;
                                        appSettings.getset_integer(context, "contatoreReward5", 0, statoModifica, contatore);
                                        //missione 5: soglia dei 100
                                        if (contatore >= 100)
                                            CarrieraReward.verificaEdAggiornaStatoMissione(5, true, context);

                                        statoModifica = false;
                                        contatore = appSettings.getset_integer(context, "contatoreReward7", 0, statoModifica, 0);
                                        ++contatore;
                                        statoModifica = true;
                                        appSettings.getset_integer(context, "contatoreReward7", 0, statoModifica, contatore);
                                        //missione 7: soglia dei 250
                                        if (contatore >= 250)
                                            CarrieraReward.verificaEdAggiornaStatoMissione(7, true, context);
                                    }


                                    //  Achievements (trofei)
                                    Achievement.verificaEdAggiornaStatoAchievement(7, context);
                                    Achievement.verificaEdAggiornaStatoAchievement(8, context);
                                    Achievement.verificaEdAggiornaStatoAchievement(9, context);

                                    //cambia il testo nel pulsante continua
                                    bttnContinua.setText(context.getString(R.string.esito_caso_successivo));

                                    //aggiungi gli xp vinti al profilo del detective
                                    int xpTotali;
                                    // XP won is (difficulty + 2) x 2 plus the difficulty:
                                    // difficulty 3 gives 10 + 3 = 13.
                                    xpTotali = (partita.livelloDifficoltà + 2) * 2;
                                    xpTotali += partita.livelloDifficoltà;
                                    CaricaModuli.aggiornaPuntiXP(xpTotali, context);

                                    //aggiorna le label in visualizzazione
                                    lblEtiCampo1.setText("XP");
                                    // The first three fields now show base XP, bonus and total,
                                    // e.g. 10, 3 and 13.
                                    lblValoreCampo1.setText(String.valueOf((partita.livelloDifficoltà + 2) * 2));
                                    lblEtiCampo2.setText("BONUS");
                                    lblValoreCampo2.setText(String.valueOf(partita.livelloDifficoltà));
                                    lblEtiCampo3.setText(context.getString(R.string.totale).toUpperCase());
                                    // After this the solved outcome is queued, and the next case
                                    // starts through onDismiss when the dialog closes.
                                    lblValoreCampo3.setText(String.valueOf(xpTotali));

                                    //gestisci l'esito
                                    listaEsiti.add(tipoEsito.risolto);
                                } else {

                                    //nascondi tutti i campi del corpo centrale dialogSospettato
                                    lblEtiCampo1.setVisibility(View.GONE);
                                    lblValoreCampo1.setVisibility(View.GONE);
                                    bttnCampo1.setVisibility(View.GONE);
                                    lblEtiCampo2.setVisibility(View.GONE);
                                    lblValoreCampo2.setVisibility(View.GONE);
                                    bttnCampo2.setVisibility(View.GONE);
                                    lblEtiCampo3.setVisibility(View.GONE);
                                    lblValoreCampo3.setVisibility(View.GONE);
                                    bttnCampo3.setVisibility(View.GONE);
                                    // A wrong guess hides the clue fields and shows the failure
                                    // text.
                                    descrizione[0] = context.getString(R.string.esito_caso_fallito_desc);
                                    if (usaEffSonori) {
                                        mp = MediaPlayer.create(context, R.raw.sospettato_innocente);
                                        mp.setVolume(0.5f, 0.5f);
                                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {
                                                mp.release();
                                            }
                                        });
                                        mp.start();
                                    }


                                    //gestisci eventi per tentativi
                                    if (tentativiUsati + 1 >= tentativiMAX) {
                                        // Last try (tentativiUsati + 1 reaching tentativiMAX):
                                        // failed is queued before the question, so it stands
                                        // unless the player asks for extra tries.
                                        listaEsiti.add(tipoEsito.fallito);
                                        String msgTitolo = context.getString(R.string.strumento_aiuto_tentativi_titolo);
                                        String giocatore = appSettings.getset_stringa(context, "BT_nomeGiocatore", "", false, "");
                                        String messaggio = context.getString(R.string.tentativi_esauriti_msg_conferma).replace("_NOME_", giocatore);

                                        new AlertDialog.Builder(context)
                                                .setTitle(msgTitolo)
                                                .setMessage(messaggio)
                                                .setPositiveButton(context.getString(R.string.tentativi_esauriti_si), new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int whichButton) {
                                                        // The outcome is replaced after dismiss() and still
                                                        // in time, since the Dialog delivers its dismiss
                                                        // listener through a message posted after this
                                                        // handler returns.
                                                        dialogSospettato.dismiss();
                                                        //sostituisce l'esito con la richiesta di tentativi extra.
                                                        listaEsiti.clear();
                                                        listaEsiti.add(tipoEsito.richiestaTentativiExtra);
                                                    }
                                                })
                                                .setNegativeButton(context.getString(R.string.tentativi_esauriti_no), new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int whichButton) {
                                                        // Declining keeps the failed outcome, names the
                                                        // culprit, counts a wrong dossier, and leaves the
                                                        // dialog open until Continue.
                                                        riquadrospunta.setVisibility(View.GONE);
                                                        String titolo = ds.colpevole.anagrafica.nome.toUpperCase() + " " + ds.colpevole.anagrafica.cognome.toUpperCase();
                                                        descrizione[0] = descrizione[0] + context.getString(R.string.esito_caso_fallito_tentativi_disponibili).replace("_NOME_", titolo);

                                                        lblDescrizione.setText(descrizione[0]);
                                                        //aumenta il numero di dossier sbagliati nel profilo
                                                        boolean statoModifica = false;
                                                        // Wrong dossiers are counted only when the player
                                                        // declines the extra tries.
                                                        int dossierErrati = appSettings.getset_integer(context, "dossierErrati", 0, statoModifica, 0);
                                                        //aggiungi +1 al conteggio dossier sbagliati
                                                        statoModifica = true;
                                                        ++dossierErrati;
                                                        appSettings.getset_integer(context, "dossierErrati", 0, statoModifica, dossierErrati);
                                                    }
                                                })
                                                .setIcon(android.R.drawable.ic_dialog_alert)
                                                .show();
                                    } else
                                        listaEsiti.add(tipoEsito.tentativo);
                                }
                                // The alert does not block, so this runs at once with the base
                                // text; declining later sets a longer text.
                                lblDescrizione.setText(descrizione[0]);
                            }
                        })
                        .setNegativeButton(context.getString(R.string.indagini_msg_no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Declining the accusation changes nothing.
                                dialog.dismiss();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });


        // All listeners are attached before the dialog appears.
        dialogSospettato.show();
    }




    /**
     * Applica un indizio aggiuntivo al sospettato.
     * @param indicaCampo campo da svelare
     * @param indaginiMax num indagini da richiedere
     * @param numeroIndaginiUsate indagini svolte finora
     * @param dialogSospettato view per lo svelamento
     * @param sos sospettato selezionato
     */
    private void applicaIndagine(final int indicaCampo, final int indaginiMax, final int[] numeroIndaginiUsate, final Dialog dialogSospettato, final Sospettato sos) {

        // Reveals one field of the suspect dialog after confirmation, charging one investigation
        // from the shared count; views are looked up again by id in the given dialog.
        Button bttnCampo1 = (Button) dialogSospettato.findViewById(R.id.bttnCampo1);
        Button bttnCampo2 = (Button) dialogSospettato.findViewById(R.id.bttnCampo2);
        Button bttnCampo3 = (Button) dialogSospettato.findViewById(R.id.bttnCampo3);
        Button bttnCampo4 = (Button) dialogSospettato.findViewById(R.id.bttnCampo4);
        Button bttnCampo5 = (Button) dialogSospettato.findViewById(R.id.bttnCampo5);
        Button bttnCampo6 = (Button) dialogSospettato.findViewById(R.id.bttnCampo6);
        Button bttnCampoHobby = (Button) dialogSospettato.findViewById(R.id.bttnCampoHobby);
        Button bttnCampoProfessione = (Button) dialogSospettato.findViewById(R.id.bttnCampoProfessione);

        TextView lblValoreCampo1 = (TextView) dialogSospettato.findViewById(R.id.lblValoreCampo1);
        TextView lblValoreCampo2 = (TextView) dialogSospettato.findViewById(R.id.lblValoreCampo2);
        TextView lblValoreCampo3 = (TextView) dialogSospettato.findViewById(R.id.lblValoreCampo3);
        TextView lblValoreCampo4 = (TextView) dialogSospettato.findViewById(R.id.lblValoreCampo4);
        TextView lblValoreCampo5 = (TextView) dialogSospettato.findViewById(R.id.lblValoreCampo5);
        TextView lblValoreCampo6 = (TextView) dialogSospettato.findViewById(R.id.lblValoreCampo6);
        TextView lblValoreCampoHobby = (TextView) dialogSospettato.findViewById(R.id.lblValoreCampoHobby);
        TextView lblValoreCampoProfessione = (TextView) dialogSospettato.findViewById(R.id.lblValoreCampoProfessione);

        // Create custom dialog object
        String titolo = context.getString(R.string.indagini_scopri_indizio_titolo);
        // The message shows used and maximum investigations through "_NUM1_" and "_NUM2_".
        String messaggio = context.getString(R.string.indagini_scopri_indizio_msg) + " " +
                context.getString(R.string.indagini_spiegazione_utilizzo)
                .replace("_NUM2_", String.valueOf(indaginiMax))
                .replace("_NUM1_", String.valueOf(numeroIndaginiUsate[0]));

        new AlertDialog.Builder(context)
                .setTitle(titolo)
                .setMessage(messaggio)
                .setPositiveButton(context.getString(R.string.indagini_msg_si), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The shared array makes every reveal in one suspect dialog draw from one
                        // count: maximum 3 with 3 used gets the no-investigations offer.
                        if (numeroIndaginiUsate[0] < indaginiMax) {
                            listaIndagini.add(tipoIndagine.indagineSospettato);
                            numeroIndaginiUsate[0]++;
                            switch (indicaCampo) {
                                case 0:
                                    // The button turns invisible but keeps its space, and the
                                    // visible flag on the Indizio keeps the field revealed when
                                    // the dialog reopens.
                                    bttnCampo1.setVisibility(View.INVISIBLE);
                                    lblValoreCampo1.setText(sos.listaIndiziUsati.get(indicaCampo).valore);
                                    //aggiorna il sospettato per le successive aperture
                                    sos.listaIndiziUsati.get(indicaCampo).indizioVisibile = true;
                                    break;
                                case 1:
                                    bttnCampo2.setVisibility(View.INVISIBLE);
                                    lblValoreCampo2.setText(sos.listaIndiziUsati.get(indicaCampo).valore);
                                    //aggiorna il sospettato per le successive aperture
                                    sos.listaIndiziUsati.get(indicaCampo).indizioVisibile = true;
                                    break;
                                case 2:
                                    bttnCampo3.setVisibility(View.INVISIBLE);
                                    lblValoreCampo3.setText(sos.listaIndiziUsati.get(indicaCampo).valore);
                                    //aggiorna il sospettato per le successive aperture
                                    sos.listaIndiziUsati.get(indicaCampo).indizioVisibile = true;
                                    break;
                                case 3:
                                    bttnCampo4.setVisibility(View.INVISIBLE);
                                    lblValoreCampo4.setText(sos.listaIndiziUsati.get(indicaCampo).valore);
                                    //aggiorna il sospettato per le successive aperture
                                    sos.listaIndiziUsati.get(indicaCampo).indizioVisibile = true;
                                    break;
                                case 4:
                                    bttnCampo5.setVisibility(View.INVISIBLE);
                                    lblValoreCampo5.setText(sos.listaIndiziUsati.get(indicaCampo).valore);
                                    //aggiorna il sospettato per le successive aperture
                                    sos.listaIndiziUsati.get(indicaCampo).indizioVisibile = true;
                                    break;
                                case 5:
                                    bttnCampo6.setVisibility(View.INVISIBLE);
                                    lblValoreCampo6.setText(sos.listaIndiziUsati.get(indicaCampo).valore);
                                    //aggiorna il sospettato per le successive aperture
                                    sos.listaIndiziUsati.get(indicaCampo).indizioVisibile = true;
                                    break;
                                case 6:
                                    // Hobby and profession store the visible flag on the suspect's
                                    // own clue objects, so the next opening shows them too.
                                    bttnCampoHobby.setVisibility(View.INVISIBLE);
                                    lblValoreCampoHobby.setText(sos.hobby.valore);
                                    //aggiorna il sospettato per le successive aperture
                                    sos.hobby.indizioVisibile = true;
                                    break;
                                case 7:
                                    // Charged through listaIndagini like the other fields, so
                                    // onDismiss counts it.
                                    bttnCampoProfessione.setVisibility(View.INVISIBLE);
                                    lblValoreCampoProfessione.setText(sos.professione.valore);
                                    //aggiorna il sospettato per le successive aperture
                                    sos.professione.indizioVisibile = true;
                                    break;
                            }
                        }
                        //mostra il messaggio di "indagini non disponibili"
                        else
                            mostraIndaginiNonDisponibili(dialogSospettato);
                    }
                })
                .setNegativeButton(context.getString(R.string.indagini_msg_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }


    /**
     * Visualizza il messaggio con scritto che le indagini sono terminate.
     * @param dialogSospettato dialog attuale da chiudere
     */
    private void mostraIndaginiNonDisponibili(final Dialog dialogSospettato) {
        // Create custom dialog object
        String titolo = context.getString(R.string.indagini_msg_titolo);
        // Offers the helps when no investigation is left: yes closes the given dialog and opens
        // the helps dialog, no closes only this message.
        String messaggio = context.getString(R.string.indagini_msg_nondisponibili);
        new AlertDialog.Builder(context)
                .setTitle(titolo)
                .setMessage(messaggio)
                .setPositiveButton(context.getString(R.string.indagini_msg_si), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Closing first runs onDismiss for that dialog before the helps dialog
                        // appears.
                        dialogSospettato.dismiss();
                        ContentDialogAiuti_Visualizza();
                    }
                })
                .setNegativeButton(context.getString(R.string.indagini_msg_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //non fare nulla. rimani dove sei.
                        dialog.dismiss();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }


    /**
     * Visualizza il messaggio in cui non sono presenti sufficienti XP per richiedere il gadget.
     * @param durata numero xp richiesti dal gadget.
     */
    private void mostraXPNonDisponibili(int durata){
        // Shows the XP needed and owned, e.g. 40 needed and 25 owned, and offers the upgrades
        // page.
        int xpDisponibili = appSettings.getset_integer(this.context, "puntiXP", 0, false, 0);

        //richiesta di acquisto
        String messaggio = context.getString(R.string.dw_xp_non_sufficiente_descrizione).replace("_NUM1_",String.valueOf(durata)).replace("_NUM2_",String.valueOf(xpDisponibili));
        // Not cancelable, so the player must pick one of the two buttons.
        AlertDialog.Builder builder= new AlertDialog.Builder(this.context);
        builder.setTitle(context.getString(R.string.BottomBar_VoceEsperienza));
        builder.setMessage(messaggio)
                .setCancelable(false)
                .setPositiveButton(this.context.getString(R.string.BottomBar_VocePotenziamenti), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        // The upgrades page opens on top, and the game stays open below it.
                        Intent intent = new Intent(context, PagePotenziamenti.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(this.context.getString(R.string.Messaggio_VisitaStore_Acquistami_Cancella), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        //non fare nulla. rimani dove sei.
                        dialog.cancel();
                    }
                })
                .show();
    }


    /**
     * Returns true without adding items, so no menu entries are shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }



}
