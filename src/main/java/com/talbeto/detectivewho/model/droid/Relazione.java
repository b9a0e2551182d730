/*
 * Builds a relationship clue. tipoREL holds one of the tipoRelazione constants and valore holds
 * its localized label, which replaces _RELAZIONE_ in the description, upper-cased. The constructor
 * either draws a relation at random or uses getValoreForzato to keep the given one or draw a
 * different one. valore must be set before getDescrizione runs, and getDescrizione must run before
 * getIndizioExtra, which reads the immagine it sets.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

public class Relazione extends Indizio {

    /**
     * Comparison key for this clue, kept in step with valore by both getValore and
     * getValoreForzato.
     */
    public tipoRelazione tipoREL;

    public Relazione(boolean forzato, boolean stessoValore, tipoRelazione valore_forzato, Context context) {
        super(context);

        if (forzato) {
            valore = getValoreForzato(valore_forzato, forzato, stessoValore);
        } else
            valore = getValore();

        descrizioneIndizio = getDescrizione(numIndizi);
        indizioExtra = getIndizioExtra();

    }

    @Override
    public String setId() {
        return "relazione";
    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_relazione_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.relazione;
    }

    public tipoRelazione generaRelazione(){

        // Draws 1 to 5 map to the five named relations; any other draw keeps sconosciuto, so it
        // receives every outcome above 5.
        int i = Utility.getNumero(1,10);
        tipoRelazione rel = tipoRelazione.sconosciuto;

        switch(i){

            case(1):
                rel=tipoRelazione.amante;
                break;
            case(2):
                rel=tipoRelazione.amico;
                break;
            case(3):
                rel=tipoRelazione.collega;
                break;
            case(4):
                rel=tipoRelazione.parente;
                break;
            case(5):
                rel=tipoRelazione.vicino;
                break;
            default:
                break;
        }

        return rel;
    }

    @Override
    public String getValoreConfronto() {
        // Compares by the constant in tipoREL rather than by the label in valore, so matching is
        // not built from the resource text.
        return String.valueOf(tipoREL);
    }

    @Override
    public String getValore() {

       String risposta = "";
       // Each call draws a new relation and overwrites tipoREL, so calling getValore again changes
       // the clue's comparison key as well as its label.
       tipoREL = generaRelazione();

       switch(tipoREL){

           case vicino:
           risposta = context.getString(R.string.tratto_relazione_val_1);
           break;

           case collega:
               risposta = context.getString(R.string.tratto_relazione_val_2);
               break;
           case amante:
               risposta = context.getString(R.string.tratto_relazione_val_3);
               break;
           case amico:
               risposta = context.getString(R.string.tratto_relazione_val_4);
               break;
           case sconosciuto:
               risposta = context.getString(R.string.tratto_relazione_val_5);
               break;
           case parente:
               risposta = context.getString(R.string.tratto_relazione_val_6);
               break;


       }

        return risposta;
    }

    /**
     * With stessoValore true the given relation is kept. Otherwise it redraws until the result
     * differs, which can end because generaRelazione returns six different constants. Both tipoREL
     * and the valore field are written here, not just returned.
     */
    public String getValoreForzato(tipoRelazione valore_forzato, boolean forzato, boolean stessoValore) {

        tipoRelazione tipo = valore_forzato;

        if (!stessoValore) {

            // Mi assicuro di ottenere un valore differente da quello fornito
            while (tipo == valore_forzato)
                tipo = generaRelazione();

        }

        tipoREL = tipo;
        // Same constant-to-label mapping as in getValore; keep the two switches in step, or forced
        // and random clues show different labels for the same relation.
        switch(tipoREL){

            case vicino:
                valore = context.getString(R.string.tratto_relazione_val_1);
                break;

            case collega:
                valore = context.getString(R.string.tratto_relazione_val_2);
                break;
            case amante:
                valore = context.getString(R.string.tratto_relazione_val_3);
                break;
            case amico:
                valore = context.getString(R.string.tratto_relazione_val_4);
                break;
            case sconosciuto:
                valore = context.getString(R.string.tratto_relazione_val_5);
                break;
            case parente:
                valore = context.getString(R.string.tratto_relazione_val_6);
                break;


        }

        return valore;
    }


    @Override
    public String getDescrizione(int numIndizi) {

        // The entry is split on '|': part 0 is the card marker passed to getImmagine and part 1 is
        // the text, so each entry needs at least one '|'.
        String [] lista = Utility.getValoreDaChiaveRisorsaFile("tratto_relazione_indizio_" + String.valueOf(Utility.getNumero(1, numIndizi)), context).split("\\|");

        immagine = getImmagine(lista[0]);

        // valore must already hold the label here; a null valore would throw on toUpperCase.
        return lista[1].replace("_RELAZIONE_", valore.toUpperCase());

    }

    @Override
    public String getImmagine(String testoIndizio) {

        String risposta = "carta_scenacrimine";

        // Markers are checked in the order SC_, OG_, TE_, VI_. Only OG_ and TE_ set spiegazione
        // and indizioExtraDisponibile, and unmarked text keeps carta_scenacrimine.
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
        return 1;
    }
}
