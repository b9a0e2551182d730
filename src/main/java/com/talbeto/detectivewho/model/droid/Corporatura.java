/*
 * Builds the body-build clue for a suspect. It picks a build category either at random or from a
 * forced value, then turns it into a localized label. Next it draws a description template, whose
 * marker chooses the card image and whose text receives the label. The constructor runs these
 * steps in a fixed order because the description needs valore and the extra clue needs the image
 * chosen while building the description. getValoreConfronto exposes the category held in tipoCOR
 * as its enum name, while valore holds the displayed text.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

public class Corporatura extends Indizio 
{
    /**
     * Set by getValore or getValoreForzato and null until one of them runs, in which case
     * getValoreConfronto returns the string "null".
     */
    public tipoCorporatura tipoCOR;

    public Corporatura(boolean valoreForzato, boolean valoreIdentico, tipoCorporatura valoreForzatoCorporatura, Context context)
    {
        super(context);

        // With valoreForzato true the given category is used, or any other category when
        // valoreIdentico is false; otherwise a random one is drawn.
        if(valoreForzato)
            this.valore = getValoreForzato(valoreForzatoCorporatura, valoreForzato, valoreIdentico);
        else
            this.valore = getValore();
        // Must follow the value assignment because getDescrizione puts valore into the text. It
        // must also precede getIndizioExtra, which reads the immagine set inside getDescrizione.
        this.descrizioneIndizio = getDescrizione(numIndizi);
        this.indizioExtra = getIndizioExtra();

    }

    @Override
    public String setTitolo()
    {
        return context.getString(R.string.tratto_corporatura_eti);
    }

    @Override
    public Boolean setPriorita()
    {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio()
    {
        return tipoIndizio.corporatura;
    }

    /**
     * Maps a draw from Utility.getNumero(1,7) to a category: 1 is magra, 2 robusta and 3 grassa.
     * Any other result keeps the default normale, so a draw of 5 gives normale.
     */
    public tipoCorporatura  generaCorporatura()
    {

        int corp = Utility.getNumero(1,7);
        tipoCorporatura corporaturarnd = tipoCorporatura.normale;

        switch(corp)
        {
            case 1:
                corporaturarnd = tipoCorporatura.magra;
                break;
            case 2:
                corporaturarnd = tipoCorporatura.robusta;
                break;
            case 3:
                corporaturarnd = tipoCorporatura.grassa;
                break;
        }

        return corporaturarnd;
    }

    @Override
    public String getValoreConfronto()
    {
        return String.valueOf(tipoCOR);
    }

    @Override
    public String getValore()
    {
        // Draws a fresh category on every call and overwrites tipoCOR, so a second call changes
        // the stored enum as well as the returned label.
        tipoCOR = generaCorporatura();
        String corporatura = "";
        switch(tipoCOR)
        {
            case magra:
                corporatura += context.getString(R.string.tratto_corporatura_val_1);
                break;
            case grassa:
                corporatura += context.getString(R.string.tratto_corporatura_val_4);
                break;
            case normale:
                corporatura += context.getString(R.string.tratto_corporatura_val_2);
                break;
            case robusta:
                corporatura += context.getString(R.string.tratto_corporatura_val_3);
                break;
        }

        return corporatura;
    }

    public String getValoreForzato(tipoCorporatura valoreForzato, boolean forzato, boolean stessoValoreForzatoAmmesso)
    {

        tipoCorporatura vForzatoTemp = valoreForzato;

        // When an identical value is not allowed, the category is redrawn until it differs. For
        // example, a forced grassa that draws grassa is drawn again until magra, robusta or
        // normale comes up.
        if(!stessoValoreForzatoAmmesso)
        {
            // estrae finché il valore differisce da quello forzato
            while (valoreForzato == vForzatoTemp) {
                vForzatoTemp = generaCorporatura();
            }
        }
        valoreForzato = vForzatoTemp;
        tipoCOR = valoreForzato;

        // Besides returning the label, this assigns the valore field directly, so the
        // constructor's own assignment stores the same string.
        switch(tipoCOR)
        {
            case magra:
                valore = context.getString(R.string.tratto_corporatura_val_1);
                break;
            case grassa:
                valore = context.getString(R.string.tratto_corporatura_val_4);
                break;
            case normale:
                valore = context.getString(R.string.tratto_corporatura_val_2);
                break;
            case robusta:
                valore = context.getString(R.string.tratto_corporatura_val_3);
                break;
        }

        return valore;
    }


    @Override
    public String getDescrizione(int maxNumero)
    {
        String descrizione = "";
        // maxNumero is the upper bound for the resource index. For example, a drawn 2 reads the key
        // tratto_corporatura_indizio_2.
        String risorsa = "tratto_corporatura_indizio_" + String.valueOf(Utility.getNumero(1,maxNumero));
        String valoreDescrizione = Utility.getValoreDaChiaveRisorsaFile(risorsa, context);
        // The resource text is read as designator|description. Index 0 selects the card image, and
        // index 1 is the text in which _CORPORATURA_ becomes the upper-cased label.
        String[] separa = valoreDescrizione.split("\\|");
        this.immagine = getImmagine(separa[0]);
        descrizione = separa[1];
        descrizione = descrizione.replace("_CORPORATURA_", valore.toUpperCase());
        return descrizione;
    }

    @Override
    public String getImmagine(String desig)
    {
        String imm = "";
        // Checks run in this order and the first substring found wins. Only OG_ and TE_ also set
        // spiegazione and mark an extra clue as available, and an unmatched designator falls back
        // to the crime scene card.
        if(desig.contains("SC_"))
            imm = "carta_scenacrimine";
        else if(desig.contains("OG_"))
        {
            imm = "carta_oggetto";

            this.spiegazione = context.getString(R.string.indizio_extra_impronte_spiegazione);
            this.indizioExtraDisponibile = true;
        }
        else if(desig.contains("TE_"))
        {
            imm = "carta_testimone";
            this.spiegazione = context.getString(R.string.indizio_extra_identifica_spiegazione);
            this.indizioExtraDisponibile = true;
        }
        else if(desig.contains("VI_"))
        {
            imm = "carta_vittima";
        }
        else
            imm = "carta_scenacrimine";

        return imm;
    }



    @Override
    public Boolean setVisibilità(){
        return  true;
    }

    @Override
    public String getIndizioExtra()
    {
        // Reads this.immagine, so the extra clue belongs to the card chosen by the most recent
        // getDescrizione call.
        return new IndiziExtraNascosti(this.immagine, context).stringaInizializzazione;
    }

    @Override
    public int getNumIndizi() {
        return 2;
    }

    @Override
    public String setId(){
        return "corporatura";
    }

}
