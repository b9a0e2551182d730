package com.talbeto.detectivewho.model.droid;

/**
 * Kind of a clue or card. PageGame keeps each unlocked extra clue as its card's type name, "|" and
 * the card's key.
 */
public enum tipoIndizio {
    alibi, altezza, animale, armaOmicidio, auto, avanzato, azienda, capelli, corporatura, età, fuma,
    gruppoSanguigno, hobby, inizialiNome, mancino, nazionalita, occhi, occhiali, oggetto, professione, relazione,
    ricchezza, scarpe, segniCorpo, segniParticolari, sesso, telefono, vittima, voce
}
