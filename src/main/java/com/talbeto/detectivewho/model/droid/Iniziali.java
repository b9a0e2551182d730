/*
 * Clue giving a person's initials, taken either from the given names or from names drawn to match
 * or avoid a suspect's initials. The constructor sets nome and cognome, then builds valore. It
 * then builds a description from a resource text, which also picks the card image, and finally the
 * hidden extra clue built from that image. The order matters: the description inserts valore, and
 * the extra clue reads immagine, which is set while the description is built.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

public class Iniziali extends Indizio {

    public String nome;
    public String cognome;
    public Iniziali(String nome, String cognome, boolean forzato, boolean valorePositivo, Anagrafica tmpSospetto, Context context) {
        super(context);
        // Forced names ignore the nome and cognome arguments and are derived from tmpSospetto's
        // sex and initials.
        if (forzato){
            this.nome = nomeForzato(valorePositivo, tmpSospetto);
            this.cognome = cognomeForzato(valorePositivo, tmpSospetto);
        }
        else{
            this.nome = nome;
            this.cognome = cognome;
        }
        valore = getValore();
        descrizioneIndizio = getDescrizione(numIndizi);
        indizioExtra = getIndizioExtra();
    }

    /**
     * Redraws names of tmpSospetto's sex while the first letter matches the suspect's
     * (valorePositivo true) or while it differs (valorePositivo false). The loop has no cap, and
     * an empty name on either side makes substring throw.
     */
    public String  nomeForzato(boolean valorePositivo, Anagrafica tmpSospetto){
        String returnValue = generatoreNomeCognome.generaNome(tmpSospetto.sessoMaschile);
        if (valorePositivo){
            while (returnValue.substring(0,1).equals(tmpSospetto.nome.substring(0,1))){
                returnValue = generatoreNomeCognome.generaNome(tmpSospetto.sessoMaschile);
            }
        }
        else{
            while (!returnValue.substring(0,1).equals(tmpSospetto.nome.substring(0,1))){
                returnValue = generatoreNomeCognome.generaNome(tmpSospetto.sessoMaschile);
            }
        }
        return returnValue;
    }

    /**
     * Same redraw rule as nomeForzato, applied to surnames and the suspect's cognome, with no sex
     * argument.
     */
    public String  cognomeForzato(boolean valorePositivo, Anagrafica tmpSospetto){
        String returnValue = generatoreNomeCognome.generaCognome();
        if (valorePositivo){
            while (returnValue.substring(0,1).equals(tmpSospetto.cognome.substring(0,1))){
                returnValue = generatoreNomeCognome.generaCognome();
            }
        }
        else{
            while (!returnValue.substring(0,1).equals(tmpSospetto.cognome.substring(0,1))){
                returnValue = generatoreNomeCognome.generaCognome();
            }
        }
        return returnValue;
    }

    @Override
    public String setId() {
        return "nome";
    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_nome_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.inizialiNome;
    }

    @Override
    public int getNumIndizi() {
        return 3;
    }

    @Override
    public String getValoreConfronto() {
        return valore;
    }

    @Override
    public String getValore() {

        String iniziali;
        // A draw of 5 or less gives name-first order, e.g. Mario Rossi → M.R.; otherwise the
        // surname comes first, R.M. getValoreConfronto returns this string, so the order is part
        // of what gets compared.
        if (Utility.getNumero(1,10)<=5){
            iniziali = nome.substring(0,1).toUpperCase()+"."+cognome.substring(0,1).toUpperCase()+".";
        }
        else{
            iniziali = cognome.substring(0,1).toUpperCase()+"."+nome.substring(0,1).toUpperCase()+".";
        }
        return iniziali;
    }

    @Override
    public String getDescrizione(int valMax) {
        // The resource text must be "code|description". The pipe is escaped because split takes a
        // regex. A text with no pipe makes parti[1] throw.
        String testo = "tratto_nome_indizio_"+String.valueOf(Utility.getNumero(1,valMax));
        testo = Utility.getValoreDaChiaveRisorsaFile(testo,context);
        //Ottengo immagine da utilizzare
        String[] parti = testo.split("\\|");
        //Carico l'immagine in base al primo elemento del test
        immagine = getImmagine(parti[0]);
        //Carico descrizione dal secondo elemento del test
        return parti[1].replace("_INIZIALI_",valore);
    }

    @Override
    public String getImmagine(String tipo) {
        // SC_ is checked first and wins over the other codes. OG_ and TE_ also set spiegazione and
        // mark the extra clue as available, while VI_ or no known code leave both untouched.
        String returnVal = "carta_scenacrimine";
        if (!tipo.contains("SC_")){
            if (tipo.contains("OG_")) {
                returnVal = "carta_oggetto";
                spiegazione = context.getString(R.string.indizio_extra_impronte_spiegazione);
                indizioExtraDisponibile = true;

            } else if (tipo.contains("TE_")) {
                returnVal = "carta_testimone";
                spiegazione = context.getString(R.string.indizio_extra_identifica_spiegazione);
                indizioExtraDisponibile = true;
            } else if (tipo.contains("VI_")) {
                returnVal = "carta_vittima";
            }
        }

        return returnVal;
    }

    @Override
    public Boolean setVisibilità() {
        return false;
    }

    @Override
    public String getIndizioExtra() {
        // Reads immagine, which stays null until getDescrizione has run.
        return new IndiziExtraNascosti(immagine, context).stringaInizializzazione;
    }


}
