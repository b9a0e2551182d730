/*
 * Abstract base for management units, holding card texts, cost, turn counts with bonuses, level,
 * state and explanations. Subclasses supply the unit type and fill the card descriptions. Those
 * two abstract methods run from inside the base constructors, so they execute before a subclass's
 * own field initializers and constructor body.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

public abstract class UnitaGestionale {

    public int ID_riferimento;
    public tipoElementoGestionale tipo;

    public int id_unita;

    public int codice;
    public String titolo;
    public String descrizione;
    public String url_immagine;
    public String tipologia;

    public String descCosto;
    public String descTurni;
    public int costo;

    public int turniStandard;
    public int turniBonusTecnologia;
    public int turniBonusFunzionario;
    /**
     * Field holding a total turn count next to the standard and bonus counts; none of the code
     * here fills it.
     */
    public int turniTotali;
    public int ripristino;

    public int livello;
    public int livelloMax;
    public int stato;
    public String spiegazione;
    public String spiegazioneDettagliata;
    public String rapportoDettagliato;

    public int codiceTipoUnita;

    Context context;

    /**
     * Sets only the context; tipo stays null and no descriptions are generated.
     */
    public UnitaGestionale(Context context) {
        this.context = context;
    }

    /**
     * Always resolves the type and then builds the card descriptions, in that order, so
     * generaDescrizioniCarta can rely on tipo and ID_riferimento.
     */
    public UnitaGestionale(int id_riferimento, Context context) {
        this.context = context;
        ID_riferimento = id_riferimento;
        tipo = setTipo();
        generaDescrizioniCarta();
    }

    /**
     * Same as the two-argument form, except descriptions are generated only when solo_scheda is
     * true; with false, only tipo and the id are set.
     */
    public UnitaGestionale(int id_riferimento, boolean solo_scheda, Context context) {
        this.context = context;
        ID_riferimento = id_riferimento;
        tipo = setTipo();

        if ( solo_scheda )
            generaDescrizioniCarta();
    }

    public abstract tipoElementoGestionale setTipo();
    public abstract void generaDescrizioniCarta();
}
