/*
 * Base for one clue card. The constructor fills identity, title, type, count, priority and
 * visibility by calling abstract hooks. Each subclass then sets valore, descrizioneIndizio and
 * indizioExtra in its own constructor.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

public abstract class Indizio {


    public Context context;
    public String id;
    public String titolo;
    /**
     * Subclasses must fill valore before building descrizioneIndizio, because the description text
     * is built from it.
     */
    public String valore, descrizioneIndizio;

    public tipoIndizio tipo;
    public int numIndizi;
    public Boolean indizioPrioritario;
    public boolean indizioVisibile;
    public boolean indizioExtraVisibile;
    public String indizioExtra;
    public String descrizioneIndizioExtra;
    public String immagine;
    public String spiegazione;
    public boolean indizioExtraDisponibile;

    //Costruttore
    public Indizio(Context context){
        this.context=context;
        id = setId();
        titolo = setTitolo();
        tipo = getTipoIndizio();
        numIndizi = getNumIndizi();
        indizioPrioritario = setPriorita();
        indizioVisibile = setVisibilità();
        indizioExtraVisibile = false;
        descrizioneIndizioExtra = "";
    }

    public abstract String setId();
    public abstract String setTitolo();
    public abstract Boolean setPriorita();
    public abstract tipoIndizio getTipoIndizio();
    public abstract int getNumIndizi();
    public abstract String getValoreConfronto();
    public abstract String getValore();
    public abstract String getDescrizione(int valMax);
    public abstract String getImmagine(String tipo);
    public abstract Boolean setVisibilità();
    public abstract String getIndizioExtra();

}
