package com.talbeto.detectivewho;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.talbeto.detectivewho.adapter.adapterSelezioneAzione;
import com.talbeto.detectivewho.model.droid.Achievement;
import com.talbeto.detectivewho.model.droid.CarrieraCaso;
import com.talbeto.detectivewho.model.droid.CarrieraElemento;
import com.talbeto.detectivewho.model.droid.CarrieraGadget;
import com.talbeto.detectivewho.model.droid.CarrieraReward;
import com.talbeto.detectivewho.model.droid.DataBaseBOT;
import com.talbeto.detectivewho.model.droid.DatiCarrieraElementi;
import com.talbeto.detectivewho.model.droid.ParametriPannelloCarrieraLista;
import com.talbeto.detectivewho.model.droid.Scelta;
import com.talbeto.detectivewho.model.droid.tipoElementoCarriera;
import com.talbeto.detectivewho.model.droid.tipoScelta;
import com.talbeto.detectivewho.msg.OkDialog;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Career list panel started by PageCarriera with the extra "parametri". It lists the career
 * elements of one type (tipoPannello) stored in TB_Dati_Carriera_Elementi: the case archive, the
 * missions or the gadgets. Each row is a Scelta shown by adapterSelezioneAzione; the element at the
 * same position is kept in listaElementi.
 */
public class PageCarrieraListaElementi extends CulturaAppCompatActivity {

    public Context context;

    ParametriPannelloCarrieraLista parametri;

    private DataBaseBOT db = null;

    ArrayList<CarrieraElemento> listaElementi;
    adapterSelezioneAzione adbElementi;

    TextView lblTitoloLista;
    TextView txtXP;
    ListView lstElementi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_page_carriera_lista);
        context = this;

        // Shares the database of the running MainActivity when one exists, like PageCarriera.
        MainActivity instanzaM = MainActivity.getInstance();
        if (instanzaM != null) {
            db = instanzaM.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        getSupportActionBar().hide();

        lblTitoloLista = (TextView) findViewById(R.id.carListaTitolo);
        txtXP = (TextView) findViewById(R.id.carListaXP);
        lstElementi = (ListView) findViewById(R.id.carListaElementi);

        parametri = (ParametriPannelloCarrieraLista) getIntent().getSerializableExtra("parametri");

        caricaLista();
    }

    /**
     * Rebuilds the rows from the stored data, so a change written by a click shows at once.
     */
    private void caricaLista() {
        ArrayList<Scelta> scelte = new ArrayList<Scelta>();
        listaElementi = new ArrayList<CarrieraElemento>();

        txtXP.setText(context.getString(R.string.carlista_xp).replace("_NUM_", String.valueOf(appSettings.getset_integer(context, "puntiXP", 0, false, 0))));

        switch (parametri.tipoPannello) {
            case caso:
                lblTitoloLista.setText(context.getString(R.string.carlista_titolo_casi));
                for (DatiCarrieraElementi dato : DatiCarrieraElementi.getListaElementi(context, tipoElementoCarriera.caso)) {
                    CarrieraCaso caso = new CarrieraCaso(dato.Id, dato.codice, dato.id_soggetto_1, dato.durata, context);
                    listaElementi.add(caso);
                    // descCosto holds the XP price with a lock, or the trophy of a solved case;
                    // descDurata the state (available or not, solved, failed, not solved).
                    scelte.add(new Scelta(caso.codice, caso.titolo + " " + caso.descCosto, caso.descDurata, caso.url_immagine_small, tipoScelta.casoCriminale, caso.codice, caso.ID_riferimento, context));
                }
                break;
            case reward:
                lblTitoloLista.setText(context.getString(R.string.carlista_titolo_missioni));
                for (DatiCarrieraElementi dato : DatiCarrieraElementi.getRewards(context)) {
                    CarrieraReward missione = new CarrieraReward(dato.Id, dato.codice, dato.id_soggetto_1, dato.durata, context);
                    listaElementi.add(missione);
                    // id_soggetto_1: 0 to unlock, 1 ready to collect, 2 collected; durata is the XP
                    // the mission pays.
                    String stato = context.getString(R.string.carlista_missione_in_corso);
                    if (missione.id_soggetto_1 == 1) stato = context.getString(R.string.carlista_missione_pronta);
                    else if (missione.id_soggetto_1 == 2) stato = context.getString(R.string.carlista_missione_riscossa);
                    scelte.add(new Scelta(missione.codice, missione.titolo, stato.replace("_NUM_", String.valueOf(missione.durata)), missione.url_immagine, tipoScelta.listaReward, context));
                }
                break;
            case gadget:
                lblTitoloLista.setText(context.getString(R.string.carlista_titolo_gadget));
                for (DatiCarrieraElementi dato : DatiCarrieraElementi.getListaElementi(context, tipoElementoCarriera.gadget)) {
                    CarrieraGadget gadget = new CarrieraGadget(dato.Id, dato.codice, dato.id_soggetto_1, dato.durata, context);
                    listaElementi.add(gadget);
                    // durata is the XP price; 0 means bought.
                    String stato = context.getString(R.string.carlista_gadget_acquistato);
                    if (gadget.durata > 0) stato = context.getString(R.string.carlista_gadget_prezzo).replace("_NUM_", String.valueOf(gadget.durata));
                    scelte.add(new Scelta(gadget.codice, gadget.titolo, gadget.descrizione + "\n" + stato, gadget.url_immagine, tipoScelta.gadgets, context));
                }
                break;
            default:
                break;
        }

        adbElementi = new adapterSelezioneAzione(this, 0, scelte);
        lstElementi.setAdapter(adbElementi);

        final ArrayList<CarrieraElemento> elementi = listaElementi;
        lstElementi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
                CarrieraElemento elemento = elementi.get(index);
                switch (parametri.tipoPannello) {
                    case caso:
                        selezionaCaso((CarrieraCaso) elemento);
                        break;
                    case reward:
                        riscuotiMissione((CarrieraReward) elemento);
                        break;
                    case gadget:
                        acquistaGadget((CarrieraGadget) elemento);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * A case is playable when it is not solved and the player level reaches its required level.
     * As in PageCarriera, a case with an XP price (durata above zero) is paid first, then
     * PageIndovina opens with its code.
     */
    private void selezionaCaso(final CarrieraCaso caso) {
        int livello = appSettings.getset_integer(context, "livello", 1, false, 0);
        if (caso.risolto || caso.livelloRichiesto > livello) return;

        if (caso.durata > 0) {
            int xpAttuali = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
            String titolo = context.getString(R.string.expcc_conferma_sblocca_caso_titolo);
            String messaggio = context.getString(R.string.expcc_conferma_sblocca_caso_msg).replace("_NUM1_", String.valueOf(caso.costo)).replace("_NUM2_", String.valueOf(xpAttuali)).replace("_NOME_", appSettings.getset_stringa(context, "BT_nomeGiocatore", "", false, ""));

            new AlertDialog.Builder(context).setTitle(titolo).setMessage(messaggio).setPositiveButton(context.getString(R.string.indagini_msg_si), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    int xp = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
                    if (caso.durata <= xp) {
                        appSettings.getset_integer(context, "puntiXP", 0, true, xp - caso.durata);
                        db.aggiornaDurataDatiCarrieraElemento(caso.ID_riferimento, 0);
                        avviaCaso(caso.codice);
                    } else {
                        mostraXPNonDisponibili(caso.durata);
                    }
                }
            }).setNegativeButton(context.getString(R.string.indagini_msg_no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            }).setIcon(android.R.drawable.ic_dialog_alert).show();
        } else {
            avviaCaso(caso.codice);
        }
    }

    private void avviaCaso(int codice) {
        Intent it_indaga = new Intent(context, PageIndovina.class);
        it_indaga.putExtra("codiceSelezioneCaso", codice);
        startActivity(it_indaga);
    }

    /**
     * Only a mission ready to collect (id_soggetto_1 = 1) pays: its XP is added, the mission is
     * marked completed (2) and counted in "totaleRewardsCompletate". The list is then rebuilt from
     * the database, so the same mission cannot be collected twice.
     */
    private void riscuotiMissione(CarrieraReward missione) {
        if (missione.id_soggetto_1 != 1) return;

        int xp = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
        appSettings.getset_integer(context, "puntiXP", 0, true, xp + missione.durata);

        DateTime giorno = DateTime.now();
        String data = String.valueOf(giorno.year().get()) + String.format(Locale.US, "%02d", giorno.monthOfYear().get()) + String.format(Locale.US, "%02d", giorno.dayOfMonth().get());
        db.aggiornaDatiCarrieraReward(missione.codice, 2, data);

        int completate = appSettings.getset_integer(context, "totaleRewardsCompletate", 0, false, 0);
        appSettings.getset_integer(context, "totaleRewardsCompletate", 0, true, completate + 1);

        caricaLista();
        OkDialog.getMessaggioPulsanteOK(context, missione.titolo, context.getString(R.string.carlista_missione_riscossa_msg).replace("_NUM_", String.valueOf(missione.durata))).show();
    }

    /**
     * A gadget not yet bought (durata above zero, its XP price) is bought with enough XP: the
     * price is paid and durata set to 0, as PageGame does, so Dossier grants its bonus from the
     * next dossier on.
     */
    private void acquistaGadget(final CarrieraGadget gadget) {
        if (gadget.durata <= 0) return;

        int xpAttuali = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
        String messaggio = context.getString(R.string.carlista_gadget_conferma_msg).replace("_NOME_", gadget.titolo).replace("_NUM1_", String.valueOf(gadget.durata)).replace("_NUM2_", String.valueOf(xpAttuali));

        new AlertDialog.Builder(context).setTitle(context.getString(R.string.carlista_gadget_conferma_titolo)).setMessage(messaggio).setPositiveButton(context.getString(R.string.indagini_msg_si), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                int xp = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
                if (gadget.durata <= xp) {
                    appSettings.getset_integer(context, "puntiXP", 0, true, xp - gadget.durata);
                    db.aggiornaDurataDatiCarrieraElemento(gadget.ID_riferimento, 0);
                    Achievement.verificaEdAggiornaStatoAchievement(13, context);
                    Achievement.verificaEdAggiornaStatoAchievement(14, context);
                    Achievement.verificaEdAggiornaStatoAchievement(15, context);
                    caricaLista();
                } else {
                    mostraXPNonDisponibili(gadget.durata);
                }
            }
        }).setNegativeButton(context.getString(R.string.indagini_msg_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        }).setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    private void mostraXPNonDisponibili(int xpNecessari) {
        int xpDisponibili = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
        String messaggio = context.getString(R.string.dw_xp_non_sufficiente_descrizione).replace("_NUM1_", String.valueOf(xpNecessari)).replace("_NUM2_", String.valueOf(xpDisponibili));
        OkDialog.getMessaggioPulsanteOK(context, context.getString(R.string.BottomBar_VoceEsperienza), messaggio).show();
    }
}
