/*
 * Runs the game's home screen. It reads the player's saved progress through appSettings to fill
 * the level, league and career bars, and sends each button or menu item to another page, a store
 * link or a dialog. The game buttons go through inizializzaProfilo: if no profile picture is
 * saved, it first shows a dialog that asks for a player name and picture. It then sets
 * pulsantePremuto and either calls selezionaAzione directly or shows an interstitial ad whose
 * close and failure callbacks both call it. onCreate fills the static context, instance and
 * screen-size fields that the other methods read, so it must run first. Dialogs that use this
 * class as their dismiss listener refresh the displayed points when they close, and onResume does
 * the same.
 */
package com.talbeto.detectivewho;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.google.android.ads.nativetemplates.TemplateView;
import com.talbeto.detectivewho.model.droid.Carriera;
import com.talbeto.detectivewho.model.droid.CarrieraCaso;
import com.talbeto.detectivewho.model.droid.Classifica;
import com.talbeto.detectivewho.model.droid.DataBaseBOT;
import com.talbeto.detectivewho.model.droid.Lega;
import com.talbeto.detectivewho.model.droid.Livello;
import com.talbeto.detectivewho.model.droid.Utility;
import com.talbeto.detectivewho.model.droid.tipoPartita;
import com.talbeto.detectivewho.msg.OkDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class MainActivity extends CulturaAppCompatActivity implements DialogInterface.OnDismissListener
{
    /**
     * Set in onCreate. Every dialog here is built on it and every appSettings call in this class
     * except two passes it, so it is null until the activity has been created.
     */
    public static Context context;
    /**
     * Loaded in onCreate from the "privacyConsensoDati" setting, defaulting to 1.
     */
    int privacyDati=1;
    /**
     * Screen size in pixels, filled in onCreate. adattaLinerLayout and adattaLinerLayoutContent
     * divide these values, so before onCreate they are 0 and the computed sizes would be 0.
     */
    public static int widthDisplay, heightDisplay;
    /**
     * Points to the latest created activity and is returned by getInstance; null until onCreate
     * runs.
     */
    private static MainActivity instance;
    /**
     * Chooses what selezionaAzione starts: 0 quick match, 1 ranked match, 2 career; any other
     * value starts nothing. It must be set before gestisciAds, because the ad callback reads it
     * later, when the ad closes or fails.
     */
    public int pulsantePremuto=0;
    /**
     * Pending achievement updates. The getter returns this same list object, so callers see and
     * change the queue that addGgamSubmissionInfo and clearGgamSubmissionInfo work on.
     */
    private List<ggamSubmissionInfo> listAchievementsTobeRequested = new ArrayList<ggamSubmissionInfo>();
    /**
     * Created in onCreate. creoTabelleEspansione_2_0_0 dereferences it, so it must not be called
     * before onCreate.
     */
    private DataBaseBOT db=null;

    public static MainActivity getInstance()
    {
        return instance;
    }

    public DataBaseBOT getDb() {

        return this.db;

    }

    public void addGgamSubmissionInfo(ggamSubmissionInfo info)
    {
        this.listAchievementsTobeRequested.add(info);
    }

    public void clearGgamSubmissionInfo()
    {
        this.listAchievementsTobeRequested.clear();
    }

    public List<ggamSubmissionInfo> getListAchievementsTobeRequested()
    {
        return this.listAchievementsTobeRequested;
    }

    /**
     * One queued achievement update: the achievement name, whether it counts steps, and how many
     * steps to add.
     */
    public static class ggamSubmissionInfo {
        String name;    // Nome dell'achievements
        boolean isStepBased;  // Dice se l'achievements è a steps
        int numsteps;   // Numero di steps da aggiungere all'achievements

        public ggamSubmissionInfo(String name, boolean isStepBased, int numsteps)
        {
            this.name = name;
            this.isStepBased = isStepBased;
            this.numsteps = numsteps;
        }

    }

    /**
     * Sets up the screen in a set order. The layout is set before any findViewById, instance and
     * context are set before the title reads appSettings through MainActivity.context, and the
     * display size is stored before adattaLinerLayout uses it. The theme must provide a support
     * action bar, because the bar is used without a null check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.instance = this;
        MainActivity.context=this;
        this.db=new DataBaseBOT(getApplicationContext());

        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        // The title is an HTML font tag that wraps the app name. The name comes from the
        // "Droide_Nome" setting, with "Detective Who" as the default. Passing false as the fourth
        // argument only reads the setting; passing true, as the profile dialog does, writes the
        // last argument.
        actionBar.setTitle(Html.fromHtml("<font color=\"2131034124\">" + appSettings.getset_stringa(MainActivity.context, "Droide_Nome", "Detective Who",false,"") + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Display display = getWindowManager().getDefaultDisplay();
        Point sizeDisplay = new Point();
        display.getSize(sizeDisplay);
        widthDisplay = sizeDisplay.x;
        heightDisplay = sizeDisplay.y;
        privacyDati=appSettings.getset_integer(MainActivity.this, "privacyConsensoDati", 1, false, 0);
        // Makes the profile-image box on the home screen a square sized from the smaller screen
        // side.
        adattaLinerLayout((LinearLayout)findViewById(R.id.layoutImgProfilo));
        // Must come after setContentView, because caricaParametri can call
        // aggiornaPuntiVisualizzati, which looks up views in this layout.
        caricaParametri();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Each id is tested in its own if and not an else-if chain. Menu ids are distinct, so at
        // most one branch runs, and every item then reaches the superclass, whose return value is
        // returned.
        int id = item.getItemId();
        if (id == R.id.voceInfo)
        {
            Intent activityInfo = new Intent(this, PageInfo.class);
            startActivity(activityInfo);
        }
        if (id == R.id.voceVotoSupporto)
        {
            // The market: scheme is handled by an installed store app. If none exists,
            // startActivity throws ActivityNotFoundException and the catch opens the same page as
            // a web URL. NO_HISTORY keeps the launched activity off the back stack once the user
            // leaves it.
            Uri uri = Uri.parse("market://details?id="+MainActivity.context.getPackageName());
            Intent IntentoPlay = new Intent(Intent.ACTION_VIEW, uri);
            IntentoPlay.setFlags(IntentoPlay.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
            try {
                startActivity(IntentoPlay);
            }
            catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+MainActivity.context.getPackageName())));
            }
        }
        if (id == R.id.voceFreeXP)
        {
            Intent activityFreeXP = new Intent(this, PageFreeXP.class);
            startActivity(activityFreeXP);
        }
        if (id == R.id.voceMessaggio)
        {
            // The launch counter and the uppercase language code are passed to AutoPromote with
            // the placement tag "T0". The close callback here does nothing, unlike the ranking
            // button, which continues to the ranking on close.
            int numeroAvvii=appSettings.getset_integer(MainActivity.context,"numeroAvviiDataBot",0,false,0);
            String linguaAttuale=CulturaManager.getCurrentLanguageCode(this).toUpperCase();
            // go receives the package to promote and opens its store page, with the same web
            // fallback as the rating item.
            AutoPromote.getInstance().showpopup(this, numeroAvvii, "T0",linguaAttuale, new AutopromotePopup.PopupAutopromotionListener()
            {
                @Override
                public void close() {}
                @Override
                public void go(String packageName)
                {
                    Uri uri = Uri.parse("market://details?id=" + packageName);
                    Intent IntentoPlay = new Intent(Intent.ACTION_VIEW, uri);
                    IntentoPlay.setFlags(IntentoPlay.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);

                    try {
                        startActivity(IntentoPlay);
                    }
                    catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                    }
                }
            });
        }
        if (id == R.id.voceRoboBot)
        {
            // Opens the developer's store page, with a web fallback if no app handles the market:
            // link.
            Uri uri = Uri.parse("market://dev?id=DEVELOPER_ID");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
            try {
                startActivity(intent);
            }
            catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
            }
        }
        if (id == R.id.voceEsperienza)
        {
            Intent activityXP = new Intent(this, PageXP.class);
            startActivity(activityXP);
        }
        if (id == R.id.vocePotenziamenti)
        {
            Intent activityPotenziamenti = new Intent(this, PagePotenziamenti.class);
            startActivity(activityPotenziamenti);
        }
        if (id == R.id.voceConfigurazione)
        {
            Intent activityConfigurazione = new Intent(this, configurazione.class);
            startActivity(activityConfigurazione);
        }
        if (id == R.id.voceAiuto)
        {
            // One OK dialog shows both help texts, the home-screen one and the game-screen one,
            // joined by a blank line.
            OkDialog.getMessaggioPulsanteOK(this,"", context.getString(R.string.msg_aiuto_schermata_iniziale) + "\n\n" + context.getString(R.string.msg_aiuto_schermata_gioco)).show();
        }
        if (id == R.id.vocePolicy)
        {
            Intent activityInfo = new Intent(this, PagePrivacy.class);
            startActivity(activityInfo);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true only when an active network exists and is connected or still connecting. A null
     * network info means no network, and the method then returns false without calling anything on
     * it.
     */
    private boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    // Square side: the smaller screen dimension divided by 2.5
    public static void adattaLinerLayout(LinearLayout layout)
    {
        // Example: on a 1080×2340 screen the smaller side is 1080, so the square side is
        // (int)(1080 / 2.5) = 432 pixels.
        double dimensioneSchermo=widthDisplay>MainActivity.heightDisplay?MainActivity.heightDisplay:widthDisplay;
        int dimensione1=(int)(dimensioneSchermo/2.5);
        layout.getLayoutParams().width=dimensione1;
        layout.getLayoutParams().height=dimensione1;
        layout.requestLayout();
    }

    /**
     * Shared by the promotion and follow-us dialogs; each of these overwrites it. Their click
     * handlers read this field when clicked, so they dismiss whichever dialog was stored last. The
     * profile dialog uses its own local variable instead.
     */
    public static Dialog dialog;
    /**
     * Store link for the offline promotion dialog. It is set by the switch below and read by the
     * download button when clicked.
     */
    public static String url_promo = "";
    @Override
    public void onDismiss(DialogInterface dialogInterface)
    {
        aggiornaPuntiVisualizzati();
    }

    /**
     * Shows a promotion page inside a WebView with JavaScript enabled. The exit button dismisses
     * the dialog, which in turn refreshes the points through onDismiss.
     */
    public void ContentDialogPromozioneBots_Visualizza()
    {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.contentdialog_promoweb);
        dialog.setTitle("Sample Games");
        dialog.setOnDismissListener(this);
        WebView myWebView = (WebView) dialog.findViewById(R.id.webview);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.loadUrl("https://www.samplegames.example/promo-app-playstore.html");
        Button bttnEsci=(Button)dialog.findViewById(R.id.bttnEsci);
        bttnEsci.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds the promotion dialog from local resources, with no WebView. Its content box is set to
     * the screen height divided by 1.2.
     */
    public void ContentDialogPromozioneBots_Visualizza_NoInternet()
    {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.contentdialog_promo);
        dialog.setTitle("Sample Games");
        dialog.setOnDismissListener(this);
        adattaLinerLayoutContent((LinearLayout)dialog.findViewById(R.id.contenitoreEsito),1.2);
        Button bttnDownload=(Button)dialog.findViewById(R.id.bttnDownload);
        Button bttnNo=(Button)dialog.findViewById(R.id.bttnNo);
        TextView lblTitolo=(TextView)dialog.findViewById(R.id.lblTitolo);
        TextView lblDescrizione=(TextView)dialog.findViewById(R.id.lblDescrizione);
        ImageView imageView=(ImageView)dialog.findViewById(R.id.img);
        // Joda-Time DateTime for the current moment in the default time zone. Only the day of the
        // month decides the choice below; the month is read but not used.
        DateTime oggi = new DateTime();
        int giornoCorrente=oggi.getDayOfMonth();
        int meseCorrente=oggi.getMonthOfYear();
        int mesePromo=1;
        // Before the 20th of the month the medieval game is promoted, afterwards the sci-fi one
        if(giornoCorrente<20) mesePromo=18; else mesePromo=19;
        // Each filled case sets the title, the button text, the description, url_promo and the
        // image. Cases that only break leave the layout's default texts and keep url_promo from a
        // previous call, or "" on the first call.
        switch (mesePromo)
        {
            case 1 : break;
            case 2:
                lblTitolo.setText("HackBot");
                bttnDownload.setText("Download HackBot");
                lblDescrizione.setText(context.getString(R.string.RoboBot_HackBot_desc));
                url_promo="market://details?id=com.talbeto.hackbot";
                imageView.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("hackbot", context));
                break;
            case 3: break;
            case 4:
                lblTitolo.setText("AstroBot");
                bttnDownload.setText("Download AstroBot");
                lblDescrizione.setText(context.getString(R.string.RoboBot_AstroBot_desc));
                url_promo="market://details?id=com.talbeto.astrobot";
                imageView.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("astrobot", context));
                break;
            case 5:
                lblTitolo.setText("LoveBot");
                bttnDownload.setText("Download LoveBot");
                lblDescrizione.setText(context.getString(R.string.RoboBot_LoveBot_desc));
                url_promo="market://details?id=com.talbeto.lovebot";
                imageView.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("lovebot", context));
                break;
            case 7:
                lblTitolo.setText("ChatBot");
                bttnDownload.setText("Download ChatBot");
                lblDescrizione.setText(context.getString(R.string.RoboBot_ChatBot_desc));
                url_promo="market://details?id=com.talbeto.chatbot";
                imageView.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("chatbot", context));
                break;
            case 8:
                lblTitolo.setText("MathBot");
                bttnDownload.setText("Download MathBot");
                lblDescrizione.setText(context.getString(R.string.RoboBot_MathBot_desc));
                url_promo="market://details?id=com.talbeto.mathbot";
                imageView.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("mathbot", context));
                break;
            case 9:
                lblTitolo.setText("AgeBot");
                bttnDownload.setText("Download AgeBot");
                lblDescrizione.setText(context.getString(R.string.RoboBot_AgeBot_desc));
                url_promo="market://details?id=com.talbeto.agebot";
                imageView.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("agebot", context));
                break;
            case 10:
                lblTitolo.setText("BoyBot");
                bttnDownload.setText("Download BoyBot");
                lblDescrizione.setText(context.getString(R.string.RoboBot_BoyBot_desc));
                url_promo="market://details?id=com.talbeto.boybot";
                imageView.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("boybot", context));
                break;
            case 11: break;
            case 12: break;
            case 18: // Medievale
                lblTitolo.setText("Age of Dynasties");
                bttnDownload.setText("Download Age of Dynasties");
                lblDescrizione.setText(context.getString(R.string.RoboBot_MedievalDynasty_desc));
                url_promo="market://details?id=com.talbeto.medievaldynasty";
                imageView.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("medievaldynasty", context));
                break;
            case 19: // Sci-Fi
                lblTitolo.setText("Galactic Emperor");
                bttnDownload.setText("Download Galactic Emperor");
                lblDescrizione.setText(context.getString(R.string.RoboBot_GalacticEmperor_desc));
                url_promo="market://details?id=com.talbeto.galacticemperor";
                imageView.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("galacticemperor", context));
                break;
        }
        bttnNo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
        // The link used is whatever url_promo holds when the button is pressed. The dialog is
        // dismissed after the intent starts.
        bttnDownload.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(url_promo));
                startActivity(browserIntent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Runs the action that pulsantePremuto selects. For both match types, the static
     * PageGame.tipPartita is set before PageGame is started, so the new page is launched with the
     * chosen match type already stored.
     */
    private void selezionaAzione()
    {
        switch (pulsantePremuto)
        {
            case 0 :  // Partita Rapida
                PageGame.tipPartita= tipoPartita.rapida;
                Intent activityGioco = new Intent(this, PageGame.class);
                startActivity(activityGioco);
                break;
            case 1 : // Partita Classificata
                PageGame.tipPartita= tipoPartita.classificata;
                Intent activityGioco_1 = new Intent(this, PageGame.class);
                startActivity(activityGioco_1);
                break;
            case 2 : // Carriera
                Intent activityCarriera_1 = new Intent(this, PageCarriera.class);
                startActivity(activityCarriera_1);
                break;
        }
    }

    /**
     * Both ad callbacks call selezionaAzione, so the chosen page opens whether the interstitial
     * was shown and closed or failed to show. The ad only delays the navigation.
     */
    private void gestisciAds()
    {
        MyApplication myApplication = ((MyApplication) getApplication());
        myApplication.interstitialGoogleAd_Show(this, new AMob.AdMobInterstitialListener() {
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
     * Despite its name, this handler opens PageIndovina.
     */
    public void bttnCarriera_Click(View v)
    {
        Intent activityRobot = new Intent(this, PageIndovina.class);
        startActivity(activityRobot);
    }

    /**
     * Same store-then-web fallback as the developer-page menu item.
     */
    public void bttnAltro_Click(View v)
    {
        Uri uri = Uri.parse("market://dev?id=DEVELOPER_ID");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
        }
    }

    public void bttnAiuto_Click(View v)
    {
        OkDialog.getMessaggioPulsanteOK(this,"", context.getString(R.string.dw_msg_aiuto_schermata_iniziale)).show();
    }

    /**
     * Prepares the cases, then goes through the profile check with type 3 (career).
     */
    public void bttnGioca_Click(View v)
    {
        inizializzaCasi();
        this.inizializzaProfilo(3);
    }

    /**
     * Builds one CarrieraCaso for each character index from 1 to PERSONAGGI_DISPONIBILI(), for
     * example 1..5 when that value is 5. The index is passed as both the first and the second
     * argument, and the last two numbers are 0. No reference is kept, so any effect comes from the
     * CarrieraCaso constructor itself.
     */
    private void inizializzaCasi()
    {
        for(int i=1;i<Parametri.PERSONAGGI_DISPONIBILI()+1;i++)
        {
            CarrieraCaso carrieraCaso = new CarrieraCaso(i, i, 0, 0, context);
        }
    }

    public void bttnPartitaRapida_Click(View v)
    {
        // Type 1 is the quick match.
        this.inizializzaProfilo(1);
    }

    public void bttnPartitaClassificata_Click(View v)
    {
        // Ranked matches need level 2 or higher. For level 1 only the tip dialog is shown.
        // inizializzaProfilo repeats the same check.
        int livello=appSettings.getset_integer(MainActivity.context,"livello",1,false,0);
        if(livello<2)
        {
            OkDialog.getMessaggioPulsanteOK(MainActivity.context,MainActivity.context.getString(R.string.lega_titolo),  MainActivity.context.getString(R.string.tip_10)).show();
        }
        else this.inizializzaProfilo(2);
    }

    public void bttnStatistiche_Click(View v)
    {
        Intent activityStatistiche = new Intent(this, PageStatistiche.class);
        startActivity(activityStatistiche);
    }

    public void bttnAchievements_Click(View v)
    {
        Intent intent=new Intent(this, PageAchievements.class);
        startActivity(intent);
    }

    public void bttnClassifica_Click(View v)
    {
        // showpopup returns whether it showed a popup. If it did, the listener decides what
        // follows: closing it leads to the ranking, while go opens the promoted app's store page
        // instead.
        int numeroAvvii=appSettings.getset_integer(MainActivity.context,"numeroAvviiDataBot",0,false,0);
        String linguaAttuale=CulturaManager.getCurrentLanguageCode(this).toUpperCase();
        boolean result=AutoPromote.getInstance().showpopup(this, numeroAvvii, "T1",linguaAttuale, new AutopromotePopup.PopupAutopromotionListener() {
            @Override
            public void close() {
                showClassifica();
            }

            @Override
            public void go(String packageName) {
                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intent IntentoPlay = new Intent(Intent.ACTION_VIEW, uri);
                IntentoPlay.setFlags(IntentoPlay.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);

                try {
                    startActivity(IntentoPlay);
                }
                catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
        // No popup shown: go straight to the ranking
        if(!result) showClassifica();
    }

    /**
     * Opens the ranking only if a player name is saved. With an empty name only a short toast
     * appears, and the user must first fill in the profile dialog.
     */
    public void showClassifica()
    {
        String nomeHacker=appSettings.getset_stringa(getApplicationContext(),"BT_nomeGiocatore","",false,"");

        if(nomeHacker.equals(""))
            Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.HF_MessaggioNessunNomeHacker), Toast.LENGTH_SHORT).show();
        else
        {
            Intent intent=new Intent(this, PageClassifica.class);
            startActivity(intent);
        }

    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Refreshes the values each time the screen comes back, for example after a match has
        // changed the saved points.
        this.aggiornaPuntiVisualizzati();
    }

    /**
     * Checks the stored scores for the ranking first. The static SplashScreen.primoAvvioEffettuato
     * flag makes the display refresh in this method run only once per process; later refreshes
     * come from onResume and onDismiss.
     */
    private void caricaParametri()
    {
        Classifica classifica = new Classifica(MainActivity.context);
        classifica.verificaInserimentoPunteggi();
        if( SplashScreen.primoAvvioEffettuato==false)
        {
            SplashScreen.primoAvvioEffettuato=true;
            // Reads the stored launch counter.
            int numeroAvvii = appSettings.getset_integer(MainActivity.context, "numeroAvviiDataBot", 0, false, 0); // Recupera dalla memoria
            aggiornaPuntiVisualizzati();
        }
    }

    /**
     * Reads level, league, career, XP, name and profile picture from the settings and writes them
     * into the home-screen views. It uses findViewById on the activity layout, so it works only
     * after setContentView.
     */
    public void aggiornaPuntiVisualizzati()
    {
        TextView lblLivello=(TextView)findViewById(R.id.lblLivelloValore);
        TextView lblLega=(TextView)findViewById(R.id.lblLeagueValore);
        TextView lblCarriera=(TextView)findViewById(R.id.lblCarrieraValore);
        TextView lblXP=(TextView)findViewById(R.id.lblXP);
        ProgressBar progressBarLivello=(ProgressBar)findViewById(R.id.progressBarLivello);
        ProgressBar progressBarRank=(ProgressBar)findViewById(R.id.progressBarRank);
        ProgressBar progressBarCarriera=(ProgressBar)findViewById(R.id.progressBarCarriera);
        int livello=appSettings.getset_integer(MainActivity.context, "livello", 1, false, 0);
        int livelloPunteggio=appSettings.getset_integer(MainActivity.context, "livelloPunteggio", 0, false, 0);
        lblLivello.setText(String.valueOf(livello));
        // getDatiLivello is called twice with the same score. Index 1 is used as the start of the
        // current level band and index 2 as its end.
        int partenza=Livello.getDatiLivello(livelloPunteggio)[1];
        int fine=Livello.getDatiLivello(livelloPunteggio)[2];
        // The bar shows the position inside the current band as a percentage. Example: score 150
        // in a band from 100 to 200 gives (150-100)/(200-100) = 0.5, and the bar is set to 50.
        double valoreProgress=(double)(livelloPunteggio-partenza)/(double)(fine-partenza);
        int valoreProgressBar=(int)(valoreProgress*100);
        progressBarLivello.setProgress(valoreProgressBar);
        int rank=appSettings.getset_integer(MainActivity.context, "rank", 1, false, 0);
        int rankPunteggio=appSettings.getset_integer(MainActivity.context, "rankPunteggio", 0, false, 0);
        // Same percentage calculation as for the level, using the league score and the band
        // returned by Lega.getDatiRank.
        int partenza_rank=Lega.getDatiRank(rankPunteggio)[1];
        int fine_rank=Lega.getDatiRank(rankPunteggio)[2];
        double valoreProgress_rank=(double)(rankPunteggio-partenza_rank)/(double)(fine_rank-partenza_rank);
        int valoreProgressBar_rank=(int)(valoreProgress_rank*100);
        progressBarRank.setProgress(valoreProgressBar_rank);
        lblLega.setText(Lega.getNomeLega(rank, MainActivity.context));
        // A new Carriera is built on every refresh, and its progresso and casiDisponibili are read
        // from that object.
        Carriera carriera=new Carriera(MainActivity.context);
        double valoreProgressBar_carriera=carriera.progresso;
        int casiDisponibili=carriera.casiDisponibili;
        progressBarCarriera.setProgress((int)valoreProgressBar_carriera);
        // %02d pads to at least two digits, so 7 is shown as "07 %". Locale.US keeps the digits in
        // ASCII whatever the device language.
        lblCarriera.setText(String.format(Locale.US, "%02d",carriera.progresso)+" %");
        TextView lblNomeHacker=(TextView)findViewById(R.id.lblNomeHacker);
        lblNomeHacker.setText(appSettings.getset_stringa(MainActivity.context,"BT_nomeGiocatore","",false,""));
        lblXP.setText((String.valueOf(appSettings.getset_integer(MainActivity.context, "puntiXP", 0, false, 0)))+" XP");
        // 0 means no picture has been chosen yet, so the layout's default image is left in place.
        // Otherwise the drawable named "profilo_" followed by the number is loaded, for example
        // profilo_4.
        int img=appSettings.getset_integer(MainActivity.context, "Profilo_Immagine", 0, false, 0);
        ImageView imageView = (ImageView) findViewById(R.id.imgProfilo);
        if(img!=0) imageView.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("profilo_" + String.valueOf(img), MainActivity.context));
    }

    /**
     * tipoInizializzazione is 0 for editing the profile only, 1 for a quick match, 2 for a ranked
     * match and 3 for career. With no saved picture, or with type 0, the profile dialog opens
     * first and the game flow continues from its confirm button. Otherwise the flow starts here.
     */
    private void inizializzaProfilo(int tipoInizializzazione)
    {
        int img=appSettings.getset_integer(MainActivity.context, "Profilo_Immagine",0, false, 0);
        int livello=appSettings.getset_integer(MainActivity.context, "livello",1, false, 0);
        // The statements use CREATE TABLE IF NOT EXISTS, so calling this on every game start only
        // creates the tables the first time.
        creoTabelleEspansione_2_0_0();
        // This always passes true, so the dialog opens empty with the continue button. The saved
        // name and picture are not preloaded.
        if(img==0 || tipoInizializzazione==0) this.ContentDialogProfilo_Visualizza(true, tipoInizializzazione);
        else {
            if(tipoInizializzazione==2)  // Partita Classificata
            {
                if(livello<2) {
                    OkDialog.getMessaggioPulsanteOK(MainActivity.context,MainActivity.context.getString(R.string.lega_titolo),  MainActivity.context.getString(R.string.tip_10)).show();
                }
                else
                {
                    pulsantePremuto=1; // Partita Classificata
                    gestisciAds();
                }
            }
            else
            {
                if(tipoInizializzazione==1) // Partita Rapida
                {
                    pulsantePremuto=0;
                    gestisciAds();
                }
                else
                {
                    if(tipoInizializzazione==3)  // Carriera
                    {
                        // Career opens directly here with no interstitial. In the profile dialog
                        // the same choice goes through gestisciAds.
                        pulsantePremuto=2;
                        selezionaAzione();
                    }
                }
            }
        }
    }

    /**
     * visualizzaContent true starts a new profile at picture 1 with the continue button. False
     * preloads the saved picture and name and shows the save button instead. The dialog is local
     * and final, so its buttons always dismiss this dialog and not the static field.
     */
    public void ContentDialogProfilo_Visualizza(boolean visualizzaContent, int tipoInizializzazione)
    {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.contentdialog_profilo);
        dialog.setTitle("Detective CrimeBot");
        dialog.setOnDismissListener(this);
        adattaLinerLayoutContent((LinearLayout)dialog.findViewById(R.id.contenitoreDinastia),1.3);
        final EditText txtNome=(EditText)dialog.findViewById(R.id.txtNome);
        Button bttnContinua=(Button)dialog.findViewById(R.id.bttnContinua);
        Button bttnEsci=(Button)dialog.findViewById(R.id.bttnEsci);
        Button bttnCambiaImmagine=(Button)dialog.findViewById(R.id.bttnCambiaImmagine);
        ImageView imgProfilo=(ImageView)dialog.findViewById(R.id.imgProfilo);
        TextView lblDescrizioneImg=(TextView)dialog.findViewById(R.id.lblDescrizioneImg);
        TextView lblNumImg=(TextView)dialog.findViewById(R.id.lblNumImg);
        // A one-element array so the anonymous listeners can change the picture number; a captured
        // local must be effectively final.
        final int[] numImg={1};
        if(visualizzaContent)
            bttnContinua.setText(context.getString(R.string.pulsante_continua));
        else
        {
            numImg[0]=appSettings.getset_integer(MainActivity.context, "Profilo_Immagine", 0, false, 0);
            txtNome.setText(appSettings.getset_stringa(MainActivity.context, "BT_nomeGiocatore", "", false, ""));
            bttnContinua.setText(context.getString(R.string.eti_pulsante_salva));
        }
        // A saved number above the available count wraps to 1. A saved 0 is kept, so the confirm
        // button keeps rejecting until the change-picture button is pressed.
        if(numImg[0]>Parametri.NUM_IMG_PROFILO()) numImg[0]=1;
        lblNumImg.setText(String.valueOf(numImg[0]) + "/" + String.valueOf(Parametri.NUM_IMG_PROFILO()));
        imgProfilo.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("profilo_"+String.valueOf(numImg[0]), MainActivity.context));
        bttnEsci.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        bttnContinua.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The name is stored in uppercase. It must have at least 3 characters and a
                // picture must be chosen; otherwise a toast shows the message with _NUM_ replaced
                // by 3. Example: "ab" is rejected, while "bob" is saved as "BOB".
                String nomeImmesso=txtNome.getText().toString().toUpperCase();
                if(nomeImmesso.equals("") || numImg[0]==0 || nomeImmesso.length()<3) Toast.makeText(context, context.getString(R.string.eti_profilo_nome_msg).replace("_NUM_","3"), Toast.LENGTH_LONG).show();
                else
                {
                    // true means write, so these two calls save the name and the picture number.
                    appSettings.getset_stringa(MainActivity.context, "BT_nomeGiocatore", "", true, nomeImmesso);
                    appSettings.getset_integer(MainActivity.context, "Profilo_Immagine", 0, true, numImg[0]);
                    // Dismissing calls onDismiss, which redraws the home screen with the new name
                    // and picture before the chosen game flow starts.
                    dialog.dismiss();
                    // Type 0 only saves the profile. Types 3, 2 and anything else set
                    // pulsantePremuto to 2, 1 or 0 and pass through the interstitial.
                    if(tipoInizializzazione!=0)
                    {
                        if(tipoInizializzazione==3)  // Carriera
                        {
                            pulsantePremuto=2;
                            gestisciAds();
                        }
                        else
                        {
                            if(tipoInizializzazione==2)
                            {
                                pulsantePremuto=1;  // Partita Classificata
                                gestisciAds();
                            }
                            else   // Partita Rapida
                            {
                                pulsantePremuto=0;
                                gestisciAds();
                            }

                        }
                    }
                }
            }
        });
        bttnCambiaImmagine.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Cycles through the pictures. Example with 12 pictures: from 12 the value becomes
                // 13, then wraps to 1. The counter label and the image update at once.
                numImg[0]++;
                if(numImg[0]>Parametri.NUM_IMG_PROFILO()) numImg[0]=1;
                lblNumImg.setText(String.valueOf(numImg[0])+"/"+ String.valueOf(Parametri.NUM_IMG_PROFILO()));
                imgProfilo.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("profilo_"+String.valueOf(numImg[0]), MainActivity.context));
            }
        });
        dialog.show();
    }

    public void bttnNovita_Click(View v)
    {
        ContentDialogSeguici_Visualizza();
    }

    /**
     * Shows the follow-us dialog with fixed title, subtitle and site texts. Each social button
     * opens the URL held in a static field of SplashScreen, read when the button is pressed.
     */
    public void ContentDialogSeguici_Visualizza()
    {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.contentdialog_seguici);
        dialog.setTitle("Sample Games");
        dialog.setOnDismissListener(this);
        adattaLinerLayoutContent((LinearLayout)dialog.findViewById(R.id.contenitoreEsito),1.2);
        Button bttnEsci=(Button)dialog.findViewById(R.id.bttnEsci);
        Button bttnFacebook=(Button)dialog.findViewById(R.id.bttnFacebook);
        Button bttnInstagram=(Button)dialog.findViewById(R.id.bttnInstagram);
        Button bttnTikTok=(Button)dialog.findViewById(R.id.bttnTikTok);
        Button bttnTwitter=(Button)dialog.findViewById(R.id.bttnTwitter);
        Button bttnYouTube=(Button)dialog.findViewById(R.id.bttnYouTube);
        TextView lblTitolo=(TextView)dialog.findViewById(R.id.lblTitolo);
        TextView lblSottoTitolo=(TextView)dialog.findViewById(R.id.lblSottoTitolo);
        TextView lblSitoWeb=(TextView)dialog.findViewById(R.id.lblSitoWeb);
        lblTitolo.setText("DETECTIVE WHO");
        lblSottoTitolo.setText("1.0 Time Travel");
        lblSitoWeb.setText("www.samplegames.example");
        bttnEsci.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        bttnFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SplashScreen.url_facebook));
                startActivity(intent);
            }
        });
        bttnInstagram.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SplashScreen.url_instagram));
                startActivity(intent);
            }
        });
        // This listener has an empty body, so pressing this button does nothing.
        bttnTikTok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
            }
        });
        bttnTwitter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SplashScreen.url_twitter));
                startActivity(intent);
            }
        });
        bttnYouTube.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SplashScreen.url_youtube));
                startActivity(intent);
            }
        });
        lblSitoWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SplashScreen.url_sitoweb));
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Changes only the height, to the screen height divided by the coefficient. Example: 2340 /
     * 1.2 = 1950 pixels. The width keeps its layout value.
     */
    public void adattaLinerLayoutContent(LinearLayout layout, double coefficiente)
    {
        int dimensione=(int)((double)heightDisplay/coefficiente);
        layout.getLayoutParams().height=dimensione;
        layout.requestLayout();
    }

    /**
     * Adds two tables to the database if they are missing. inizializzaProfilo calls this before
     * any game page can open, so those pages start with both tables in place.
     */
    private void creoTabelleEspansione_2_0_0()
    {
        this.db.getWritableDb().execSQL("CREATE TABLE IF NOT EXISTS TB_Dati_Achievements(id INTEGER PRIMARY KEY,codice INTEGER,nome TEXT,dinastia TEXT,data TEXT,parametro_1 INTEGER,parametro_2 INTEGER,parametro_3 INTEGER)");
        this.db.getWritableDb().execSQL("CREATE TABLE IF NOT EXISTS TB_Dati_Carriera_Elementi(id INTEGER PRIMARY KEY,tipo_entita TEXT,codice INTEGER,livello INTEGER,nome TEXT,durata INTEGER,id_soggetto_1 INTEGER,id_soggetto_2 INTEGER,parametro_1 INTEGER,parametro_2 INTEGER,parametro_3 INTEGER,data TEXT)");
    }

    /**
     * Replaces the normal back action with an exit confirmation. setCancelable(false) means only
     * the two buttons close the dialog. A native ad is placed into the dialog's template view
     * after the dialog is shown.
     */
    @Override
    public void onBackPressed()
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        final LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.contentdialog_exit, null);
        int profilo=appSettings.getset_integer(this, "Profilo_Immagine", 0, false, 0);
        final ImageView imgExitProfilo= (ImageView)alertLayout.findViewById(R.id.imgExitProfilo);
        // A profile picture number above 0 replaces the default image in the exit dialog; 0 keeps
        // the default.
        if(profilo > 0) imgExitProfilo.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("profilo_"+String.valueOf(profilo), context));
        alert.setView(alertLayout);
        final AlertDialog dialog = alert.create();
        dialog.show();
        Button buttonYes = (Button) alertLayout.findViewById(R.id.bttnExitYes);
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
                MyApplication myApplication = ((MyApplication) getApplication());
                myApplication.nativeGoogleAd_onDestroy();
                // Ends the whole process, not only this activity. It runs after the native ad is
                // released, and static fields such as SplashScreen.primoAvvioEffettuato start
                // fresh on the next launch.
                System.exit(0);
            }
        });
        Button buttonNo = (Button) alertLayout.findViewById(R.id.bttnExitNo);
        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
        TemplateView template = (TemplateView) alertLayout.findViewById(R.id.nativeTemplate_exit);
        MyApplication myApplication = ((MyApplication) getApplication());
        myApplication.nativeGoogleAd_Show(template);
    }



}
