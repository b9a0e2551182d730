/*
 * Builds a clue about the sex held in isMaschio, either forced to match or invert sessoForzato or
 * taken from a new Anagrafica. The constructor turns it into localized text and fills a random
 * tratto_sesso_indizio_<n> template. It then derives the card image and the hidden extra clue from
 * the template key.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

public class Sesso extends Indizio {

    public boolean isMaschio;
    public Sesso(boolean usaForzatura, boolean informazioneGiusta, boolean sessoForzato, Context ctx)
    {
        super(ctx);

        // On the forced path, informazioneGiusta false gives the opposite of sessoForzato, so
        // sessoForzato true yields isMaschio false.
        if(usaForzatura)
            if (informazioneGiusta)
                this.isMaschio=sessoForzato;
            else
                this.isMaschio=!sessoForzato;
        else
            this.isMaschio= new Anagrafica(context).sessoMaschile;

        // valore must be set before getDescrizione, which substitutes it for _SESSO_.
        // getDescrizione in turn must precede getIndizioExtra, which reads the immagine it sets.
        valore=getValore();
        descrizioneIndizio=getDescrizione(numIndizi);
        indizioExtra=getIndizioExtra();

    }

    @Override
    public String setTitolo() {

        return context.getString(R.string.tratto_sesso_eti);

    }

    @Override
    public Boolean setPriorita() {
        return false;
    }


    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.sesso;
    }



    @Override
    public String getValoreConfronto() {
        // Unlike the mark classes, compares by the localized text rather than by an enum name.
        return valore;
    }

    @Override
    public  String getValore()
    {
        String sesso;
        if (this.isMaschio)
        {
            sesso=context.getString(R.string.tratto_sesso_val_1);
        }
        else
        {
            sesso=context.getString(R.string.tratto_sesso_val_2);
        }

        return sesso;
    }

    @Override
    public String getDescrizione(int numIndizi) {
        // Template text must be key|sentence. The key goes to getImmagine, and _SESSO_ becomes the
        // uppercased valore.
        int indizio = Utility.getNumero(1,numIndizi);
        String indiziostring="tratto_sesso_indizio_" + String.valueOf(indizio);
        String indizio_sesso= Utility.getValoreDaChiaveRisorsaFile(indiziostring,context).toString();
        String linea[] = indizio_sesso.split("\\|");

        this.immagine = getImmagine(linea[0]);
        return linea[1].replace("_SESSO_",this.valore.toUpperCase());
    }

    @Override
    public String getImmagine(String chiaveCarta) {

        // Same key rules as in SegniParticolari: SC_ takes precedence, then OG_ or TE_ set
        // spiegazione and indizioExtraDisponibile, and VI_ gives carta_vittima. Anything else
        // stays carta_scenacrimine.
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
        return new IndiziExtraNascosti(this.immagine,context).stringaInizializzazione;
    }

    @Override
    public int getNumIndizi() {

        return 9;
    }

    @Override
    public String setId() {
            return "sesso";
    }

}
