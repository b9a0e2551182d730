/*
 * Builds a yes/no trait clue held in isOcchiali. The constructor either takes a forced flag
 * (copied or negated) or draws one at random. It then derives the display value, the clue text,
 * the card image and the extra clue from that flag. These steps run in a fixed order because
 * getDescrizione sets immagine, spiegazione and indizioExtraDisponibile through getImmagine, and
 * getIndizioExtra reads immagine.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

public class Occhiali extends Indizio {

    public boolean isOcchiali;


    public Occhiali(boolean forzato, boolean valorePositivo, boolean valore_forzato, Context context) {
        super(context);

        if(forzato){
            // With valorePositivo true the forced value is copied; with false its negation is stored.
            if(valorePositivo)
                this.isOcchiali=valore_forzato;
            else
                this.isOcchiali=!valore_forzato;
        }else{
            isOcchiali = generaOcchiali();
        }

        valore = getValore();
        descrizioneIndizio = getDescrizione(numIndizi);
        indizioExtra = getIndizioExtra();

    }

    public boolean generaOcchiali(){

        boolean risposta = false;

        int valore = Utility.getNumero(1,10);

        // True when the draw is 5 or lower; how often that happens depends on the bounds
        // Utility.getNumero uses.
        risposta = valore <= 5;

        return risposta;
    }

    @Override
    public String setId() {
        return "occhiali";
    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_occhiali_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.occhiali;
    }

    @Override
    public String getValoreConfronto() {
        return valore;
    }

    @Override
    public String getValore() {

        // A true flag shows the val_1 resource and false shows val_2; the constructor stores this
        // text in valore, which getValoreConfronto returns, so comparisons use the localized
        // label.
        return (isOcchiali)? context.getString(R.string.tratto_occhiali_val_1) : context.getString(R.string.tratto_occhiali_val_2);
    }

    @Override
    public String getDescrizione(int numIndizi) {


        String [] testo;

        // The random index is used only for a true flag; a false flag always reads the single
        // nocchiali entry.
        int num_indizio = Utility.getNumero(1,numIndizi);

        if(isOcchiali){
            testo = Utility.getValoreDaChiaveRisorsaFile("tratto_occhiali_indizio_"+
                    String.valueOf(num_indizio),context).split("\\|");
        }
        else {
            testo = Utility.getValoreDaChiaveRisorsaFile("tratto_occhiali_indizio_nocchiali",context).split("\\|");
        }

        // Each resource entry is split on '|': part 0 carries the card marker read by getImmagine
        // and part 1 is the text shown, so every entry needs at least one '|'.
        immagine = getImmagine(testo[0]);

        return testo[1];
    }

    @Override
    public String getImmagine(String testoIndizio) {

        String risposta = "carta_scenacrimine";

        // Markers are tested in the order SC_, OG_, TE_, VI_, so text holding both OG_ and TE_
        // gets carta_oggetto. Only OG_ and TE_ also set spiegazione and mark an extra clue as
        // available. Text with no marker keeps carta_scenacrimine.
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
        return true;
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
