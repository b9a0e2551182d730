/*
 * Holds the settings for a career panel as one Serializable object; the constructor only copies
 * its arguments into the public fields below.
 */
package com.talbeto.detectivewho.model.droid;

import java.io.Serializable;

public class ParametriPannelloCarriera implements Serializable {

    /**
     * Two arguments land in fields with other names: id_soggetto goes to id_soggetto_1 and
     * tornaaLista goes to tornaAlista.
     */
    public ParametriPannelloCarriera(tipoElementoCarriera tipoPannello, int idRiferimento, int codice, int id_soggetto, int durata, boolean tornaaLista, int indiceVisualizza, int indiceOrdina){

        this.tipoPannello = tipoPannello;
        ID_riferimento = idRiferimento;
        this.codice = codice;
        id_soggetto_1 = id_soggetto;
        this.durata = durata;
        tornaAlista = tornaaLista;
        indice_visualizza=indiceVisualizza;
        indice_ordina=indiceOrdina;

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
