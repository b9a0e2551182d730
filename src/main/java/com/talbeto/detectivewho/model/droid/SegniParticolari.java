/*
 * Builds a clue from a tipoSegniParticolari mark. The constructor chooses the mark at random, or
 * forces it to match or differ from a given one, and stores the enum in tipoSEGN and the localized
 * text in valore. It then fills a description template and derives the hidden extra clue from the
 * card image that template names. The nessuno mark gets its own fixed template, while any other
 * mark draws a numbered one. The template's key decides the card image and whether an extra clue
 * is available.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

public class SegniParticolari extends Indizio {

    /**
     * Enum form of the chosen mark, set by getValore or getValoreForzato.
     */
    public tipoSegniParticolari tipoSEGN;


    public SegniParticolari(boolean usaForzatura, boolean informazioneGiusta, tipoSegniParticolari tsegni, Context ctx)
    {
        super(ctx);
        // Forced with informazioneGiusta false means a mark other than tsegni is chosen.
        if (usaForzatura)
            valore=getValoreForzato(tsegni,usaForzatura, informazioneGiusta);
        else {
            valore = getValore();
        }

        // Runs after valore is set, because the template placeholder is filled from it.
        // getIndizioExtra then reads the immagine this call sets.
        descrizioneIndizio = getDescrizione(numIndizi);
        indizioExtra=getIndizioExtra();

    }

    @Override
    public String setTitolo() {

        return context.getString(R.string.tratto_segni_eti);

    }

    @Override
    public Boolean setPriorita() {
        return false;
    }


    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.segniParticolari;
    }

    public tipoSegniParticolari generaSegni()
    {
        // Draws from 1 to 7, each value with its own mark. nessuno is never produced here, so it
        // appears only when passed in as the forced mark.
        int valore = Utility.getNumero(1,7);
        tipoSegniParticolari segno1 = tipoSegniParticolari.tatuaggio;

        switch (valore)
        {
            case 1:
                segno1=tipoSegniParticolari.tatuaggio;
                break;
            case 2:
                segno1=tipoSegniParticolari.cicatrici;
                break;
            case 3:
                segno1=tipoSegniParticolari.neo;
                break;
            case 4:
                segno1=tipoSegniParticolari.pelato;
                break;
            case 5:
                segno1=tipoSegniParticolari.benda;
                break;
            case 6:
                segno1=tipoSegniParticolari.cerotto;
                break;
            case 7:
                segno1=tipoSegniParticolari.piercing;
                break;

        }


return segno1;
}

    @Override
    public String getValoreConfronto() {

        // Uses the enum name, e.g. "neo", so the comparison does not depend on the localized text.
        return String.valueOf(this.tipoSEGN);

    }

    /**
     * Reassigns tipoSEGN from a fresh generaSegni draw on each call.
     */
    @Override
    public  String getValore()
    {
        //genera segno particolare
        tipoSEGN = generaSegni();

        String valoreSegno="";
        switch (tipoSEGN) {


            case tatuaggio:
                valoreSegno = context.getString(R.string.tratto_segni_val_1);
                break;
            case cicatrici:
                valoreSegno = context.getString(R.string.tratto_segni_val_2);
                break;
            case neo:
                valoreSegno = context.getString(R.string.tratto_segni_val_3);
                break;
            case pelato:
                valoreSegno = context.getString(R.string.tratto_segni_val_4);
                break;
            case benda:
                valoreSegno = context.getString(R.string.tratto_segni_val_5);
                break;
            case cerotto:
                valoreSegno = context.getString(R.string.tratto_segni_val_6);
                break;
            case piercing:
                valoreSegno = context.getString(R.string.tratto_segni_val_7);
                break;
            case nessuno:
                valoreSegno = context.getString(R.string.tratto_segni_val_nessuno);
                break;

        }

        return valoreSegno;
    }

    /**
     * When giusto_sbagliato is false, draws until the mark differs from tsegni. Since generaSegni
     * never returns nessuno, a forced-wrong nessuno is replaced by the very first draw, e.g.
     * tatuaggio.
     */
    public String getValoreForzato(tipoSegniParticolari tsegni, boolean forza, boolean giusto_sbagliato)
    {

        if (!giusto_sbagliato) //Forzo sbagluto
        {
            tipoSegniParticolari segno1 = tsegni;
            while (segno1==tsegni)
            {
                segno1 = generaSegni();
            }
            tsegni=segno1;
        }

        tipoSEGN=tsegni;
        // Starts from the current valore, so an enum value without a case keeps the earlier text.
        String valoreSegno=this.valore;
        switch (tipoSEGN) {

            case tatuaggio:
                valoreSegno = context.getString(R.string.tratto_segni_val_1);
                break;
            case cicatrici:
                valoreSegno = context.getString(R.string.tratto_segni_val_2);
                break;
            case neo:
                valoreSegno = context.getString(R.string.tratto_segni_val_3);
                break;
            case pelato:
                valoreSegno = context.getString(R.string.tratto_segni_val_4);
                break;
            case benda:
                valoreSegno = context.getString(R.string.tratto_segni_val_5);
                break;
            case cerotto:
                valoreSegno = context.getString(R.string.tratto_segni_val_6);
                break;
            case piercing:
                valoreSegno = context.getString(R.string.tratto_segni_val_7);
                break;
            case nessuno:
                valoreSegno = context.getString(R.string.tratto_segni_val_nessuno);
                break;
        }

        this.valore=valoreSegno;
        return valoreSegno;
    }


    @Override
    public String getDescrizione(int numIndizi) {



        int indizio = Utility.getNumero(1,numIndizi);
        // The nessuno template is loaded first as the default. For any other mark it is replaced
        // by tratto_segni_indizio_<n>, so cicatrici with n=1 uses tratto_segni_indizio_1. Each
        // text must be key|sentence, with _SEGNI_ in the sentence replaced by the uppercased
        // valore.
        String indiziostring ="tratto_segni_indizio_nessuno";
        String indizio_segni= Utility.getValoreDaChiaveRisorsaFile(indiziostring,context).toString();
        String linea[]=indizio_segni.split("\\|");

        if (this.tipoSEGN!=tipoSegniParticolari.nessuno){
            //PArte casuale! Se ho pescato tipo segno è diverso da nessuno
            indiziostring ="tratto_segni_indizio_" + String.valueOf(indizio);
            indizio_segni= Utility.getValoreDaChiaveRisorsaFile(indiziostring,context).toString();
            linea = indizio_segni.split("\\|");
        }

        this.immagine = getImmagine(linea[0]);
        return linea[1].replace("_SEGNI_",this.valore.toUpperCase());


    }

    @Override
    public String getImmagine(String chiaveCarta) {
        // Reads markers in the template key. A key containing SC_ stays carta_scenacrimine even if
        // it also has OG_ or TE_. OG_ gives carta_oggetto and TE_ gives carta_testimone, and both
        // also set spiegazione and indizioExtraDisponibile. VI_ gives carta_vittima, and a key
        // with none of these markers also stays carta_scenacrimine.
        String imm="carta_scenacrimine";
        if (!chiaveCarta.contains("SC_"))
        {
            ///CARTA NON è UNA SCENA DEL CRIMINE
            if (chiaveCarta.contains("OG_"))
            {
                //IMMAGINE è UN Oggetto

                this.spiegazione= context.getString(R.string.indizio_extra_impronte_spiegazione);
                        this.indizioExtraDisponibile=true;
                imm="carta_oggetto";

            }
            else
            {
                //IMMAGINE è UN Testimone
                if (chiaveCarta.contains("TE_"))
                {
                    this.spiegazione= context.getString(R.string.indizio_extra_identifica_spiegazione);
                    this.indizioExtraDisponibile=true;
                    imm="carta_testimone";

                }
                else
                {
                    if (chiaveCarta.contains("VI_"))
                        imm="carta_vittima";
                }
            }
        }

        return imm;
    }


    @Override
    public Boolean setVisibilità() {
        return true;
    }


    @Override
    public String getIndizioExtra() {
        // Needs immagine already set by getDescrizione, which the constructor ensures by calling
        // it first.
        return new IndiziExtraNascosti(this.immagine,context).stringaInizializzazione;
    }

    @Override
    public int getNumIndizi() {

        return 1;
    }

    @Override
    public String setId() {
        return "segni";
    }
}
