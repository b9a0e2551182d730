package com.talbeto.detectivewho.model.droid;

/**
 * Kind of a clue or card. Names are turned into strings and matched with contains, so vittima,
 * armaOmicidio and avanzato must be the only names holding "vittima", "arma" and "avanzato".
 */
public enum tipoIndizio {
    alibi, altezza, animale, armaOmicidio, auto, avanzato, azienda, capelli, corporatura, età, fuma,
    gruppoSanguigno, hobby, inizialiNome, mancino, nazionalita, occhi, occhiali, oggetto, professione, relazione,
    ricchezza, scarpe, segniCorpo, segniParticolari, sesso, telefono, vittima, voce
}
