/*
 * Creates the company clue card. The constructor chooses a company name, randomly or forced
 * against a predominant name. It then loads one of the numbered clue texts from resources, and the
 * card image comes from the code before the separator. Last, it builds the hidden extra clue from
 * that image. Each step depends on the one before it: the text needs valore, and the extra clue
 * needs the immagine set during description loading.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

import java.util.ArrayList;

public class Azienda extends Indizio{
    /**
     * forzato decides between a forced and a free draw, and stessoValore then decides whether the
     * forced name equals valorePredominante or differs from it.
     */
    public Azienda(boolean forzato, boolean stessoValore, String valorePredominante, Context c) {
        super(c);
        if(forzato){
            valore = getValoreForzato(valorePredominante, forzato, stessoValore);
        }
        else{
            valore = getValore();
        }
        // Must run before getIndizioExtra, because it assigns immagine.
        descrizioneIndizio = getDescrizione(numIndizi);
        indizioExtra = getIndizioExtra();

    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_azienda_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio(){
        return tipoIndizio.azienda;
    }

    @Override
    public String getValoreConfronto(){
        // The company name itself is used as the comparison key, the same as the displayed value.
        return valore;
    }

    @Override
    public String getValore(){
        return generaAzienda();
    }

    /**
     * When stessoValore is true, the predominant value is kept. Otherwise names are
     * drawn until one differs from it. This relies on the list having at least two distinct names,
     * or the loop never ends.
     */
    public String getValoreForzato(String valore, boolean forzato, boolean stessoValore){
        String risposta = valore;
        if(!stessoValore){
            do{
                risposta = generaAzienda();
            }while (risposta.equals(valore));
        }
        return risposta;
    }

    public String generaAzienda(){
        // Holds 45 distinct names, built anew on each call. A uniform pick returns one of them
        // unchanged, already in upper case.
        ArrayList<String> azienda = new ArrayList<>();
        azienda.add("WHITE TIGER COMPANY");
        azienda.add("HAPPY WHALE COMPANY");
        azienda.add("SNOWY GORILLA");
        azienda.add("SAD CARPET");
        azienda.add("COMPLICATED SQUIRREL COMPANY");
        azienda.add("OPAQUE COMPANY");
        azienda.add("CHEERFUL LLAMA");
        azienda.add("DEEP KNIFE");
        azienda.add("SMALL MOOSE COMPANY");
        azienda.add("COMPLICATED FISH COMPANY");
        azienda.add("RED MELON COMPANY");
        azienda.add("SAD RABBIT COMPANY");
        azienda.add("SMALL SHEEP COMPANY");
        azienda.add("HAPPY ORANGE");
        azienda.add("STUPID MOUSE");
        azienda.add("ANGRY BANANA COMPANY");
        azienda.add("DEEP BADGER COMPANY");
        azienda.add("SNOWY PENCIL");
        azienda.add("LITTLE MOBILE");
        azienda.add("INTELLIGENT MOUSE");
        azienda.add("GREY MEERKAT");
        azienda.add("SUNNY SCARF COMPANY");
        azienda.add("ALPHA SPOON");
        azienda.add("YELLOW PEN COMPANY");
        azienda.add("FAT RAT");
        azienda.add("RED TOMATO COMPANY");
        azienda.add("BLUE SCARF COMPANY");
        azienda.add("CLOUDY SCARF");
        azienda.add("SILLY SPOON");
        azienda.add("BIG ELEPHANT");
        azienda.add("BLACK BANANA");
        azienda.add("ORANGE ANDROID");
        azienda.add("BROWN CHERRY");
        azienda.add("STORMY FOX");
        azienda.add("SUNNY CARPET");
        azienda.add("BETA FROG");
        azienda.add("ANGRY TREE");
        azienda.add("CLOUDY PEAR");
        azienda.add("CLEAR FROG");
        azienda.add("BADGER COMPANY");
        azienda.add("LITTLE APPLE COMPANY");
        azienda.add("HAPPY ELEPHANT");
        azienda.add("BLACK COW COMPANY");
        azienda.add("CHERRY COMPANY");
        azienda.add("GREEN BEAVER COMPANY");

        return azienda.get(Utility.getNumero(0, azienda.size()));
    }

    @Override
    public String getDescrizione(int maxNumero){
        // The resource index is drawn with maxNumero as the bound, and the constructor passes
        // numIndizi. The looked-up string is split on the literal '|'. Part 0 is the card code and
        // part 1 is the text with the _AZIENDA_ placeholder, so a value without '|' fails at
        // dati[1].
        String risorsa = "tratto_azienda_indizio_" + String.valueOf(Utility.getNumero(1, maxNumero));
        String[] dati = Utility.getValoreDaChiaveRisorsaFile(risorsa,context).split("\\|");
        immagine = getImmagine(dati[0]);
        // The upper-casing has no effect on the names in generaAzienda, which are already upper
        // case, but it also covers a forced predominant value passed in a different case.
        return dati[1].replace("_AZIENDA_",valore.toUpperCase());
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
        // Derives the hidden extra clue from the image chosen above.
        return new IndiziExtraNascosti(immagine, context).stringaInizializzazione;
    }

    @Override
    public int getNumIndizi() {
        return 4;
    }

    @Override
    public String setId(){
        return "azienda";
    }
}
