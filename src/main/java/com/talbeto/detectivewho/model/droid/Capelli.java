/*
 * Creates the hair-colour clue card. A colour is drawn as a tipoColoreCapelli value and then
 * turned into a localized label. tipoCAP keeps the enum so that comparisons don't depend on the
 * language, while valore holds the translated text. The constructor forces or draws the colour,
 * loads a clue text whose _COLORE_ placeholder gets the label, and then builds the extra clue from
 * the card image chosen by that text.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

public class Capelli extends Indizio {
    /**
     * Set as a side effect of getValore and getValoreForzato, so it is only valid after one of
     * them has run.
     */
    public tipoColoreCapelli tipoCAP;

    public Capelli(boolean forzato, boolean stessoValore, tipoColoreCapelli valorePredominante, Context c) {
        super(c);
        // A forced colour equals valorePredominante or differs from it, depending on stessoValore.
        // An unforced one is drawn freely.
        if(forzato){
            valore = getValoreForzato(valorePredominante, forzato, stessoValore);
        }
        else{
            valore = getValore();
        }
        // Uses valore, so it must follow the assignment above, and it sets immagine for the
        // getIndizioExtra call that follows.
        descrizioneIndizio = getDescrizione(numIndizi);
        indizioExtra = getIndizioExtra();

    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_capelli_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    public tipoColoreCapelli generaCapelli(){
        // Starts as biondi, so any number outside cases 1 to 5 still returns a colour.
        tipoColoreCapelli risposta = tipoColoreCapelli.biondi;
        switch (Utility.getNumero(1, 5)){
            case 1:
                risposta = tipoColoreCapelli.neri;
                break;
            case 2:
                risposta = tipoColoreCapelli.biondi;
                break;
            case 3:
                risposta = tipoColoreCapelli.marroni;
                break;
            case 4:
                risposta = tipoColoreCapelli.rossi;
                break;
            case 5:
                risposta = tipoColoreCapelli.grigi;
                break;

        }
        return risposta;
    }

    @Override
    public tipoIndizio getTipoIndizio(){
        return tipoIndizio.capelli;
    }

    @Override
    public String getValoreConfronto(){
        // Returns the enum name, not the translated label, so two cards match by colour in any app
        // language.
        return String.valueOf(tipoCAP);
    }

    @Override
    public String getValore(){
        // Overwrites tipoCAP each time it is called, so a second call changes the comparison key
        // as well as the label.
        tipoCAP = generaCapelli();
        String valoreAttuale = "";
        switch (tipoCAP){
            case neri:
                valoreAttuale = context.getString(R.string.tratto_capelli_val_1);
                break;
            case biondi:
                valoreAttuale = context.getString(R.string.tratto_capelli_val_2);
                break;
            case marroni:
                valoreAttuale = context.getString(R.string.tratto_capelli_val_3);
                break;
            case rossi:
                valoreAttuale = context.getString(R.string.tratto_capelli_val_4);
                break;
            case grigi:
                valoreAttuale = context.getString(R.string.tratto_capelli_val_5);
                break;
        }
        return valoreAttuale;
    }

    /**
     * Enums are compared by identity. When stessoValore is true, the given colour is
     * kept. Otherwise colours are redrawn until one differs, which ends because five colours
     * exist.
     */
    public String getValoreForzato(tipoColoreCapelli capelli, boolean forzato, boolean stessoValore){
        // If stessoValore is true, the loop is skipped and the predominant colour itself is
        // labelled.
        tipoColoreCapelli generato = capelli;
        if(!stessoValore){
            do{
                generato = generaCapelli();
            }while (generato == capelli);
        }
        tipoCAP = generato;
        String valoreAttuale = "";
        // This mapping repeats the one in getValore, so a new colour must be added to both
        // switches.
        switch (tipoCAP){
            case neri:
                valoreAttuale = context.getString(R.string.tratto_capelli_val_1);
                break;
            case biondi:
                valoreAttuale = context.getString(R.string.tratto_capelli_val_2);
                break;
            case marroni:
                valoreAttuale = context.getString(R.string.tratto_capelli_val_3);
                break;
            case rossi:
                valoreAttuale = context.getString(R.string.tratto_capelli_val_4);
                break;
            case grigi:
                valoreAttuale = context.getString(R.string.tratto_capelli_val_5);
                break;
        }
        return valoreAttuale;
    }

    @Override
    public String getDescrizione(int maxNumero){
        // Picks a numbered resource key. The value must contain the card code, a '|', and a text
        // with _COLORE_, which is replaced by the upper-cased colour label.
        String risorsa = "tratto_capelli_indizio_" + String.valueOf(Utility.getNumero(1, maxNumero));
        String[] dati = Utility.getValoreDaChiaveRisorsaFile(risorsa,context).split("\\|");
        immagine = getImmagine(dati[0]);
        return dati[1].replace("_COLORE_",valore.toUpperCase());
    }

    @Override
    public String getImmagine(String tipoCarta) {
        String nomeImmagine = "carta_scenacrimine";
        if(tipoCarta.contains("SC_")){
            nomeImmagine = "carta_scenacrimine";
        }
        else if(tipoCarta.contains("OG_")){
            spiegazione = context.getString(R.string.indizio_extra_impronte_spiegazione);
            indizioExtraDisponibile = true;
            nomeImmagine = "carta_oggetto";
        }
        else if(tipoCarta.contains("TE_")){
            spiegazione = context.getString(R.string.indizio_extra_identifica_spiegazione);
            indizioExtraDisponibile = true;
            nomeImmagine = "carta_testimone";
        }
        else if(tipoCarta.contains("VI_")){
            nomeImmagine = "carta_vittima";
        }

        return nomeImmagine;
    }

    @Override
    public Boolean setVisibilità(){
        // Unlike the other clue types here, this returns true.
        return true;
    }

    @Override
    public String getIndizioExtra() {
        return new IndiziExtraNascosti(immagine, context).stringaInizializzazione;
    }

    @Override
    public int getNumIndizi() {
        return 3;
    }

    @Override
    public String setId(){
        return "capelli";
    }
}
