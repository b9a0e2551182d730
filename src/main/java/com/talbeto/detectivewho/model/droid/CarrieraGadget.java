package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.MainActivity;
import com.talbeto.detectivewho.GRem;

import java.util.Locale;

/**
 * A career gadget. durata is its XP price and 0 once bought, as stored in its gadget row, which is
 * created with the full price the first time a codice is seen. The price follows rarita (1 common
 * .. 4 legendary) through GRem's PREZZO_GADGET_* values.
 */
public class CarrieraGadget extends CarrieraElemento {

    // Rarity of gadgets 1..10, index = codice - 1.
    private static final int[] RARITA = {1, 2, 2, 1, 3, 3, 4, 2, 3, 1};

    public CarrieraGadget(int idorig, int codice, int idSoggetto1, int durata, Context context) {
        super(idorig, context);
        this.codice = codice;
        id_soggetto_1 = idSoggetto1;
        rarita = RARITA[codice - 1];
        titolo = Utility.getValoreDaChiaveRisorsaFile("gadget_" + codice + "_titolo", context);
        descrizione = Utility.getValoreDaChiaveRisorsaFile("gadget_" + codice + "_descrizione", context);
        url_immagine = "carta_guanti";
        this.durata = caricaDurata();
        generaDescrizioniCarta();
    }

    public tipoElementoCarriera setTipo() {
        tipo = tipoElementoCarriera.gadget;
        return tipo;
    }

    // Also runs from the super constructor, before durata is set.
    public void generaDescrizioniCarta() {
        costo = durata;
        descCosto = (durata != 0) ? durata + " XP \uD83D\uDD12" : "";
    }

    private int getPrezzo() {
        switch (rarita) {
            case 4:
                return GRem.getInstance().PREZZO_GADGET_LEGGENDARI;
            case 3:
                return GRem.getInstance().PREZZO_GADGET_EPICI;
            case 2:
                return GRem.getInstance().PREZZO_GADGET_RARI;
            default:
                return GRem.getInstance().PREZZO_GADGET_COMUNI;
        }
    }

    private int caricaDurata() {
        DatiCarrieraElementi dati = DatiCarrieraElementi.getElementoCarrieraByCodiceETipo(codice, tipoElementoCarriera.gadget, context);
        if (dati != null) {
            ID_riferimento = dati.Id;
            return dati.durata;
        }
        MainActivity main = MainActivity.getInstance();
        DataBaseBOT db = (main != null) ? main.getDb() : new DataBaseBOT(context);
        int prezzo = getPrezzo();
        String data = "1900" + String.format(Locale.US, "%02d%02d", 2, 1);
        db.inserisciDatiCarrieraElementi(new DatiCarrieraElementi(String.valueOf(tipoElementoCarriera.gadget), codice, data,
                titolo, prezzo, id_soggetto_1, 0, rarita, 0, 0));
        return prezzo;
    }
}
