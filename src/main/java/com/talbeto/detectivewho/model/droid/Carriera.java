/*
 * Assembles the player's career summary when constructed. It reads the name, level and
 * completed-reward total from app settings, and counts solved cases to get a progress percentage.
 * It then lists the cases to play at the current level and totals the points of completed
 * achievements. It also collects gadgets whose durata is 0. Last, it makes sure every reward
 * mission has a database row, inserting any that are missing, and loads the rewards still to
 * complete.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.MainActivity;
import com.talbeto.detectivewho.Parametri;
import com.talbeto.detectivewho.appSettings;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTime;

public class Carriera {
    Context context;

    public int livello;
    public int progresso;
    public int casiDisponibili;
    public int casiRisolti;
    public int achievementsCompletati;
    public int rewardsCompletate;
    public ArrayList<CarrieraGadget> gadgetsDisponibili;
    public String nomeDetective;
    public ArrayList<CarrieraReward> rewardsDaCompletare;
    public int bonusDaAchievements;
    public boolean livelloMaxRaggiunto;
    public ArrayList<CarrieraCaso> casiDaGiocare;
    public boolean dailyDisponibili;

    public Carriera(Context c){
        context = c;
        nomeDetective = appSettings.getset_stringa(context, "BT_nomeGiocatore", "", false, "");
        livello = appSettings.getset_integer(context, "livello", 1, false, 0);
        rewardsCompletate = appSettings.getset_integer(context, "totaleRewardsCompletate", 0, false, 0);
        livelloMaxRaggiunto = false;
        // True only on exact equality with the level cap. A stored level above it leaves the flag
        // false.
        if(livello == Parametri.LIVELLO_MAX()){
            livelloMaxRaggiunto = true;
        }
        casiDisponibili = 15;
        casiRisolti = DatiCarrieraElementi.getCasiCompletati(context).size();
        // The double casts prevent integer division, which would give 0 for any count below 15.
        // For example, 7 solved cases give 7/15*100 = 46.67, truncated to 46.
        progresso = (int)((double)casiRisolti/(double)casiDisponibili * 100);
        // Must follow the read of livello, because the list of cases is filtered by level.
        casiDaGiocare = verificaDisponibilitaCasiDaAffrontare();
        verificaCompletamentoAchievements();
        gadgetsDisponibili = verificaDisponibilitaGadgetsSbloccati();
        rewardsDaCompletare = verificaDisponibilitaMissioni();
    }

    private void verificaCompletamentoAchievements(){
        ArrayList<DatiAchievements> listaAchievements = DatiAchievements.getListaAchievements(context);
        for (DatiAchievements achievement : listaAchievements){
            // Achievements whose date string contains "1900" are treated as not completed. The
            // others add their points and increase the count, both starting from the int default
            // 0.
            if(!achievement.data.contains("1900")){
                Achievement toCheck = new Achievement(achievement.codice, context);
                bonusDaAchievements += toCheck.punteggio;
                this.achievementsCompletati++;
            }
        }
    }

    private ArrayList<CarrieraGadget> verificaDisponibilitaGadgetsSbloccati(){
        ArrayList<CarrieraGadget> risposta = new ArrayList<>();
        // Loops over the codes from 1 up to and including NUM_GADGET_DISPONIBILI.
        for(int i = 1; i < Parametri.NUM_GADGET_DISPONIBILI() + 1; i++){
            CarrieraGadget toCheck = new CarrieraGadget(i, i,0, 0, context);
            // Only gadgets that report a durata of 0 are listed as available.
            if(toCheck.durata == 0){
                risposta.add(toCheck);
            }
        }
        return risposta;
    }

    private ArrayList<CarrieraCaso> verificaDisponibilitaCasiDaAffrontare(){
        ArrayList<CarrieraCaso> risposta = new ArrayList<>();
        for(DatiCarrieraElementi dato : DatiCarrieraElementi.getCasiDaCompletarePerLivello(livello, context)){
            risposta.add(new CarrieraCaso(dato.Id, dato.codice, dato.id_soggetto_1, dato.durata, context));
        }
        return risposta;
    }
    private ArrayList<CarrieraReward> verificaDisponibilitaMissioni(){
        boolean presente;

        ArrayList<DatiCarrieraElementi> esistenti = DatiCarrieraElementi.getRewards(context);

        MainActivity main = MainActivity.getInstance();
        DataBaseBOT db;
        // Reuses the activity's open database when an instance exists, and otherwise opens one on
        // this context.
        if(main != null) {
            db = main.getDb();
        }
        else{
            db = new DataBaseBOT(context);
        }

        // inserisce le missioni non ancora presenti nel database
        if(esistenti.size() != Parametri.REWARDS_DISPONIBILI()){
            for (int i = 1; i < Parametri.REWARDS_DISPONIBILI() + 1; i++){
                presente = false;
                for (DatiCarrieraElementi dato : esistenti){
                    // Each code from 1 to REWARDS_DISPONIBILI is searched for linearly among the
                    // existing rows.
                    if(dato.codice == i){
                        presente = true;
                        break;
                    }
                }
                if(!presente){

                    DateTime giorno = DateTime.now();
                    int anno = giorno.year().get();
                    int mese = giorno.monthOfYear().get();
                    int giornoMese = giorno.dayOfMonth().get();
                    // Builds the date as the year followed by the zero-padded month and day, for
                    // example month 3 as "03". Locale.US keeps the digits ASCII on any device
                    // locale.
                    String data = String.valueOf(anno) + String.format(Locale.US,"%02d",mese) + String.format(Locale.US,"%02d",giornoMese);
                    // This temporary reward is used only to read the default durata for the stored
                    // row.
                    CarrieraReward toInsert = new CarrieraReward(0, i, 0, 0, context);
                    String descrizione = Utility.getValoreDaChiaveRisorsaFile("expcc_reward_missione_" + String.valueOf(i) + "_titolo", context);
                    db.inserisciDatiCarrieraElementi(new DatiCarrieraElementi(String.valueOf(tipoElementoCarriera.reward), i, data, descrizione, toInsert.durata, 0, 0, 0, 0, 0));

                }
            }
        }

        ArrayList<CarrieraReward> risposta = new ArrayList<>();
        // Reads the rewards back after the insertions, so newly added missions are included in the
        // result.
        for(DatiCarrieraElementi dato : DatiCarrieraElementi.getRewardsDaCompletare(context)){
            risposta.add(new CarrieraReward(dato.Id, dato.codice, dato.id_soggetto_1, dato.durata, context));
        }
        return risposta;
    }

}
