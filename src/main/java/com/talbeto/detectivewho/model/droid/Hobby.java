package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

public class Hobby extends Indizio
{
    /**
     * valore must come first, because generating it fills indizio, which getDescrizione returns.
     * immagine is set before getIndizioExtra, which reads it.
     */
    public Hobby(boolean forza, boolean ammettiMatch, String hobbyIniziale, Context c) {
        super(c);
        if(forza)
            valore = getValoreForzato(hobbyIniziale, forza,ammettiMatch);
        else
            valore = getValore();
        descrizioneIndizio = getDescrizione(numIndizi);
        immagine = getImmagine("");
        indizioExtra = getIndizioExtra();
    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_hobby_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.hobby;
    }

    @Override
    public String getValoreConfronto() {
        return valore;
    }

    @Override
    public String getValore() {
        // Genera il valore del tratto
        return generaHobby();
    }

    public String getValoreForzato(String hobby, boolean forza, boolean ammettiMatch){
        // ammetti valore uguale corretto al valore forzato
        if (!ammettiMatch){
            // Genera finché il valore differisce da quello forzato
            String output = hobby;
            // Each redraw overwrites indizio, oggettoHobby and id_arma, so they describe the final
            // value that is returned.
            while (output.equals(hobby))
                output = getValore();
            hobby = output;
        }
        else {
            // Draws until the kept value comes up, so indizio, oggettoHobby and id_arma describe it.
            while (!getValore().equals(hobby)) { }
        }
        return hobby;
    }

    public String oggettoHobby;
    public String indizio;
    public String id_arma;
    /**
     * Entries have the form object|weapon id|hobby. A weapon id of "0" means none, and fewer
     * than three fields throws. Returns the hobby, while the object text goes to indizio.
     */
    public String generaHobby(){
        // Si crea l'arma da chiedere
        String ogggettoPossibile= Utility.getValoreDaChiaveRisorsaFile("oggetto_hobby_"+String.valueOf(Utility.getNumero(1,51)),context);
        //Suddividi la stringa
        String[] divisione = ogggettoPossibile.split("\\|");
        indizio = divisione[0];
        oggettoHobby = indizio;
        // Arma di offesa
        id_arma = "0";
        if (!divisione[1].equals("0"))
            id_arma = divisione[1];

        return divisione[2];
    }

    @Override
    public String getDescrizione(int numIndizi) {
        // Genera una descrizione grezza. L'indizio potrà contenere chive speciali da tradurre
        return indizio;
    }

    @Override
    public String getImmagine(String IDimmagine) {
        // Always the object card, whatever ID is passed, so the impronte extra clue is always
        // available.
        String output ="";
        // Ottieni il nome immagine e assegna l'eventuale indizio extra
        indizioExtraDisponibile = true;
        spiegazione = context.getString(R.string.indizio_extra_impronte_spiegazione);
        output = "carta_oggetto";
        return output;
    }

    @Override
    public Boolean setVisibilità() {
        return false;
    }

    @Override
    public String getIndizioExtra() {
        return new IndiziExtraNascosti(immagine,context).stringaInizializzazione;
    }

    @Override
    public int getNumIndizi() {
        return 1;
    }

    @Override
    public String setId() {
        return "hobby";
    }
}
