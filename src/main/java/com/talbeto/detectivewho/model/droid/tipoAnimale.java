/*
 * Pet values; Animale maps each ordinal plus one to tratto_animale_val_N.
 */
package com.talbeto.detectivewho.model.droid;

public enum tipoAnimale {
    nessuno, cane, gatto
}
