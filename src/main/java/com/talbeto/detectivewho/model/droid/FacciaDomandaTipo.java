/*
 * Lists the trait categories a FacciaDomanda can be typed with, such as age or hair.
 */
package com.talbeto.detectivewho.model.droid;

public enum FacciaDomandaTipo {
    eta,
    epoca,
    sesso,
    capelli,
    pettinatura,
    coloreCapelli,
    segniParticolari,
    copricapo,
    razza,
    pelle,
    abiti,
    ruolo,
    coloreIndossato,
    occhi,
    labbra,
    naso
}
