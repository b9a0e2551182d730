/*
 * Builds a number-valued clue. misura is either drawn by generaScarpe or forced, and valore is its
 * decimal text, which replaces _NUM_ in the description. The forced path keeps the given number or
 * draws a different one. Both paths set misura and valore before getDescrizione, which needs
 * valore, and getDescrizione runs before getIndizioExtra, which reads the immagine it sets.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

public class Scarpe extends Indizio {

    public int misura;


    public Scarpe(boolean forzato, boolean stessoValore, int valore_forzato, Context context) {
        super(context);

        if(forzato){
            // With stessoValore true the given size is kept. With false a different size is drawn.
            valore = getValoreForzato(valore_forzato, forzato, stessoValore);
        }else
            valore = getValore();

        descrizioneIndizio = getDescrizione(numIndizi);
        indizioExtra = getIndizioExtra();
    }

    @Override
    public String setId() {
        return "scarpe";
    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_scarpe_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.scarpe;
    }

    @Override
    public String getValoreConfronto() {
        return valore;
    }

    @Override
    public String getValore() {
        misura = generaScarpe();
        return String.valueOf(misura);
    }

    /**
     * The parameter misura hides the field, so the loop compares against the given number, and
     * only the assignment through this.misura reaches the field.
     */
    public String getValoreForzato(int misura, boolean forzato, boolean stessoValore) {

        int risultato = misura;

        // Redraws until the number differs; for example, forcing 40 with stessoValore false may
        // return 36 but never 40.
        if (!stessoValore) {

            // Mi assicuro di ottenere un valore differente da quello fornito
            while (risultato == misura)
                risultato = generaScarpe();

        }
        misura = risultato;
        valore = String.valueOf(misura);
        this.misura = misura;
        return valore;
    }

    public int generaScarpe(){
        // The forced path never checks its number against these bounds, so a forced size kept with
        // stessoValore true can lie outside them.
        int valore = Utility.getNumero(36, 48);

        return valore;
    }

    @Override
    public String getDescrizione(int numIndizi) {

        String [] lista = Utility.getValoreDaChiaveRisorsaFile("tratto_scarpe_indizio_" + String.valueOf(Utility.getNumero(1, numIndizi)), context).split("\\|");

        immagine = getImmagine(lista[0]);

        // Each entry is split on '|' into a marker for getImmagine and the text, which must
        // contain _NUM_ for the number to appear.
        return lista[1].replace("_NUM_", valore);

    }

    @Override
    public String getImmagine(String testoIndizio) {

        String risposta = "carta_scenacrimine";

        if(testoIndizio.contains("SC_"))
            return risposta;
        else if(testoIndizio.contains("OG_")){
            risposta = "carta_oggetto";
            spiegazione = context.getString(R.string.indizio_extra_impronte_spiegazione);
            indizioExtraDisponibile = true;
        }
        else if(testoIndizio.contains("TE_")){
            risposta = "carta_testimone";
            spiegazione = context.getString(R.string.indizio_extra_identifica_spiegazione);
            indizioExtraDisponibile = true;
        }
        else if(testoIndizio.contains("VI_"))
            risposta = "carta_vittima";

        return risposta;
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
        return 3;
    }
}
