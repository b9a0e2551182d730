package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

import java.util.ArrayList;

/**
 * Car brand clue. The order in the constructor matters: valore feeds the description, and the
 * description sets immagine, which getIndizioExtra reads.
 */
public class Auto extends Indizio{
    public Auto(boolean attoreProtagonistaDelleImmagini, boolean tutteLeImmaginiDiversificate, String valorePredominante, Context c) {
        super(c);
        if(attoreProtagonistaDelleImmagini){
            valore = getValoreForzato(valorePredominante, attoreProtagonistaDelleImmagini, tutteLeImmaginiDiversificate);
        }
        else{
            valore = getValore();
        }
        descrizioneIndizioExtra = "";
        descrizioneIndizio = getDescrizione(numIndizi);
        indizioExtra = getIndizioExtra();

    }

    @Override
    public String setTitolo() {
        String titolo = context.getString(R.string.tratto_auto_eti);
        return titolo;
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
        String risposta = generaAuto();
        return risposta;
    }

    /**
     * When diversificateFemminili is true, the predominant value is returned unchanged. Otherwise
     * a brand is drawn again until it differs from it. The loop ends only because the list holds
     * more than one brand.
     */
    public String getValoreForzato(String valore, boolean attoreProtagonista, boolean diversificateFemminili){
        String risposta = valore;
        if(!diversificateFemminili){
            do{
                risposta = generaAuto();
            }while (risposta.equals(valore));
        }
        return risposta;
    }

    public String generaAuto(){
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
        int ntemp = Utility.getNumero(0, auto.size());
        String risposta = auto.get(ntemp);
        return risposta;
    }

    @Override
    public String getDescrizione(int maxNumero){
        // The resource value has the form "TYPE|text". The text needs an "|" separator, or dati[1]
        // throws.
        int nTemp = Utility.getNumero(1, maxNumero);
        String risorsa = "tratto_auto_indizio_" + String.valueOf(nTemp);
        String temp = Utility.getValoreDaChiaveRisorsaFile(risorsa, context);
        String[] dati = temp.split("\\|");
        immagine = getImmagine(dati[0]);
        // "_AUTO_" is replaced by the upper-cased brand.
        temp = dati[1].replace("_AUTO_",valore.toUpperCase());
        return temp;
    }

    @Override
    public String getImmagine(String tipoCarta) {
        String nomeImmagine = "carta_scenacrimine";
        // The first matching prefix wins. An unknown type falls back to the crime-scene card. Only
        // OG_ and TE_ cards set an explanation and make the extra clue available.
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
        IndiziExtraNascosti indizioExtra = new IndiziExtraNascosti(immagine, context);
        return indizioExtra.stringaInizializzazione;
    }

    @Override
    public int getNumIndizi() {
        int risposta = 2;
        return risposta;
    }

    @Override
    public String setId(){
        return "auto";
    }
}
