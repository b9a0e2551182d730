/*
 * Runs one case of a suspect-elimination game: it loads the case picked by an intent code, builds
 * five fixed scenes and moves through them as the player taps list choices. Each choice carries a
 * tipoScelta that the listener set in caricaScelte dispatches on, changing the shared scene index,
 * the lists of asked questions and eliminated suspects, and which panel is shown. Asking a
 * question drops every suspect missing from that answer's remaining faces; once the case's
 * question allowance is spent, the surviving suspects become accusation choices, followed by a
 * confirmation scene and then a solved or unsolved scene. XP and level are kept in appSettings and
 * change on a solve, a paid retry, a paid solution or a rewarded video, while the case outcome is
 * written to the career database. Leaving shows an interstitial ad and then returns to the career
 * page, and the soundtrack is released on pause, stop, destroy and back.
 */
package com.talbeto.detectivewho;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.talbeto.detectivewho.adapter.adapterSelezioneAzione;
import com.talbeto.detectivewho.adapter.adapterSelezioneFaccia;
import com.talbeto.detectivewho.model.droid.Achievement;
import com.talbeto.detectivewho.model.droid.Carriera;
import com.talbeto.detectivewho.model.droid.CarrieraCaso;
import com.talbeto.detectivewho.model.droid.CartaDossier;
import com.talbeto.detectivewho.model.droid.DataBaseBOT;
import com.talbeto.detectivewho.model.droid.DatiCarrieraElementi;
import com.talbeto.detectivewho.model.droid.Dossier;
import com.talbeto.detectivewho.model.droid.HorizontalListView;
import com.talbeto.detectivewho.model.droid.Scelta;
import com.talbeto.detectivewho.model.droid.Scena;
import com.talbeto.detectivewho.model.droid.Sospettato;
import com.talbeto.detectivewho.model.droid.Utility;
import com.talbeto.detectivewho.model.droid.tipoElementoCarriera;
import com.talbeto.detectivewho.model.droid.tipoScelta;
import com.talbeto.detectivewho.msg.OkDialog;

import java.util.ArrayList;

/**
 * Registers itself as the dismiss listener of the suspect dialog, so onDismiss at the end of the
 * class receives that dialog's dismissal.
 */
public class PageIndovina extends CulturaAppCompatActivity
 implements DialogInterface.OnDismissListener {
	
	/**
	 * Set to this activity in onCreate and used as the Context for every resource lookup, dialog
	 * and settings call in the class.
	 */
	public Context context;
	/**
	 * Pixel sizes of the default display, read once in onCreate; every panel, image and dialog
	 * size here is derived from them.
	 */
	public int heightDisplay;
	public int widthDisplay;

	/**
	 * Indexed by indScenaCorrente, and the order is fixed: 0 intro, 1 questions, 2 confirm
	 * accusation, 3 solved, 4 unsolved. The jumps in caricaScelte (+1, +2) and mostraSoluzione (3)
	 * depend on that order.
	 */
	public ArrayList<Scena> listaScene;	
	/**
	 * Holds the most recent sound-effect player; each one releases itself when it completes.
	 */
	MediaPlayer mp;
	boolean usaMusica, usaEffSonori;
	/**
	 * Case soundtrack player; fermaMusica releases it and sets it back to null.
	 */
	MediaPlayer mpSoundTrack;

	TextView txtIndagini, txtLuogo, txtAnno, txtXP, txtSospettati;
	TextView lblDomanda, lblTitoloCaso, lblDescCaso;
	ImageView imgEvento;
	ListView lstAzioni;
	HorizontalListView lstSospettati;
	LinearLayout gridTestata, gridProgresso, gridSospettati,gridScelte,gridEvento;
	
	/**
	 * The choice tapped last; its id means a question Id, a suspect number or a fixed 0/1/2,
	 * depending on its tipo.
	 */
	Scelta sceltaEffettuata;
	/**
	 * The case being played, built in onCreate from the career element that matches
	 * codiceSelezioneCaso.
	 */
	CarrieraCaso casoSelezionato;
	Carriera carrieraGiocatore;
	int codiceSelezioneCaso;
	
	/**
	 * Position in listaScene. It stays at 1 for the whole question phase, because applicaDomanda
	 * only swaps the choice list and never moves the index.
	 */
	int indScenaCorrente;
	/**
	 * Ids of the questions already asked. Its size against domandeDisponibili decides when
	 * questions give way to accusations.
	 */
	ArrayList<Integer> listaDomandeGiaFatte;
	/**
	 * Suspect numbers, counted from 1, that answers have ruled out. No number is added twice.
	 */
	ArrayList<Integer> listaSospettatiEliminati;
	int tipoRewardVideo=0;
	
	int azioneSelezionata=0;
	/**
	 * Suspect number accused by the risolviCaso choice, checked against rispostaCorretta when the
	 * accusation is confirmed.
	 */
	int numRispostaScelta=0;

	adapterSelezioneAzione adbSCAzioni;
	adapterSelezioneFaccia adbSCSospettati;

	ScrollView scrollViewlblDomanda;
	
	//finestra di dialogo del sospettato
	public static Dialog dialog;
	
	//database in memoria
	private DataBaseBOT db=null;
	
	/**
	 * Setup order matters: display size before panel sizing, views before any text is set, and
	 * both the case and the player's career before inizializzaScene, because scene texts use the
	 * case title and the detective name.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_page_indovina);
		context=this;
		
		//leggo le dimensioni del display corrente
		final Display display=getWindowManager().getDefaultDisplay();
		// Display.getSize gives the usable app area in pixels, which is the basis of every
		// percentage sizing below.
		final Point dimension=new Point();
		display.getSize(dimension);
		widthDisplay=dimension.x;
		heightDisplay=dimension.y;

		//leggo l'elemento database dall'activity principale
		MainActivity tempMain=MainActivity.getInstance();
		// Reuses MainActivity's database when that instance exists; otherwise opens its own
		// DataBaseBOT on this context.
		if(tempMain!=null) db=tempMain.getDb();
		else db=new DataBaseBOT(context);
		
		//elimino la action bar
		getSupportActionBar().hide();
		
		//colleghiamo vari elementi
		collegaElementi();
		
		//adatto i linear layouts allo schermo
		adattaLinerLayouts();
		
		//carico le impostazioni di default per la gestione di suoni nell'applicazione
		usaEffSonori=appSettings.getset_boolean(context,"CheckBoxDroideEffettiSonori",appSettings.EffettiSonoriDefault, false, false);
		usaMusica=appSettings.getset_boolean(context,"CheckBoxDroideMusica",appSettings.MusicaDefault, false, false);
		
		//inizializzo la lista delle domande già effettuate e quella dei sospettati già eliminati
		listaDomandeGiaFatte=new ArrayList<Integer>();
		listaSospettatiEliminati=new ArrayList<Integer>();
		
		//carico il caso da giocare in base al codice precedentemente passato
		codiceSelezioneCaso=(Integer)getIntent().getSerializableExtra("codiceSelezioneCaso");
		DatiCarrieraElementi dce=DatiCarrieraElementi.getElementoCarrieraByCodiceETipo(codiceSelezioneCaso, tipoElementoCarriera.caso, context);
		// With no career element of type caso for this code there is nothing to play, so the page
		// leaves at once.
		if(dce!=null)
		 casoSelezionato=new CarrieraCaso(dce.Id,dce.codice,dce.id_soggetto_1,dce.durata, context);
		else
		{
		 // Goes back without an ad and returns early, so none of the later fields are set on this
		 // path.
		 tornaIndietro2();
		 return;
		}
		
		//carico la carriera del giocatore attuale
		carrieraGiocatore=new Carriera(context);
		
		//genero le scene del caso
		listaScene=inizializzaScene();
		
		//riporto il display ad indicare il totale XP attuale in possesso del giocatore
		aggiornaParametri();

		//genero la scena principale e tutte le scelte di partenza per tale caso
		inizializzaScenaPrincipale();
	}

	/**
	 * Starts the career page and finishes this one, so Back from the career page does not come
	 * back into a finished case.
	 */
	private void tornaIndietro2()
	{
	 Intent susIntent=new Intent(context,PageCarriera.class);
	 startActivity(susIntent);
	 finish();
	}
	
	/**
	 * Both listener outcomes, ad closed or ad not shown, lead to tornaIndietro2, so the player
	 * always gets back to the career page.
	 */
	private void gestisciAds()
	{
	 //mostro l'interstitial e poi torno alla carriera
	 MyApplication app=(MyApplication)getApplication();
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
	 * The exit path for the carriera choice; unlike tornaIndietro2, it goes through the
	 * interstitial first.
	 */
	private void tornaIndietro()
	{
	 gestisciAds();	
	}
	
	/**
	 * Must run before any method that touches these fields, since all of them are null until this
	 * binding.
	 */
	private void collegaElementi()
	{
	 txtLuogo = (TextView) findViewById(R.id.txtLuogo); 
	 txtIndagini = (TextView) findViewById(R.id.txtIndagini); 
	 txtAnno = (TextView) findViewById(R.id.txtAnno); 
	 txtXP = (TextView) findViewById(R.id.txtXP); 
	 txtSospettati = (TextView) findViewById(R.id.txtSospettati); 

	 lblDomanda = (TextView) findViewById(R.id.lblDomanda); 
	 imgEvento = (ImageView) findViewById(R.id.imgEvento); 
	 lblTitoloCaso = (TextView) findViewById(R.id.lblTitoloCaso); 
	 lblDescCaso = (TextView) findViewById(R.id.lblDescCaso); 
	 
	 gridTestata = (LinearLayout) findViewById(R.id.gridTestata); 
	 gridProgresso = (LinearLayout) findViewById(R.id.gridProgresso); 
	 gridSospettati = (LinearLayout) findViewById(R.id.gridSospettati); 
	 gridScelte = (LinearLayout) findViewById(R.id.gridScelte);
	 gridEvento = (LinearLayout) findViewById(R.id.gridEvento);
	 
	 lstSospettati = (HorizontalListView) findViewById(R.id.lstSospettati); 
	 lstAzioni = (ListView) findViewById(R.id.lstAzioni); 
	 
	 scrollViewlblDomanda = (ScrollView) findViewById(R.id.scrollViewlblDomanda); 

	}
	
	/**
	 * Panel heights are fixed fractions of the display height: 2%, 8%, 30% and 40%. The suspects
	 * and event panels share the same 30% slot because only one of them is visible at a time.
	 */
	public void adattaLinerLayouts()
	{
	 getResources().getDimension(R.dimen.dp70);

	 int altezzaPannello;
	 int larghezzaPannello, altezzaImmagine;
	 
	 
	 //altezza pannello testata
	 altezzaPannello=(int)(heightDisplay*0.02);
	 gridTestata.getLayoutParams().height=altezzaPannello;

	 //altezza pannello progresso
	 altezzaPannello=(int)(heightDisplay*0.08);
	 gridProgresso.getLayoutParams().height=altezzaPannello;

	 //altezza pannello sospettati
	 altezzaPannello=(int)(heightDisplay*0.3);
	 gridSospettati.getLayoutParams().height=altezzaPannello;
	 // inizializzaCaso and caricaSospettati toggle these two panels between VISIBLE and GONE, so
	 // they are given the same height.
	 gridEvento.getLayoutParams().height=altezzaPannello;

	 //altezza pannello scelte
	 altezzaPannello=(int)(heightDisplay*0.4);
	 gridScelte.getLayoutParams().height=altezzaPannello;

	 //altezza e larghezza immagine evento
	 altezzaImmagine=(int)(heightDisplay*0.22);
	 // The width is 0.23 × 2.08 ≈ 0.478 of the height, capped at 90% of the width. For 2400×1080
	 // it gives 1148, which is over 972, so the width becomes 972; for 1920×1080 it gives 918,
	 // under the cap.
	 larghezzaPannello=(int)(heightDisplay*0.23*2.08);
	 if(larghezzaPannello>widthDisplay*0.9)
	  larghezzaPannello=(int)(widthDisplay*0.9);
	 imgEvento.getLayoutParams().width=larghezzaPannello;
	 imgEvento.getLayoutParams().height=altezzaImmagine;
	 

	 
	 //applico i parametri di altezza e larghezza
	 gridTestata.requestLayout();
	 gridProgresso.requestLayout();
	 gridSospettati.requestLayout();
	 gridScelte.requestLayout();
	 gridEvento.requestLayout();
	 
	}

	/**
	 * No menu is inflated; the action bar is hidden in onCreate.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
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
	 * onPause, onStop, onDestroy and Back all call fermaMusica; the null check inside makes every
	 * call after the first do nothing.
	 */
	@Override
	public void onStop() {
	 super.onStop();
	 fermaMusica();
	}

	@Override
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
	 * Frees the soundtrack player and clears the field so a later start in
	 * inizializzaScenaPrincipale begins with no other player running.
	 */
	public void fermaMusica()
	{
	 try
	 {
	  if (mpSoundTrack!=null){
	   // A player that already finished has released itself in its completion listener; isPlaying
	   // on it throws IllegalStateException, and the empty catch absorbs that.
	   if (mpSoundTrack.isPlaying()) {
	    mpSoundTrack.stop();
	   }
	   mpSoundTrack.release();
	   // Setting the field to null is what turns later calls into no-ops.
	   mpSoundTrack=null;
	  } 
	 }
	 catch(Exception ex1)
	 {}
	}
	
	/**
	 * Does not call super, so Back never closes the page directly: it stops the music and leaves
	 * through the interstitial, as the exit choice does.
	 */
	@Override
	public void onBackPressed() 
	 {
	  fermaMusica();
	  gestisciAds();
	 }
	
	/**
	 * appSettings.getset_integer is called with false to read a key, with its default, and with
	 * true plus a value to store it, as every call in this class uses it.
	 */
	private void aggiornaParametri()
	{
	 txtXP.setText(String.valueOf(appSettings.getset_integer(context,"puntiXP",0, false, 0)));		
	}
	
	/**
	 * Intro choices: id 1 reveals the suspects and moves to the questions scene; id 0 leaves the
	 * case.
	 */
	private ArrayList<Scelta> generaScelteIniziali()
	{
     ArrayList<Scelta> listaScelte=new ArrayList<Scelta>();
     listaScelte.add(0, new Scelta(1,context.getString(R.string.dw_inizia_caso_scelta), context.getString(R.string.dw_inizia_caso_spiegazione), "", tipoScelta.caricaSospettati,context));
     listaScelte.add(1, new Scelta(0, context.getString(R.string.expcc_gioca_risposta_esci_scelta), context.getString(R.string.expcc_gioca_risposta_esci_spiegazione), "", tipoScelta.carriera,context));
     return listaScelte;
	}

	/**
	 * Lists each question of the case not yet asked, whatever domandeDisponibili allows, and ends
	 * with the exit choice. The question text is looked up under "dw_domanda_personaggio_" plus
	 * the question Id.
	 */
	private ArrayList<Scelta> generaScelteDomande()
	{
     ArrayList<Scelta> listaScelte=new ArrayList<Scelta>();
     
     int j=0;
     for(int i=0;i<casoSelezionato.listaDomandeRisposte.size();i++)
     {
      // Filtering by Id keeps an asked question from being offered again. With Ids {3,5,8} and 5
      // asked, the choices are 3, 8 and exit.
      if(!listaDomandeGiaFatte.contains(casoSelezionato.listaDomandeRisposte.get(i).Id))
       listaScelte.add(j++, new Scelta(casoSelezionato.listaDomandeRisposte.get(i).Id,Utility.getValoreDaChiaveRisorsaFile("dw_domanda_personaggio_"+String.valueOf(casoSelezionato.listaDomandeRisposte.get(i).Id), context), context.getString(R.string.dw_domanda_spiegazione), "domanda_personaggio",tipoScelta.applicaDomanda,context));
     }
     
     // The exit choice is always last, so the list is never empty even after every question has
     // been asked.
     listaScelte.add(j++, new Scelta(0, context.getString(R.string.expcc_gioca_risposta_esci_scelta), context.getString(R.string.expcc_gioca_risposta_esci_spiegazione),"", tipoScelta.carriera,context));
     return listaScelte;
	}
	
	/**
	 * Confirmation choices: yes leads to the verdict check, no restarts the whole case through
	 * ricominciaCaso.
	 */
	private ArrayList<Scelta> generaScelteRisolviCaso()
	{
     ArrayList<Scelta> listaScelte=new ArrayList<Scelta>();
     listaScelte.add(0, new Scelta(1,context.getString(R.string.expcc_gioca_conferma_si), "", "", tipoScelta.risolviCasoConferma,context));
     listaScelte.add(1, new Scelta(2, context.getString(R.string.expcc_gioca_conferma_no), "", "", tipoScelta.ricominciaCaso,context));
     return listaScelte;
	}

	/**
	 * The single choice after a solve leaves to the career page.
	 */
	private ArrayList<Scelta> generaScelteCasoRisolto()
	{
     ArrayList<Scelta> listaScelte=new ArrayList<Scelta>();
     listaScelte.add(0, new Scelta(1,context.getString(R.string.expcc_gioca_risposta_esatta_proseguiamo), "", "", tipoScelta.carriera,context));
     return listaScelte;
	}
	
	/**
	 * The retry text shows the current CASI_COSTO_RIPROVA value in place of _NUM_, the same amount
	 * the risolviCasoRiprova case charges.
	 */
	private ArrayList<Scelta> generaScelteCasoIrrisolto()
	{
     ArrayList<Scelta> listaScelte=new ArrayList<Scelta>();
     listaScelte.add(0, new Scelta(1,context.getString(R.string.expcc_gioca_risposta_riprova_scelta), context.getString(R.string.expcc_gioca_risposta_riprova_spiegazione).replace("_NUM_", String.valueOf(Parametri.CASI_COSTO_RIPROVA())), "", tipoScelta.risolviCasoRiprova,context));
     listaScelte.add(1, new Scelta(0,context.getString(R.string.expcc_gioca_risposta_esci_scelta), context.getString(R.string.expcc_gioca_risposta_esci_spiegazione), "", tipoScelta.carriera,context));
     return listaScelte;
	}

	private String inizializzaImmagineScena()
	{
     return casoSelezionato.url_immagine;
	}

	/**
	 * Scene texts and choice lists are built once; a restart reuses them because the lists they
	 * depend on are cleared, not rebuilt.
	 */
	private ArrayList<Scena> inizializzaScene()
	{
	 ArrayList<Scena> listaScene=new ArrayList<Scena>();
	  
	 //spiegazione iniziale del caso
     int scena=0;
     // Only this intro scene and the questions scene carry the case image; the confirm and verdict
     // scenes get an empty image key.
     listaScene.add(scena++,new Scena(casoSelezionato.titolo, context.getString(R.string.dw_spiegazione_iniziale).replace("_NOME_", carrieraGiocatore.nomeDetective).replace("_NUM1_", String.valueOf(casoSelezionato.domandeDisponibili)), inizializzaImmagineScena(), "", generaScelteIniziali(), context));  
     
     //scena delle domande disponibili
     listaScene.add(scena++,new Scena(casoSelezionato.titolo, context.getString(R.string.dw_spiegazione_domande).replace("_NUM1_", String.valueOf(casoSelezionato.domandeDisponibili-listaDomandeGiaFatte.size())), inizializzaImmagineScena(), "", generaScelteDomande(), context));

     //scena di conferma dell'accusa
     listaScene.add(scena++,new Scena(casoSelezionato.titolo, context.getString(R.string.expcc_gioca_conferma_descrizione).replace("_NOME_", carrieraGiocatore.nomeDetective), "","", generaScelteRisolviCaso(), context));

     //scena di caso risolto
     String message = " [" + context.getString(R.string.livello).toUpperCase() + " +1; +" + String.valueOf(Parametri.PUNTI_XP_REWARD_CASO() + " XP] ");        
     // The solved text ends with a bracketed note of +1 level and PUNTI_XP_REWARD_CASO XP, the
     // same amounts segnaCasoRisolto grants.
     listaScene.add(scena++,new Scena(casoSelezionato.titolo, context.getString(R.string.dw_gioca_risposta_esatta).replace("_NOME_", carrieraGiocatore.nomeDetective)+message,"","", generaScelteCasoRisolto(), context));

     //scena di caso NON risolto
     listaScene.add(scena++,new Scena(casoSelezionato.titolo, context.getString(R.string.expcc_gioca_risposta_sbagliata).replace("_NOME_", carrieraGiocatore.nomeDetective), "","", generaScelteCasoIrrisolto(), context));

	 return listaScene;
	}
	
	/**
	 * Puts the page back in its starting state: event panel shown, suspects hidden, and no
	 * questions asked or suspects eliminated.
	 */
	private void inizializzaCaso()
	{
     //rendiamo visibile l'immagine evento
     gridEvento.setVisibility(View.VISIBLE);
     gridSospettati.setVisibility(View.GONE);

     //resetto le domande fatte e i sospettati eliminati
     listaDomandeGiaFatte.clear();
     listaSospettatiEliminati.clear();
    
     //aggiornamento del pannello del caso
     txtAnno.setText(String.valueOf(casoSelezionato.anno));
     txtLuogo.setText(casoSelezionato.luogo);
     // Header counters start full as "n/n". The applicaDomanda and caricaSospettati steps then
     // lower the first number.
     txtIndagini.setText(String.valueOf(casoSelezionato.domandeDisponibili)+"/"+String.valueOf(casoSelezionato.domandeDisponibili));
     txtSospettati.setText(String.valueOf(casoSelezionato.sospettatiDisponibili)+"/"+String.valueOf(casoSelezionato.sospettatiDisponibili));

     lblDescCaso.setText(casoSelezionato.descrizione);
	}
	
	/**
	 * Used both at start and for a restart (confirm "no" or a paid retry), so it must leave
	 * nothing from the earlier attempt.
	 */
	private void inizializzaScenaPrincipale()
	{
     inizializzaCaso();

     // Resetting the index sends a restart back to the intro scene, whatever scene the player was
     // on.
     indScenaCorrente=0;
     
     //genero la prima scena
     aggiornaScena(indScenaCorrente);

     if(usaMusica)
     {
      // Frees any soundtrack still playing from the earlier attempt, so two players never overlap.
      fermaMusica();
      //avvio la colonna sonora del caso
      mpSoundTrack=MediaPlayer.create(context,Utility.getSuonoDaChiaveRisorsaFile(casoSelezionato.urlCanzone, context));
      mpSoundTrack.setVolume(0.4f, 0.4f);
      // Plays once at 40% volume and releases itself on completion, which is why fermaMusica has
      // to tolerate a player that was already released.
      mpSoundTrack.setLooping(false);
      mpSoundTrack.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
       @Override
       public void onCompletion(MediaPlayer mediaPlayer) {
       //eliminiamo il media player
       mediaPlayer.release();}});
      mpSoundTrack.start();
     }
	}
	
	/**
	 * Second step of the rewarded video, called from the earnedReward callback of
	 * assegnaXPVideoReward_fase1.
	 */
	public void assegnaXPVideoReward_fase2()
 	{
 	 assegnaXPReward();
 	}

	/**
	 * Grants VIDEO_XP_REWARD on top of the stored XP, saves it and shows the new total. For
	 * example, 40 XP with a reward of 10 is stored and shown as 50.
	 */
	private void assegnaXPReward()
 	{
 	 final int pxTmp=appSettings.getset_integer(context,"puntiXP",0, false, 0)+Parametri.VIDEO_XP_REWARD();
 	 appSettings.getset_integer(context,"puntiXP",0, true, pxTmp);
 	 txtXP.setText(String.valueOf(appSettings.getset_integer(context,"puntiXP",0, false, 0)));        
 	 // Shows the same stored total as the line before, since aggiornaParametri re-reads the key.
 	 aggiornaParametri();
 	 
 	 // Redraws the scene the video was chosen from.
 	 aggiornaScena(indScenaCorrente); //aggiorna le scelte
 	 
 	 // _XXX_ is replaced by the amount actually granted, VIDEO_XP_REWARD.
 	 String msg=context.getString(R.string.strumento_aiuto_video_successo);
 	 msg=msg.replace("_XXX_", String.valueOf(Parametri.VIDEO_XP_REWARD()));
 	 OkDialog.getMessaggioPulsanteOK(this, context.getString(R.string.strumento_aiuto_videoxp_titolo), msg).show();
 	}

	/**
	 * Opens the current scene's full title and text in an OK dialog; any exception while reading
	 * the scene is ignored and no dialog appears.
	 */
	public void clickDomanda(View v)
	{
	 try
	 {
      Scena curScena=listaScene.get(indScenaCorrente);
      String tempTesto=curScena.testo;
      String subTitolo=curScena.titolo.toUpperCase();
      tempTesto = curScena.testo;        
      OkDialog.getMessaggioPulsanteOK(context,subTitolo,tempTesto).show();
	 } 
	 catch(Exception e){} 
	}
	
	/**
	 * Adds leading line breaks as the text gets longer than NUM_CARATTERI_FORZA_A_CAPO. With that
	 * value as N: over N gives one, over N+60 gives two, and over N+180 gives five (two plus
	 * three).
	 */
	private void caricaTestoDomanda(String tempTesto)
	{
	 //formatto il testo con degli a capo in base alla lunghezza
     if(tempTesto.length()>Parametri.NUM_CARATTERI_FORZA_A_CAPO())
     {
      String outputFormat="\n";
      if(tempTesto.length()>(Parametri.NUM_CARATTERI_FORZA_A_CAPO()+60))
    	  outputFormat="\n\n";
      // Appends to the two breaks already chosen, because any text over N+180 is also over N+60.
      if(tempTesto.length()>(Parametri.NUM_CARATTERI_FORZA_A_CAPO()+180))
       outputFormat=outputFormat+"\n\n\n";
      
      tempTesto=outputFormat+tempTesto;
     }

     lblDomanda.setText(tempTesto);
	}
	
	/**
	 * Recycles the bitmap behind the view's foreground drawable when there is one, to free its
	 * memory before the next scene's image is set.
	 */
	private void rilasciaImmagineEventoPrecedente()
	{
	 //rilasciamo le risorse di memoria dell'immagine evento precedente
     if(imgEvento!=null)
     {
      BitmapDrawable bmImgtemp = (BitmapDrawable)imgEvento.getDrawable();
      if(bmImgtemp!=null)
    	bmImgtemp.getBitmap().recycle();
     }
	}
	
	/**
	 * Same size rule as adattaLinerLayouts: height 22% of the display height, width 0.23 × 2.08 of
	 * it, capped at 90% of the display width. It writes the sizes only when the width differs.
	 */
	private void ridimensionaImmagineEvento(String imgUrl)
	{
     int imagewidth;
     int imageheight;
     
     imageheight=(int)(heightDisplay*0.22);
     
     imagewidth=(int)(heightDisplay*0.23*2.08);
     if(imagewidth>widthDisplay*0.9)
      imagewidth=(int)(widthDisplay*0.9);

     if(imgEvento.getLayoutParams().width!=imagewidth)
     {
      imgEvento.getLayoutParams().width=imagewidth;
      imgEvento.getLayoutParams().height=imageheight;
     }
	}
	
	/**
	 * Draws the scene at the field indScenaCorrente, which every caller passes as the argument
	 * anyway: choices, upper-case title, formatted text and image.
	 */
	private void aggiornaScena(int indiceScena)
	{
	 // Keeps a scenaPrecedente step at scene 0 from indexing below the list.
	 if(indScenaCorrente<0) indScenaCorrente=0;
		  
	 //carico la scena corrente e le sue scelte
     Scena curScena=listaScene.get(indScenaCorrente);
     // Resets the choice list to the scene's own list. During questions this is the list built
     // once in inizializzaScene, not the filtered one that applicaDomanda sets.
     caricaScelte(curScena.listaScelte);

     //aggiorniamo titolo e testo della scena
     String subTitolo = curScena.titolo.toUpperCase();
     lblTitoloCaso.setText(subTitolo);       
     
     caricaTestoDomanda(curScena.testo);        
     // Runs before the new background is set, so only the earlier image is released.
     rilasciaImmagineEventoPrecedente();     

     //nuova immagine evento
     imgEvento.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(curScena.url_immagine, context));
     ridimensionaImmagineEvento(curScena.url_immagine);    
	}

	/**
	 * Finds the answer with this Id and eliminates every suspect from 1 to sospettatiDisponibili
	 * that is not in its facceRestanti. With 4 suspects and facceRestanti {1,3}, suspects 2 and 4
	 * are added, unless they are already in the list.
	 */
	private void aggiornaSospettatiEliminati(int codiceDomanda)
	{
     for(int j=0;j<casoSelezionato.listaDomandeRisposte.size();j++)
     {
      if(codiceDomanda == casoSelezionato.listaDomandeRisposte.get(j).Id)
      {
       //quello non incluso è quello che dobbiamo escludere
       for(int i=1;i<casoSelezionato.sospettatiDisponibili+1;i++)
        if(!casoSelezionato.listaDomandeRisposte.get(j).facceRestanti.contains(i) && !listaSospettatiEliminati.contains(i))
         listaSospettatiEliminati.add(i);
      }
     }
	}
	
	/**
	 * Shows the suspects panel instead of the event image and fills it with one card for each
	 * suspect not yet eliminated.
	 */
	private void caricaSospettati()
	{
     //rendiamo visibile il pannello dei sospettati
     gridEvento.setVisibility(View.GONE);
     gridSospettati.setVisibility(View.VISIBLE);

     // Replaces the static list in Dossier with a new empty one each time the suspects panel is
     // rebuilt.
     Dossier.urlImmaginiSospettati=new ArrayList<String>();
     
     final ArrayList<CartaDossier> listaCarteSospettati=new ArrayList<CartaDossier>();
     
     //quante opzioni ?
     int numOpz=casoSelezionato.sospettatiDisponibili;
     
     String sottoTitolo="",urlImmagine,titolo=context.getString(R.string.ui_sospettato_eti);
     String testo = "";
     Sospettato personaggio;
     int sospettatoColpevole=casoSelezionato.rispostaCorretta;
     
     for (int i=1;i<numOpz+1;i++)
     {
      boolean isColpevole=false;
      if(i==sospettatoColpevole)
       isColpevole=true;
      
      // Eliminated suspects get no card, so list positions match listaCarteSospettati and not
      // suspect numbers.
      if(!listaSospettatiEliminati.contains(i))
      {
       //l'immagine del sospettato dipende dal codice del caso
       personaggio=new Sospettato(isColpevole,1, context);
       // The image key is "caso_" + case code + "_" + suspect number, the same key
       // caricaScelteSospettati gives the accusation choices.
       personaggio.url_immagine="caso_"+String.valueOf(casoSelezionato.codice)+"_"+String.valueOf(i);
       sottoTitolo=context.getString(R.string.ui_sospettato_sottotitolo);  
       urlImmagine=personaggio.url_immagine;  
       listaCarteSospettati.add(new CartaDossier(titolo, sottoTitolo.toUpperCase(), testo, urlImmagine, "sospettato"));
      }
     }

     // Shows the remaining count over the total: with 5 suspects and 2 eliminated it reads "3/5".
     txtSospettati.setText(String.valueOf(listaCarteSospettati.size())+"/"+String.valueOf(casoSelezionato.sospettatiDisponibili));
     

     adbSCSospettati=new adapterSelezioneFaccia(PageIndovina.this,0,listaCarteSospettati);
     lstSospettati.setAdapter(adbSCSospettati);
     
     // Looks the card up by list position, which is why cards are only ever added for suspects
     // still in play.
     lstSospettati.setOnItemClickListener(new AdapterView.OnItemClickListener() {           
		 @Override             
		 public void onItemClick(AdapterView<?> parent, final View view,final int position, long id) 
		 {  
		  String susImmagine="";
		  
		  CartaDossier cdTemp=listaCarteSospettati.get(position);
		  susImmagine=cdTemp.url_immagine;
		  ContentDialogSospettato_Visualizza(susImmagine);
		 }
	 });
	 
	}

	/**
	 * Sizes a dialog container to heightDisplay / proporzione tall and 75% of the display width.
	 * With 1920×1080 and 1.2 that is 1600×810.
	 */
	public void adattaLinerLayoutContent(LinearLayout linearLayout,double proporzione)
	{
	 //preleviamo dimensioni standard
	 double temp=heightDisplay/proporzione;
	 linearLayout.getLayoutParams().height=(int)temp;
	 temp=widthDisplay*0.75;
	 linearLayout.getLayoutParams().width=(int)temp;

	 //applico i parametri di altezza e larghezza
	 linearLayout.requestLayout();
	}


	/**
	 * Opens a dialog showing one suspect's face from its drawable key; the exit button dismisses
	 * it.
	 */
	public void ContentDialogSospettato_Visualizza(String immagine) 
	{
     // Stored in the static field so the exit button's listener can reach the dialog that was
     // opened last.
     dialog = new Dialog(context);
     dialog.setContentView(R.layout.contentdialog_faccia);
     dialog.setTitle(context.getString(R.string.ui_sospettato_eti));
     dialog.setOnDismissListener(this);

     LinearLayout linearLayout = (LinearLayout)dialog.findViewById(R.id.contenitoreFaccia);
     adattaLinerLayoutContent(linearLayout,1.2); 

     Button btnEsci = (Button)dialog.findViewById(R.id.bttnEsci);
     ImageView imgImmaginePG = (ImageView)dialog.findViewById(R.id.imgSospettato);
     imgImmaginePG.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(immagine, context));
        
     btnEsci.setOnClickListener(new View.OnClickListener() 
     {
      @Override
      public void onClick(View v) 
      {
       dialog.dismiss();
      }
     });
     dialog.show(); 
	}
	
	/**
	 * One accusation choice for each suspect still in play; the choice id is the suspect number,
	 * which risolviCaso stores for the check.
	 */
	private ArrayList<Scelta> caricaScelteSospettati()
	{
     ArrayList<Scelta> listaScelte=new ArrayList<Scelta>();
     int j=0;
     for(int i=1;i<casoSelezionato.sospettatiDisponibili+1;i++)
     {
      if(!listaSospettatiEliminati.contains(i))
       listaScelte.add(j++, new Scelta(i,context.getString(R.string.ui_sospettato_accusa), "", "caso_"+String.valueOf(casoSelezionato.codice)+"_"+String.valueOf(i), tipoScelta.risolviCaso,context));
     }
     return listaScelte;
	}
	
	/**
	 * Replaces both adapter and click listener each time. The listener closes over this
	 * listaScelte, so a tap's position always indexes the list on screen.
	 */
	private void caricaScelte(final ArrayList<Scelta> listaScelte)
	{
	 adbSCAzioni=new adapterSelezioneAzione(PageIndovina.this,0,listaScelte);
	 lstAzioni.setAdapter(adbSCAzioni);
     
	 lstAzioni.setOnItemClickListener(new AdapterView.OnItemClickListener() {           
	  @Override             
	  public void onItemClick(AdapterView<?> parent, final View view,final int position, long id) 
	  {              
      String tempTesto;  
      // The tapped choice is saved in the field so its id can be read later in the same dispatch.
      sceltaEffettuata=listaScelte.get(position);
     
      switch(sceltaEffettuata.tipo)
      {
       // The confirm scene's "no" choice; it goes back to scene 0 at no cost.
       case ricominciaCaso:
        inizializzaScenaPrincipale();
       break;

       // Order matters: suspects are eliminated and the question recorded before the counters and
       // panel are redrawn, so the numbers include this question. With 3 allowed questions, the
       // third tap leaves 0 and switches to accusations.
       case applicaDomanda:
        aggiornaSospettatiEliminati(sceltaEffettuata.id);
        listaDomandeGiaFatte.add(sceltaEffettuata.id);
        txtIndagini.setText(String.valueOf((casoSelezionato.domandeDisponibili-listaDomandeGiaFatte.size())+"/"+String.valueOf(casoSelezionato.domandeDisponibili)));
        lblDomanda.setText(context.getString(R.string.dw_spiegazione_domande).replace("_NUM1_", String.valueOf(casoSelezionato.domandeDisponibili-listaDomandeGiaFatte.size())));        
        // Shows the suspects panel with this answer's eliminations applied.
        caricaSospettati();
        if((casoSelezionato.domandeDisponibili-listaDomandeGiaFatte.size())<=0)
        {
         //non ci sono più domande disponibili per cui l'unica scelta possibile è accusare un sospettato
         tempTesto = context.getString(R.string.dw_gioca_scelta_colpevole).replace("_NOME_", carrieraGiocatore.nomeDetective);
         lblDomanda.setText(tempTesto);           
         // Hides the suspects panel that caricaSospettati just showed and brings back the event
         // panel under the final prompt.
         gridSospettati.setVisibility(View.GONE);
         gridEvento.setVisibility(View.VISIBLE);
         
         //si presentano come scelte i sospettati rimasti
         caricaScelte(caricaScelteSospettati());
        }
        else
        {
         //rappresento la lista delle domande ancora disponibili
         caricaScelte(generaScelteDomande());
        }
       break;
       
       // The intro's start choice: shows the suspects and moves from scene 0 to the questions
       // scene 1.
       case caricaSospettati:
        caricaSospettati();
        indScenaCorrente++;
        aggiornaScena(indScenaCorrente);
       break;
      
       // Moves one scene forward or back and redraws it.
       case scenaSuccessiva:
        indScenaCorrente++;
        aggiornaScena(indScenaCorrente);
       break;
      
       case scenaPrecedente:
        indScenaCorrente--;
        aggiornaScena(indScenaCorrente);
       break;
      
       // Reached from the questions scene, index 1, so the step lands on the confirm scene, index
       // 2.
       case risolviCaso:
        //memorizzo il sospettato accusato e passo alla conferma
        numRispostaScelta=sceltaEffettuata.id;
        indScenaCorrente++;
        aggiornaScena(indScenaCorrente);
       break;
       
       // From scene 2, a correct accusation adds 1 to reach scene 3 (solved), and a wrong one adds
       // 2 to reach scene 4 (unsolved).
       case risolviCasoConferma:
        //verifica della risposta rispetto al colpevole
        if(casoSelezionato.rispostaCorretta==numRispostaScelta)
        {
         //caso risolto
         segnaCasoRisolto();
         
         //spostiamo in avanti l'indice per caricare la scena di caso risolto
         indScenaCorrente++;         
         
         // Achievements are checked only after segnaCasoRisolto has saved the new XP and level.
         Achievement.verificaEdAggiornaStatoAchievement(4, context);
         Achievement.verificaEdAggiornaStatoAchievement(5, context);
         Achievement.verificaEdAggiornaStatoAchievement(6, context);         
         
         if(usaEffSonori)
         {
          // Each effect player starts at half volume and releases itself on completion; the mp
          // field keeps only the latest one.
          mp= MediaPlayer.create(context, R.raw.sospettato_colpevole);
          mp.setVolume(0.5f, 0.5f);
          mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
           @Override
           public void onCompletion(MediaPlayer mediaPlayer) {
            //eliminiamo il media player
            mediaPlayer.release();}
          }); 
          mp.start();
         }
         
        }
        else
        {
         //caso non risolto
         segnaCasoFallito();
         
         //spostiamo in due avanti per la scena di caso non risolto
         indScenaCorrente+=2;
         if(usaEffSonori)
         {
          mp= MediaPlayer.create(context, R.raw.sospettato_innocente);
          mp.setVolume(0.5f, 0.5f);
          mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
           @Override
           public void onCompletion(MediaPlayer mediaPlayer) {
            //eliminiamo il media player
            mediaPlayer.release();}
          }); 
          mp.start();
         }
        }
         
   	    // Draws whichever verdict scene the branch chose.
   	    aggiornaScena(indScenaCorrente);
   	   break;
      
       // Leaves through the interstitial, as Back does.
       case carriera:  
        tornaIndietro();
       break;
      
       // Retry from the unsolved scene. It needs at least CASI_COSTO_RIPROVA stored XP; with 30 XP
       // and a cost of 20, 10 is saved and shown, and the case restarts.
       case risolviCasoRiprova:
        //verifichiamo se ci sono sufficienti xp spendibili
        boolean xpSufficienti=true;
        int XPTemp=appSettings.getset_integer(context,"puntiXP",0, false, 0);
         
        // The XP is taken only when the full cost is covered; with too few points nothing is
        // deducted.
        if(XPTemp>=Parametri.CASI_COSTO_RIPROVA())
        {
         XPTemp-=Parametri.CASI_COSTO_RIPROVA();
         appSettings.getset_integer(context,"puntiXP",0, true, XPTemp);
         txtXP.setText(String.valueOf(XPTemp));        
        }
        else
         xpSufficienti=false;
                    
        if(xpSufficienti)
        {
         // Only a paid retry resets the case (inizializzaScenaPrincipale clears it and goes to scene 0).
         //resettiamo il caso come al caricamento iniziale
         inizializzaScenaPrincipale();        
        } 
        else
        {
         //messaggio di XP insufficienti
         mostraXPNonDisponibili(Parametri.CASI_COSTO_RIPROVA());      
        }
       break;
       
       // Same pay-then-act pattern with CASI_COSTO_SOLUZIONE, ending in mostraSoluzione instead of
       // a restart.
       case risolviCasoSoluzione:
        boolean risoluzionePossibile=true;
        int XP=appSettings.getset_integer(context,"puntiXP",0, false, 0);
        
        if(XP>=Parametri.CASI_COSTO_SOLUZIONE())
        {
         XP-=Parametri.CASI_COSTO_SOLUZIONE();
         appSettings.getset_integer(context,"puntiXP",0, true, XP);
         txtXP.setText(String.valueOf(XP));        
        }
        else
         risoluzionePossibile=false;
             
        //visualizzare la soluzione del caso
        if(risoluzionePossibile)
         mostraSoluzione();
        else
         mostraXPNonDisponibili(Parametri.CASI_COSTO_SOLUZIONE());
       break;

       default:
       break;
      }
     }
	 });
	}

	/**
	 * Explains a shortfall, with the needed amount in _NUM1_ and the current total in _NUM2_, and
	 * offers three ways on: the store, a rewarded video or cancel.
	 */
	private void mostraXPNonDisponibili(int xpNecessari)
	{
     int xp=appSettings.getset_integer(context,"puntiXP",0, false, 0);
     
     String messaggio=context.getString(R.string.dw_xp_non_sufficiente_descrizione).replace("_NUM1_", String.valueOf(xpNecessari)).replace("_NUM2_", String.valueOf(xp));
     
     AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
     alertDialogBuilder.setTitle(context.getString(R.string.BottomBar_VoceEsperienza));
     // Not cancelable, so Back or a tap outside cannot dismiss it; one of the three buttons has to
     // be used.
     alertDialogBuilder.setMessage(messaggio)
     .setCancelable(false)
     .setPositiveButton(context.getString(R.string.BottomBar_VocePotenziamenti),new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog,int id) {
       vaiAlloStore();
      }
     })
     .setNegativeButton(
      context.getString(R.string.expcc_xp_non_sufficiente_video).toUpperCase().replace("_NUM3_", String.valueOf(Parametri.PUNTI_XP_VIDEO_REWARD())),
      new DialogInterface.OnClickListener() {
       public void onClick(DialogInterface dialog,int id) {
        assegnaXPVideoReward_fase1(false);
       }
      })
     .setNeutralButton(context.getString(R.string.Messaggio_VisitaStore_Acquistami_Cancella),new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog,int id) {
       dialog.cancel();
      }
     });
      
     //visualizzare finestra di dialogo
     AlertDialog alertDialog = alertDialogBuilder.create();
     alertDialog.show();
	}

	/**
	 * Opens the store page without finishing this one, so the case is still there when the player
	 * returns.
	 */
	public void vaiAlloStore()
	{
	 //spostiamoci alla pagina di acquisto XP
     Intent susIntent=new Intent(context,PagePotenziamenti.class);
     startActivity(susIntent);
	}
	
	/**
	 * Asks the application to show a rewarded ad. XP is granted only through earnedReward; when
	 * the ad can't be shown a toast appears and nothing is granted.
	 */
	public void assegnaXPVideoReward_fase1(boolean assegnaVariantiOculto)
	{ 
	 MyApplication app=(MyApplication)getApplication();
	 app.rewardedGoogleAd_Show(this, new AMob.AdMobRewardedListener() {
		 @Override
		 public void earnedReward() {
		  //assegno XP
		  assegnaXPVideoReward_fase2();
		 }
		 @Override
		 public void failedToShow() {
		  Toast.makeText(context, context.getString(R.string.aiuti_video_non_disponibili), Toast.LENGTH_SHORT).show();
		 }
	 });
	} 

	/**
	 * The solution text is written after aggiornaScena so it replaces the scene text in
	 * lblDomanda. segnaCasoRisolto also runs here, so viewing a paid solution awards the case XP
	 * and a level. The scene shown is 3 (solved), whose only choice leads back to the career.
	 */
	private void mostraSoluzione()
	{
     indScenaCorrente=3;
     aggiornaScena(indScenaCorrente);
	 segnaCasoRisolto();
	 
	 String tempTesto = context.getString(R.string.expcc_gioca_soluzione_eti).toUpperCase()+ ": " + casoSelezionato.soluzione;
	 lblDomanda.setText(tempTesto);
	}
	
	/**
	 * Adds PUNTI_XP_REWARD_CASO to the stored XP and one level, then writes durata 0 and soggetto
	 * 1 = 100 to the career element referenced by ID_riferimento.
	 */
	private void segnaCasoRisolto()
	{ 
	 //aggiorno punti XP e livello del giocatore
	 int vecchiX=appSettings.getset_integer(context,"puntiXP",0, false, 0);
	 int nuovoX=vecchiX+Parametri.PUNTI_XP_REWARD_CASO();
	 appSettings.getset_integer(context, "puntiXP",0, true, nuovoX);  
	         
	 // Level defaults to 1 when not stored yet, so the first solve saves 2.
	 vecchiX=appSettings.getset_integer(context,"livello",1, false, 0);
	 nuovoX=vecchiX+1;
	 appSettings.getset_integer(context, "livello",1, true, nuovoX);  
	         
	 db.aggiornaDurataDatiCarrieraElemento(casoSelezionato.ID_riferimento, 0);
	 db.aggiornaSoggetto1DatiCarrieraElemento(casoSelezionato.ID_riferimento, 100);
	}
	
	/**
	 * A wrong accusation writes durata 50 and soggetto 1 = 99 to the same career element, and
	 * changes no XP or level.
	 */
	private void segnaCasoFallito()
	{ 
	 db.aggiornaDurataDatiCarrieraElemento(casoSelezionato.ID_riferimento, 50);
	 db.aggiornaSoggetto1DatiCarrieraElemento(casoSelezionato.ID_riferimento, 99);
	}
	
	/**
	 * Header tap handlers open an OK dialog: this one shows the XP help text.
	 */
	public void clickXP(View v)
	{ 
	 String tempTesto = context.getString(R.string.dw_xp_spiegazione);
     OkDialog.getMessaggioPulsanteOK(context,"XP",tempTesto).show();         
	}

	/**
	 * Repeats the suspects counter as it reads on screen, for example "3/5".
	 */
	public void clickSospettati(View v)
	{ 
     String tempTesto = txtSospettati.getText().toString();
     String subTitolo=context.getString(R.string.ui_sospettati_eti);
     OkDialog.getMessaggioPulsanteOK(context,subTitolo, tempTesto).show();                      
	}

	public void clickLuogo(View v)
	{ 
     String tempTesto = casoSelezionato.luogo;
     String subTitolo=context.getString(R.string.dw_ui_luogo);
     OkDialog.getMessaggioPulsanteOK(context,subTitolo, tempTesto).show();                      
	}

	public void clickIndagini(View v)
	{ 
	 String tempTesto = context.getString(R.string.dw_tip_1);
     String subTitolo=context.getString(R.string.ui_indagini_eti);
     OkDialog.getMessaggioPulsanteOK(context,subTitolo, tempTesto).show();                      
	}

	public void clickAnno(View v)
	{ 
     String tempTesto = String.valueOf(casoSelezionato.anno);
     String subTitolo=context.getString(R.string.dw_ui_anno);
     OkDialog.getMessaggioPulsanteOK(context,subTitolo, tempTesto).show();                      
	}

	/**
	 * Called when the suspect dialog is dismissed; it takes no action.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) 
	{	
	}
}
