package com.talbeto.detectivewho.model.droid;

import java.io.Serializable;

/**
 * Serializable bundle of parameters for a career panel. It holds only primitives and an enum.
 */
public class ParametriPannelloCarriera implements Serializable {

    public ParametriPannelloCarriera(tipoElementoCarriera tipoPannello, int dossierSelezionato, int codice, int id_soggetto, int durata, boolean tornaaLista, int indice, int indice2){

        this.tipoPannello = tipoPannello;
        // The constructor argument names differ from the fields: dossierSelezionato is stored as
        // ID_riferimento, and indice and indice2 are stored as the display and ordering indexes.
        ID_riferimento = dossierSelezionato;
        this.codice = codice;
        id_soggetto_1 = id_soggetto;
        this.durata = durata;
        tornaAlista = tornaaLista;
        indice_visualizza=indice;
        indice_ordina=indice2;

    }

    public tipoElementoCarriera tipoPannello;
    public int ID_riferimento;
    public int codice;
    public int id_soggetto_1;
    public int durata;
    public boolean tornaAlista;
    public int indice_visualizza;
    public int indice_ordina;
}
