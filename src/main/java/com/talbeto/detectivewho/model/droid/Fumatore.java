/*
 * Builds the smoker clue. It decides whether the suspect smokes, turns that into a localized
 * value, picks a card text and image, and prepares the extra hidden clue. Unforced, generaFumatore
 * decides, and it always returns true. Forced, a positive clue keeps fumatoreForzato and a
 * negative one inverts it. The constructor order matters, because getDescrizione sets immagine,
 * which getIndizioExtra reads.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

public class Fumatore extends Indizio{
    public boolean isFumatore;

    public Fumatore(boolean forzato, boolean indizioPositivo, boolean fumatoreForzato, Context context){
        super(context);

        if (forzato){
            // For example, forzato with indizioPositivo false and fumatoreForzato true gives a
            // non-smoker.
            if (indizioPositivo)
                this.isFumatore = fumatoreForzato;
            else
                this.isFumatore = !fumatoreForzato;
            }
        else
            this.isFumatore = generaFumatore();

        this.valore = getValore();
        this.descrizioneIndizio = getDescrizione(numIndizi);
        this.indizioExtra = getIndizioExtra();
    }

    @Override
    public String setId(){
        return "fumatore";
    }

    @Override
    public String setTitolo(){
        return context.getString(R.string.tratto_fumatore_eti);
    }

    @Override
    public Boolean setPriorita(){
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio(){ return tipoIndizio.fuma;}

    public boolean generaFumatore(){
        return true;
    }

    /**
     * Returns the localized label itself, so comparisons see the val_1 or val_2 text rather than
     * the flag.
     */
    @Override
    public String getValoreConfronto(){
        return  valore;
    }

    @Override
    public String getValore() {
        String fu = context.getString(R.string.tratto_fumatore_val_1);

        if (isFumatore)
            fu = context.getString(R.string.tratto_fumatore_val_2);
        return fu;
    }

    @Override
    public String getDescrizione(int numMaxCarte) {

        String imgCard="", testo="";
        String indizio = "tratto_fumatore_indizio_nofumo";
        // A number is drawn for everyone but used only for smokers; non-smokers always get the
        // single nofumo card.
        int rand = Utility.getNumero(1,numMaxCarte);
        if (this.isFumatore)
            indizio = "tratto_fumatore_indizio_"+ String.valueOf(rand);
        // The resource value must hold a card code and a text separated by '|'; the text is
        // returned as is, with no placeholder.
        String[] values = Utility.getValoreDaChiaveRisorsaFile(indizio, this.context).split("\\|");
        imgCard=values[0];
        testo=values[1];
        this.immagine = getImmagine(imgCard);
        return testo;
    }

    @Override
    public Boolean setVisibilità(){
        return true;
    }

    @Override
    public String getImmagine(String carta){
        String value = "carta_scenacrimine";
        // Same rule as the age clue: the first match wins, and only OG_ and TE_ codes set
        // spiegazione and indizioExtraDisponibile.
        if (carta.contains("SC_"))
            value = "carta_scenacrimine";
        else  if (carta.contains("OG_")){
            value = "carta_oggetto";
            this.spiegazione = context.getString(R.string.indizio_extra_impronte_spiegazione);
            this.indizioExtraDisponibile = true;
        }
        else  if (carta.contains("TE_")){
            value = "carta_testimone";
            this.spiegazione = context.getString(R.string.indizio_extra_identifica_spiegazione);
            this.indizioExtraDisponibile = true;
        }
        else  if (carta.contains("VI_")){
            value = "carta_vittima";
        }
        return value;
    }

    @Override
    public String getIndizioExtra(){
        return new IndiziExtraNascosti(immagine, context).stringaInizializzazione;
    }
    @Override
    public int getNumIndizi(){
        return 4;
    }

}
