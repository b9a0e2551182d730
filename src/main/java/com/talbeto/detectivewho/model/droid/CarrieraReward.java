package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.MainActivity;

import org.joda.time.DateTime;

import java.util.Locale;

/**
 * A career mission. durata is the XP it pays, fixed by codice; id_soggetto_1 is its state: 0 to
 * unlock, 1 ready to collect, 2 collected.
 */
public class CarrieraReward extends CarrieraElemento {

    // XP paid by missions 1..8, index = codice - 1.
    private static final int[] XP_MISSIONI = {50, 75, 100, 150, 200, 250, 400, 500};

    public CarrieraReward(int idorig, int codice, int idSoggetto1, int durata, Context context) {
        super(idorig, context);
        this.codice = codice;
        id_soggetto_1 = idSoggetto1;
        this.durata = XP_MISSIONI[codice - 1];
        titolo = Utility.getValoreDaChiaveRisorsaFile("expcc_reward_missione_" + codice + "_titolo", context);
        url_immagine = "carta_distintivo";
        generaDescrizioniCarta();
    }

    public tipoElementoCarriera setTipo() {
        tipo = tipoElementoCarriera.reward;
        return tipo;
    }

    // Also runs from the super constructor, before codice and durata are set.
    public void generaDescrizioniCarta() {
        costo = durata;
        descCosto = "+" + durata + " XP";
    }

    /**
     * Moves mission codice from locked (0) to ready to collect (1). Rows in another state, or a
     * missing row, are left as they are.
     */
    public static void verificaEdAggiornaStatoMissione(int codice, boolean sbloccata, Context context) {
        DatiCarrieraElementi dato = DatiCarrieraElementi.getElementoCarrieraByCodiceETipo(codice, tipoElementoCarriera.reward, context);
        if (!sbloccata || dato == null || dato.id_soggetto_1 != 0)
            return;
        MainActivity main = MainActivity.getInstance();
        DataBaseBOT db = (main != null) ? main.getDb() : new DataBaseBOT(context);
        DateTime oggi = DateTime.now();
        String data = oggi.getYear() + String.format(Locale.US, "%02d%02d", oggi.getMonthOfYear(), oggi.getDayOfMonth());
        db.aggiornaDatiCarrieraReward(codice, 1, data);
    }
}
