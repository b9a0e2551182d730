package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

/**
 * Profession clue. The description is the object tied to the profession, always shown on an object
 * card.
 */
public class Professione extends Indizio {

    public String oggettoProfessione;
    public String indizio;
    public String id_arma;

    public Professione(boolean forzato, boolean stessoValore, String valore_forzato, Context context) {
        super(context);

        if (forzato) {
            // With stessoValore true the given value is kept. With false a different profession is
            // drawn.
            valore = getValoreForzato(valore_forzato, forzato, stessoValore);
        } else
            valore = getValore();

        descrizioneIndizio = getDescrizione(numIndizi);
        // The argument is ignored, so the image is always the object card. It must be set before
        // getIndizioExtra, which reads it.
        immagine = getImmagine("");
        indizioExtra = getIndizioExtra();

    }

    @Override
    public String setId() {
        return "professione";
    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_professione_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.professione;
    }

    @Override
    public String getValoreConfronto() {
        return valore;
    }

    @Override
    public String getValore() {
        return generaProfessione();
    }

    /**
     * The fields oggettoProfessione, indizio and id_arma are set only by generaProfessione, so
     * they always match the last draw, which is the value returned.
     */
    public String getValoreForzato(String valore_forzato, boolean forzato, boolean stessoValore) {

        String risultato = valore_forzato;

        if (!stessoValore) {

            // Mi assicuro di ottenere un valore differente da quello fornito
            while (risultato.equals(valore_forzato))
                risultato = getValore();

        }
        else {
            // Draws until the kept value comes up, so the object fields describe it.
            while (!getValore().equals(valore_forzato)) { }
        }

        return risultato;
    }

    public String generaProfessione() {

        String professione = "";

        // The resource line has the fields object|weapon id|profession. A weapon id of "0" means
        // no weapon.
        String[] testo = Utility.getValoreDaChiaveRisorsaFile("oggetto_professione_" + String.valueOf(Utility.getNumero(1, 74)), context).split("\\|");

        oggettoProfessione = testo[0];
        // The object text doubles as the clue description.
        indizio = testo[0];
        id_arma = "0";
        if(!testo[1].equals("0"))
            id_arma = testo[1];

        professione = testo[2];

        return professione;

    }


    @Override
    public String getDescrizione(int numIndizi) {
        return indizio;
    }

    @Override
    public String getImmagine(String testoIndizio) {
        indizioExtraDisponibile=true;
        spiegazione = context.getString(R.string.indizio_extra_impronte_spiegazione);
        return "carta_oggetto";
    }

    @Override
    public Boolean setVisibilità() {
        return false;
    }

    @Override
    public String getIndizioExtra() {
        return  new IndiziExtraNascosti(immagine, context).stringaInizializzazione;
    }

    @Override
    public int getNumIndizi() {
        return 1;
    }
}
