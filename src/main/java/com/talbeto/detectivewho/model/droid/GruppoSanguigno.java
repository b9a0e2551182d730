/*
 * Builds the blood-group clue card. The constructor fixes the group first, either by a random draw
 * or from a given group. It keeps the enum in tipoSAN for comparison and the localized text in
 * valore. getDescrizione then fills a resource template with valore and, through getImmagine, sets
 * immagine, spiegazione and indizioExtraDisponibile. getIndizioExtra reads immagine, so these
 * steps must run in this order.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

public class GruppoSanguigno extends Indizio
{
    public GruppoSanguigno(boolean forza, boolean ammettiMatch, tipoSangue gruppoSangue, Context c) {
        super(c);
        // With forza, ammettiMatch decides whether the given group is kept or replaced by a
        // different random one; otherwise any group may be drawn.
        if (forza)
            valore = getValoreForzato(gruppoSangue,forza,ammettiMatch);
        else
            valore = getValore();
        // Runs after valore is set, since the template's _SANGUE_ key is replaced with it.
        descrizioneIndizio = getDescrizione(numIndizi);
        // Depends on immagine, which getDescrizione has just assigned.
        indizioExtra = getIndizioExtra();
    }

    @Override
    public String setTitolo() {
        return context.getString(R.string.tratto_grupposanguigno_eti);
    }

    @Override
    public Boolean setPriorita() {
        return false;
    }

    @Override
    public tipoIndizio getTipoIndizio() {
        return tipoIndizio.gruppoSanguigno;
    }

    public tipoSangue tipoSAN;

    public tipoSangue generaGruppoSanguigno(){
        tipoSangue output;
        // Cases 0 to 3 map one-to-one onto the four groups; any other result falls to the default,
        // which also yields type A.
        switch (Utility.getNumero(0,4)){
            case 0:{
                // tipo A
                output = tipoSangue.tipo_a;
                break;
            }
            case 1:{
                // tipo B
                output = tipoSangue.tipo_b;
                break;
            }
            case 2:{
                // tipo AB
                output = tipoSangue.tipo_ab;
                break;
            }
            case 3:{
                // tipo Zero
                output = tipoSangue.tipo_zero;
                break;
            }
            default:{
                // tipo A
                output = tipoSangue.tipo_a;
                break;
            }
        }
        return output;
    }

    @Override
    public String getValoreConfronto() {
        // Compares by the enum constant's name, for example "tipo_ab", so the result does not
        // depend on the translated text in valore.
        return String.valueOf(tipoSAN);
    }

    @Override
    public String getValore() {
        // Valore random possibile
        tipoSAN = generaGruppoSanguigno();
        // The draw is stored in tipoSAN before the switch, so getValoreConfronto matches the text
        // returned here; output stays empty only if no case matches.
        String output ="";
        switch (tipoSAN){
            case tipo_a: {
                output = context.getString(R.string.tratto_grupposanguigno_val_1);
                break;
            }
            case tipo_b:{
                output = context.getString(R.string.tratto_grupposanguigno_val_2);
                break;
            }
            case tipo_ab:{
                output = context.getString(R.string.tratto_grupposanguigno_val_3);
                break;
            }
            case tipo_zero:{
                output = context.getString(R.string.tratto_grupposanguigno_val_4);
                break;
            }
        }
        return output;
    }

    public String getValoreForzato(tipoSangue gruppoSangue, boolean forza, boolean ammetti){
        // ammetti valore uguale corretto al valore forzato
        tipoSangue output;
        if (ammetti)
            output = gruppoSangue;
        else {
            // Genera finché il gruppo differisce da quello forzato
            output = gruppoSangue;
            // Output starts equal to the given group, so at least one draw happens, and drawing
            // repeats until the result differs from that group.
            while (output == gruppoSangue)
                output = generaGruppoSanguigno();
        }

        // Writes tipoSAN and valore directly as well as returning the text, so comparison and
        // display stay on the same group.
        tipoSAN = output;
        switch (tipoSAN){
            case tipo_a: {
                valore = context.getString(R.string.tratto_grupposanguigno_val_1);
                break;
            }
            case tipo_b:{
                valore = context.getString(R.string.tratto_grupposanguigno_val_2);
                break;
            }
            case tipo_ab:{
                valore = context.getString(R.string.tratto_grupposanguigno_val_3);
                break;
            }
            case tipo_zero:{
                valore = context.getString(R.string.tratto_grupposanguigno_val_4);
                break;
            }
        }
        return valore;
    }

    @Override
    public String getDescrizione(int numIndizi) {
        // Genera una descrizione grezza. L'indizio potrà contenere chive speciali da tradurre
        String indizio;
        // Genera l'indizio in base a quanti ne sono richiesti
        String descrizione = "";
        // sistema di generazione
        indizio = Utility.getValoreDaChiaveRisorsaFile("tratto_grupposanguigno_indizio_"+String.valueOf(Utility.getNumero(1,numIndizi)),context);
        // dividi la stringa in due (immagine e indizio)
        String[] divisione = indizio.split("\\|");
        // Memorizzo il nome dell'immagine
        immagine = getImmagine(divisione[0]);
        // The template line has the form image id|text: the part before the pipe picks the card
        // image and the part after is the text, and a line without a pipe throws here.
        descrizione = divisione[1];
        // Rimpiazza le chiavi con i dati subito

        indizio = descrizione.replace("_SANGUE_", valore);
        // A fresh OggettoInutile is drawn on each call; its valore completes the key
        // oggetto_inutile_<valore>, whose text is inserted in upper case.
        indizio = indizio.replace("_OGGETTO_", Utility.getValoreDaChiaveRisorsaFile("oggetto_inutile_"+ new OggettoInutile(context).valore,context).toUpperCase());
        return indizio;
    }

    @Override
    public String getImmagine(String IDimmagine) {
        String output;
        // Ottieni il nome immagine e assegna l'eventuale indizio extra
        if (IDimmagine.contains("SC_")) {
            output = "carta_scenacrimine";
            spiegazione = "";
            indizioExtraDisponibile = false;
        } else if (IDimmagine.contains("OG_")) {
            output = "carta_oggetto";
            spiegazione = context.getString(R.string.indizio_extra_impronte_spiegazione);
            indizioExtraDisponibile = true;
        } else if (IDimmagine.contains("TE_")) {
            output = "carta_testimone";
            spiegazione = context.getString(R.string.indizio_extra_identifica_spiegazione);
            indizioExtraDisponibile = true;
        } else if (IDimmagine.contains("VI_")) {
            output = "carta_vittima";
        } else
            output = "carta_scenacrimine";
        return output;
    }

    @Override
    public Boolean setVisibilità() {
        return false;
    }

    @Override
    public String getIndizioExtra() {
        return new IndiziExtraNascosti(immagine,context).stringaInizializzazione;
    }

    @Override
    public int getNumIndizi() {
        return 3;
    }

    @Override
    public String setId() {
        return "grupposanguigno";
    }
}
