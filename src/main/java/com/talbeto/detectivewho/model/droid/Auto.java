/*
 * Creates the car-brand clue card. The constructor picks a brand, either at random or forced
 * relative to a given predominant brand. It then loads a random clue text from resources, which
 * also sets the card image, and builds the hidden extra clue from that image. The order matters:
 * the description needs valore, and the extra clue needs the immagine set while the description is
 * built.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

import java.util.ArrayList;

public class Auto extends Indizio{
    /**
     * With forzato true, the brand is either kept as valorePredominante or drawn to differ from
     * it, depending on stessoValore. With forzato false, a fresh random brand is drawn.
     */
    public Auto(boolean forzato, boolean stessoValore, String valorePredominante, Context c) {
        super(c);
        if(forzato){
            valore = getValoreForzato(valorePredominante, forzato, stessoValore);
        }
        else{
            valore = getValore();
        }
        // Clears the extra-clue text before the description and extra clue are built.
        descrizioneIndizioExtra = "";
        descrizioneIndizio = getDescrizione(numIndizi);
        indizioExtra = getIndizioExtra();

    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_auto_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio(){
        return tipoIndizio.auto;
    }

    @Override
    public String getValoreConfronto(){
        return valore;
    }

    @Override
    public String getValore(){
        return generaAuto();
    }

    /**
     * When stessoValore is true, the predominant value is returned unchanged. Otherwise
     * a brand is drawn again until it differs from it. The loop ends only because the list holds
     * more than one brand.
     */
    public String getValoreForzato(String valore, boolean forzato, boolean stessoValore){
        String risposta = valore;
        if(!stessoValore){
            do{
                risposta = generaAuto();
            }while (risposta.equals(valore));
        }
        return risposta;
    }

    public String generaAuto(){
        // The list is rebuilt on every call. Since all entries are distinct, the redraw loop in
        // getValoreForzato can always end.
        ArrayList<String> auto = new ArrayList<>();
        auto.add("PORSCHE");
        auto.add("LAMBORGHINI");
        auto.add("TOYOTA");
        auto.add("VOLKSWAGEN");
        auto.add("AUDI");
        auto.add("SEAT");
        auto.add("SKODA");
        auto.add("FIAT");
        auto.add("HYUNDAI");
        auto.add("KIA");
        auto.add("FORD");
        auto.add("NISSAN");
        auto.add("HONDA");
        auto.add("RENAULT");
        auto.add("SUZUKI");
        auto.add("DAIMLER");
        auto.add("BMW");
        auto.add("CHANGAN");
        auto.add("MAZDA");
        auto.add("GEELY");
        return auto.get(Utility.getNumero(0, auto.size()));
    }

    @Override
    public String getDescrizione(int maxNumero){
        // The resource value is expected in the form "cardCode|text", and the split needs at least
        // two parts. For a value like "TE_x|Seen in a _AUTO_", the image becomes carta_testimone
        // and the text gets the brand.
        String risorsa = "tratto_auto_indizio_" + String.valueOf(Utility.getNumero(1, maxNumero));
        String[] dati = Utility.getValoreDaChiaveRisorsaFile(risorsa, context).split("\\|");
        immagine = getImmagine(dati[0]);
        return dati[1].replace("_AUTO_",valore.toUpperCase());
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
        return false;
    }

    @Override
    public String getIndizioExtra() {
        return new IndiziExtraNascosti(immagine, context).stringaInizializzazione;
    }

    @Override
    public int getNumIndizi() {
        return 2;
    }

    @Override
    public String setId(){
        return "auto";
    }
}
