package com.talbeto.detectivewho.model.droid;

import java.io.Serializable;

/**
 * Serializable parameters for a career list panel.
 */
public class ParametriPannelloCarrieraLista implements Serializable {
    public tipoElementoCarriera tipoPannello;
    public int indiceTipoVisualizza;
    public int indiceOrdina;

    public ParametriPannelloCarrieraLista(tipoElementoCarriera tipoPannello, int indice1, int indice2){
        this.tipoPannello=tipoPannello;
        // indice1 is the display type index and indice2 is the ordering index.
        this.indiceTipoVisualizza=indice1;
        this.indiceOrdina=indice2;
    }
}
