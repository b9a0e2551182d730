/*
 * Abstract base for career items such as rewards, gadgets and cases, holding their shared display
 * text and numeric parameters. The one-argument-plus-reference constructor calls the subclass's
 * setTipo and generaDescrizioniCarta. These overrides run before any subclass field initializers,
 * so they can rely only on context and ID_riferimento. The context-only constructor sets nothing
 * else, so tipo stays null and no descriptions are built.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

public abstract class CarrieraElemento {
    Context context;
    public tipoElementoCarriera tipo;
    public int codiceTipoElemento;
    public String spiegazione;
    public String url_immagine;
    public int parametro1;
    public int parametro2;
    public int parametro3;
    public int parametro4;
    public int parametro5;
    public int parametro6;
    public int ID_riferimento;
    public int durata;
    public int durataRestante;
    public int costo;
    public String descCosto;
    public String tipologia;
    public String titolo;
    public String descDurata;
    public int id_soggetto_1;
    public int id_soggetto_2;
    public String descrizione;
    public String spiegazioneDettagliata;
    public String rapportoDettagliato;
    public int rarita;
    public int codice;

    public abstract void generaDescrizioniCarta();
    public abstract tipoElementoCarriera setTipo();

    public CarrieraElemento(int riferimento, Context c){
        context = c;
        ID_riferimento = riferimento;
        tipo = setTipo();
        generaDescrizioniCarta();
    }

    public CarrieraElemento(Context c){
        context = c;
    }
}
