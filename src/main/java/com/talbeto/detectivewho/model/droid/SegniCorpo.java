/*
 * Builds a clue from a tipoSegno body mark. The constructor picks the mark at random, or forces it
 * to match or differ from a given one, and turns it into localized text in valore. It then fills a
 * randomly chosen description template with that text and derives the hidden extra clue from the
 * image the template step sets. tipoCOR keeps the enum form used for comparison, while valore
 * keeps the text shown to the player.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

public class SegniCorpo extends Indizio {


    public tipoSegno tipoCOR;

    public SegniCorpo(boolean usaForzatura, boolean informazioneGiusta, tipoSegno tsegni, Context ctx)
    {
        super(ctx);
        // On the forced path, informazioneGiusta false makes the result differ from tsegni.
        if (usaForzatura)
            valore=getValoreForzato(tsegni,usaForzatura, informazioneGiusta);
        else
            valore=getValore();

        // Must follow the valore assignment, since the template's _SEGNI_ placeholder is filled
        // from valore. It also sets immagine, which getIndizioExtra reads on the next line.
        descrizioneIndizio = getDescrizione(numIndizi);
        indizioExtra=getIndizioExtra();

    }

    @Override
    public String setTitolo() {

        return context.getString(R.string.tratto_segnicorpo_eti);

    }

    @Override
    public Boolean setPriorita() {
        return false;
    }


    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.segniCorpo;
    }

    /**
     * Maps Utility.getNumero(0,8) to a mark. Both 0 and 6 give abrasione, and any value without a
     * case keeps the abrasione default.
     */
    public tipoSegno generaSegniCorpo()
    {
        int valore = Utility.getNumero(0,8);
        tipoSegno segno1 = tipoSegno.abrasione;


        switch (valore)
        {
            case 0:
                segno1= tipoSegno.abrasione;
                break;
            case 1:
                segno1= tipoSegno.ferite;
                break;
            case 2:
                segno1= tipoSegno.fratture;
                break;
            case 3:
                segno1= tipoSegno.graffi;
                break;
            case 4:
                segno1= tipoSegno.lividi;
                break;
            case 5:
                segno1= tipoSegno.slogature;
                break;
            case 6:
                segno1= tipoSegno.abrasione;
                break;
            case 7:
                segno1= tipoSegno.denti;
                break;

        }


        return segno1;
    }

    @Override
    public String getValoreConfronto() {
        // Compares by enum name, such as "lividi", rather than by the localized text.
        return String.valueOf(this.tipoCOR);
    }

    /**
     * Overwrites tipoCOR with a fresh draw on every call, so calling it again rerolls the mark.
     */
    @Override
    public  String getValore()
    {
        //genera segno sul corpo
        tipoCOR = generaSegniCorpo();

        String valoreSegno="";
        switch (tipoCOR) {
            case abrasione:
                valoreSegno = context.getString(R.string.tratto_segnicorpo_val_1);
                break;
            case ferite:
                valoreSegno = context.getString(R.string.tratto_segnicorpo_val_2);
                break;
            case fratture:
                valoreSegno = context.getString(R.string.tratto_segnicorpo_val_3);
                break;
            case graffi:
                valoreSegno = context.getString(R.string.tratto_segnicorpo_val_4);
                break;
            case lividi:
                valoreSegno = context.getString(R.string.tratto_segnicorpo_val_5);
                break;
            case slogature:
                valoreSegno = context.getString(R.string.tratto_segnicorpo_val_6);
                break;
            case denti:
                valoreSegno = context.getString(R.string.tratto_segnicorpo_val_7);
                break;

        }

        return valoreSegno;
    }

    /**
     * With giusto_sbagliato true the given mark is used as is. With false, random marks are drawn
     * until one differs: for tsegni lividi, draws of lividi then graffi give graffi.
     */
    public String getValoreForzato(tipoSegno tsegni, boolean forza, boolean giusto_sbagliato)
    {

        if (!giusto_sbagliato) //Forzo sbagluto
        {
            tipoSegno segno1 = tsegni;
            while (segno1==tsegni)
            {
                segno1 = generaSegniCorpo();
            }
            tsegni=segno1;
        }

        tipoCOR=tsegni;
        // Starts from the current valore, so a tipoCOR with no case below keeps the previous text
        // instead of an empty one.
        String valoreSegno=this.valore;
        switch (tipoCOR) {
            case abrasione:
                valoreSegno = context.getString(R.string.tratto_segnicorpo_val_1);
                break;
            case ferite:
                valoreSegno = context.getString(R.string.tratto_segnicorpo_val_2);
                break;
            case fratture:
                valoreSegno = context.getString(R.string.tratto_segnicorpo_val_3);
                break;
            case graffi:
                valoreSegno = context.getString(R.string.tratto_segnicorpo_val_4);
                break;
            case lividi:
                valoreSegno = context.getString(R.string.tratto_segnicorpo_val_5);
                break;
            case slogature:
                valoreSegno = context.getString(R.string.tratto_segnicorpo_val_6);
                break;
            case denti:
                valoreSegno = context.getString(R.string.tratto_segnicorpo_val_7);
                break;

        }

        // Stores the text in valore as well as returning it, so the field is already set when the
        // method returns.
        this.valore=valoreSegno;
        return valoreSegno;
    }


    @Override
    public String getDescrizione(int numIndizi) {
        // Draws a template number from 1 to numIndizi and loads resource
        // tratto_segnicorpo_indizio_<n>. The text must have the form key|sentence, because split
        // treats | as a literal and linea[1] must exist. The key goes to getImmagine, and _SEGNI_
        // in the sentence becomes the uppercased valore.
        int indizio = Utility.getNumero(1,numIndizi);
        String indiziostring="tratto_segnicorpo_indizio_" + String.valueOf(indizio);
        String indizio_corpo= Utility.getValoreDaChiaveRisorsaFile(indiziostring,context).toString();
        String linea[] = indizio_corpo.split("\\|");

        this.immagine = getImmagine(linea[0]);
        return linea[1].replace("_SEGNI_",this.valore.toUpperCase());
    }


    @Override
    public Boolean setVisibilità() {
        return false;
    }


    @Override
    public String getIndizioExtra() {
        return new IndiziExtraNascosti(this.immagine,context).stringaInizializzazione;
    }

    @Override
    public String getImmagine(String chiaveCarta) {
        // Ignores chiaveCarta, so every body-mark clue uses carta_aiuto_sospettato. Unlike
        // SegniParticolari and Sesso, it sets neither spiegazione nor indizioExtraDisponibile.
        String imm="carta_aiuto_sospettato";

        return imm;
    }

    @Override
    public int getNumIndizi() {

        return 1;
    }

    @Override
    public String setId() {
        return "segnicorpo";
    }

}
