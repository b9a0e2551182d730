/*
 * Builds the age clue for a suspect. It draws an age and maps it to a band: under 30 is giovane,
 * 30 to 59 is adulto and anything higher is anziano. From that it derives the displayed value, a
 * randomly chosen card text with the band word filled in, the card image and the extra hidden
 * clue. The constructor must fill valore before the description, because getIndizioCarta reads
 * eta, and the description before getIndizioExtra, because getImmagine sets immagine there. In
 * forced mode the age is chosen to match the given band, or to differ from it.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

public class Eta extends Indizio {
    /**
     * Band of the current age, kept in step with eta by getValore and getValoreForzato.
     */
    public tipoEta tipoETA;
    int eta;

    public Eta(boolean forzato, boolean tipiUguali, tipoEta tipoETA, Context c) {
        super(c);
        if (forzato)
            valore = getValoreForzato(tipoETA, forzato, tipiUguali);
        else
            valore = getValore();

        descrizioneIndizio = getDescrizione(numIndizi);
        indizioExtra = getIndizioExtra();
    }

    @Override
    public String setId(){
        return "eta";
    }

    @Override
    public String setTitolo(){
        return context.getString(R.string.tratto_eta_eti);
    }

    @Override
    public Boolean setPriorita(){
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio(){ return tipoIndizio.età;}

    public int generaEta(){
        return Utility.getNumero(18, 80);
    }

    /**
     * Compares by band name rather than exact age, so ages 35 and 50 both give "adulto".
     */
    @Override
    public String getValoreConfronto(){
        return  String.valueOf(tipoETA);
    }

    /**
     * Draws a fresh age and overwrites both eta and tipoETA; for example 45 is not under 30 but is
     * under 60, so the band is adulto and the value is "45" plus the localized years word.
     */
    @Override
    public String getValore() {
        int rand;
        tipoEta tipo = tipoEta.anziano;
        rand = generaEta();
        eta = rand;
        if (rand < 30)
            tipo = tipoEta.giovane;
        else if (rand >= 30 && rand < 60)
            tipo = tipoEta.adulto;

        tipoETA = tipo;

        return String.valueOf(eta) + " " + context.getString(R.string.ui_anni_eti);
    }

    public String getValoreForzato(tipoEta tipoETA, boolean forzato , boolean tipiUguali){
        String value = "";
        int rand;

        tipoEta tipoCurr = tipoETA;

        // In the matching case the ranges passed to Utility.getNumero are 31 to 59 for adulto, 61
        // to 70 for anziano and 18 to 29 for giovane.
        if (tipiUguali){
            switch(tipoETA){
                case adulto:
                    this.eta =  Utility.getNumero(31, 59);
                    break;
                case anziano:
                    this.eta =  Utility.getNumero(61, 70);
                    break;
                case giovane:
                    this.eta =  Utility.getNumero(18, 29);
                    break;
                default:
                    break;
            }
            // The band is recomputed from the age; anziano needs no branch because tipoCurr
            // already starts as the requested band.
            rand = this.eta;
            if (rand < 30)
                tipoCurr = tipoEta.giovane;
            else if (rand >= 30 && rand < 60)
                tipoCurr = tipoEta.adulto;

        }else{
            // genera età finché la fascia ottenuta non è diversa da quella indicata
            while (tipoCurr == tipoETA) {
                rand = generaEta();
                this.eta = rand;
                if (rand < 30)
                    tipoCurr = tipoEta.giovane;
                else if (rand >= 30 && rand < 60)
                    tipoCurr = tipoEta.adulto;
                else
                    tipoCurr = tipoEta.anziano;
            }
        }

        // Sets tipoETA and valore itself, so the constructor's assignment of the return value
        // repeats the same string.
        this.tipoETA=  tipoCurr;

        value = this.eta +   " " + context.getString(R.string.ui_anni_eti);
        this.valore = value;
        return value;
    }

    @Override
    public String getDescrizione(int numMaxCarte) {
        String imgCard="", testo="";
        // Picks one of the texts tratto_eta_indizio_1 up to the given maximum at random; each
        // resource value must hold a card code and a text separated by '|', or values[1] fails.
        String indizio = "tratto_eta_indizio_"+String.valueOf(Utility.getNumero(1,numMaxCarte));
        String[] values = Utility.getValoreDaChiaveRisorsaFile(indizio, this.context).split("\\|");
        imgCard=values[0];
        testo=values[1];
        this.immagine = getImmagine(imgCard);
        // _ETA_ becomes the band word from getIndizioCarta, never the exact age.
        return testo.replace("_ETA_", getIndizioCarta());
}

    /**
     * Uses the same cut points as getValore; the third word is the default and covers 60 and
     * above.
     */
    public String getIndizioCarta(){
        String value = context.getString(R.string.tratto_eta_val_3);

        if (eta<30)
            value = context.getString(R.string.tratto_eta_val_1);
        else if (eta>=30 && eta<60)
            value = context.getString(R.string.tratto_eta_val_2);

        return  value;
    }

    @Override
    public String getImmagine(String carta){
        String value = "carta_scenacrimine";
        // Checks run in order and the first match wins; only OG_ and TE_ codes set spiegazione and
        // indizioExtraDisponibile, while SC_, VI_ and unknown codes only choose the image.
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
    public Boolean setVisibilità(){
        return true;
    }

    @Override
    public String getIndizioExtra(){
        return new IndiziExtraNascosti(immagine, context).stringaInizializzazione;
    }


    @Override
    public int getNumIndizi(){
        return 2;
    }
}
