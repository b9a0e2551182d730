/*
 * Carries the panel type plus display and sort indices for a career list as one Serializable
 * object; the constructor just copies its three arguments into the public fields.
 */
package com.talbeto.detectivewho.model.droid;

import java.io.Serializable;

public class ParametriPannelloCarrieraLista implements Serializable {
    public tipoElementoCarriera tipoPannello;
    public int indiceTipoVisualizza;
    public int indiceOrdina;

    public ParametriPannelloCarrieraLista(tipoElementoCarriera tipoPannello, int indiceTipoVisualizza, int indiceOrdina){
        this.tipoPannello=tipoPannello;
        this.indiceTipoVisualizza=indiceTipoVisualizza;
        this.indiceOrdina=indiceOrdina;
    }
}
