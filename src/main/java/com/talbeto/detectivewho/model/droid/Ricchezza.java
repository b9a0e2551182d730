/*
 * Builds a two-way trait clue stored in isRicco, either forced (copied or inverted) or drawn at
 * random. From it the constructor derives the label, the clue text from a ricco_ or povero_
 * resource entry, the card image and the extra clue. getDescrizione must run before
 * getIndizioExtra, because it sets immagine through getImmagine.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

public class Ricchezza extends Indizio {

    public boolean isRicco;


    public Ricchezza(boolean forzato, boolean valorePositivo, boolean valore_forzato, Context context) {
        super(context);

        if(forzato){
            // With valorePositivo true the forced value is copied; with false it is inverted.
            if(valorePositivo)
                this.isRicco=valore_forzato;
            else
                this.isRicco=!valore_forzato;
        }else{
            isRicco = generaRicchezza();
        }

        valore = getValore();
        descrizioneIndizio = getDescrizione(numIndizi);
        indizioExtra = getIndizioExtra();

    }

    public boolean generaRicchezza(){

        boolean risposta = false;

        int valore = Utility.getNumero(1,10);

        // True when the draw is 5 or lower.
        risposta = valore <= 5;

        return risposta;
    }

    @Override
    public String setId() {
        return "ricchezza";
    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_ricchezza_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.ricchezza;
    }

    @Override
    public String getValoreConfronto() {
        return valore;
    }

    @Override
    public String getValore() {

        // The order is reversed relative to the resource numbers: true shows val_2 and false shows
        // val_1.
        return (isRicco)? context.getString(R.string.tratto_ricchezza_val_2) : context.getString(R.string.tratto_ricchezza_val_1);
    }

    @Override
    public String getDescrizione(int numIndizi) {


        String [] testo;

        // One index picks from whichever list applies, so both ricco_ and povero_ entries must
        // exist for every index this draw can yield.
        int num_indizio = Utility.getNumero(1,numIndizi);

        if(isRicco){
            testo = Utility.getValoreDaChiaveRisorsaFile("tratto_ricchezza_indizio_ricco_"+
                    String.valueOf(num_indizio),context).split("\\|");
        }
        else {
            testo = Utility.getValoreDaChiaveRisorsaFile("tratto_ricchezza_indizio_povero_"+
                    String.valueOf(num_indizio),context).split("\\|");
        }

        // Part 0 of the '|'-split entry is the card marker and part 1 is the text, so each entry
        // needs at least one '|'.
        immagine = getImmagine(testo[0]);

        return testo[1];
    }

    @Override
    public String getImmagine(String testoIndizio) {

        String risposta = "carta_scenacrimine";

        // Checked in the order SC_, OG_, TE_, VI_. Only OG_ and TE_ set spiegazione and
        // indizioExtraDisponibile, and unmarked text keeps carta_scenacrimine.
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
        return 2;
    }
}
