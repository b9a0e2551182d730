/*
 * Clue giving a person's eye colour, either drawn at random or forced to match or differ from a
 * given colour. Both value paths set tipoOCC and turn it into localized text for valore, while
 * getValoreConfronto compares on tipoOCC instead of that text. The constructor then builds a
 * description from a resource text, which also picks the card image. Last, it builds the extra
 * clue from that image.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

public class Occhi extends Indizio {

    //Enum di colori occhi
    public tipoColoreOcchi tipoOCC;

    /**
     * When forced, valorePositivo keeps coloreForzato, otherwise a different colour is drawn.
     * Both paths set tipoOCC. When forced with valorePositivo, coloreForzato must not be null,
     * since the switch on tipoOCC would throw.
     */
    public Occhi(boolean forzato, boolean valorePositivo, tipoColoreOcchi coloreForzato, Context context) {
        super(context);
        if (forzato){
            this.valore = getValoreForzato(coloreForzato, forzato, valorePositivo);
        }
        else{
            this.valore = getValore();
        }
        descrizioneIndizio = getDescrizione(getNumIndizi());
        indizioExtra = getIndizioExtra();
    }

    @Override
    public String setId() {
        return "occhi";
    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_occhi_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.occhi;
    }

    @Override
    public int getNumIndizi() {
        return 2;
    }

    public tipoColoreOcchi generaColoreOcchi(){
        // Draws 1–5 and maps each number to one of five colours; a number outside that range keeps
        // the azzurri default.
        int tipoNum = Utility.getNumero(1,5);
        tipoColoreOcchi tmp = tipoColoreOcchi.azzurri;
        switch (tipoNum){
            case 1:
                tmp = tipoColoreOcchi.azzurri;
                break;
            case 2:
                tmp = tipoColoreOcchi.grigi;
                break;
            case 3:
                tmp = tipoColoreOcchi.marroni;
                break;
            case 4:
                tmp = tipoColoreOcchi.neri;
                break;
            case 5:
                tmp = tipoColoreOcchi.verdi;
                break;
            default:
                break;
        }
        return tmp;
    }


    @Override
    public String getValoreConfronto() {
        // Compares by the String form of tipoOCC rather than by the localized valore.
        return String.valueOf(tipoOCC);
    }

    @Override
    public String getValore() {
        String tmp="";
        // tipoOCC must be stored here because getValoreConfronto reads it instead of valore.
        tipoOCC = generaColoreOcchi();
        // A constant without a case here leaves the text empty.
        switch (tipoOCC){
            case marroni:
                tmp = context.getString(R.string.tratto_occhi_val_1);
                break;
            case neri:
                tmp = context.getString(R.string.tratto_occhi_val_2);
                break;
            case azzurri:
                tmp = context.getString(R.string.tratto_occhi_val_3);
                break;
            case verdi:
                tmp = context.getString(R.string.tratto_occhi_val_4);
                break;
            case grigi:
                tmp = context.getString(R.string.tratto_occhi_val_5);
                break;
        }
        return tmp;
    }

    public String getValoreForzato(tipoColoreOcchi tipoColore, boolean forzato, boolean valorePositivo){
        tipoColoreOcchi returnValue = tipoColore;
        // With valorePositivo the forced colour is kept. Otherwise colours are redrawn until one
        // differs, e.g. forced grigi gives one of the other four.
        if (!valorePositivo){
            do{
                returnValue = generaColoreOcchi();
            }
            while (returnValue == tipoColore);
        }

        String tmp="";
        this.tipoOCC = returnValue;
        // Same colour-to-text mapping as in getValore, so a change to one switch must be repeated
        // in the other.
        switch (tipoOCC){
            case marroni:
                tmp = context.getString(R.string.tratto_occhi_val_1);
                break;
            case neri:
                tmp = context.getString(R.string.tratto_occhi_val_2);
                break;
            case azzurri:
                tmp = context.getString(R.string.tratto_occhi_val_3);
                break;
            case verdi:
                tmp = context.getString(R.string.tratto_occhi_val_4);
                break;
            case grigi:
                tmp = context.getString(R.string.tratto_occhi_val_5);
                break;
        }
        return tmp;
    }

    @Override
    public String getDescrizione(int valMax) {
        // getNumIndizi returns 2, so the key is built from a number drawn between 1 and 2.
        String tmp ="tratto_occhi_indizio_"+String.valueOf(Utility.getNumero(1,valMax));
        tmp = Utility.getValoreDaChiaveRisorsaFile(tmp,context);
        //Ottengo immagine da utilizzare
        String[] tmpArr = tmp.split("\\|");
        //Carico l'immagine in base al primo elemento del test
        immagine = getImmagine(tmpArr[0]);
        //Carico descrizione dal secondo elemento del test
        tmp = tmpArr[1].replace("_COLORE_", valore.toUpperCase());
        return tmp;
    }


    //Individua il tipo di immagine da caricare in base al codice preceduto dalla stringa di salvataggio del trattino basso
    @Override
    public String getImmagine(String tipo) {
        // Codes are tested in the order SC_, OG_, TE_, VI_. Only OG_ and TE_ set spiegazione and
        // indizioExtraDisponibile, and unknown codes keep the crime scene card.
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
        return true;
    }


    @Override
    public String getIndizioExtra() {
        // Built from immagine, so it must run after getDescrizione, as it does in the constructor.
        return new IndiziExtraNascosti(immagine, context).stringaInizializzazione;
    }

}
