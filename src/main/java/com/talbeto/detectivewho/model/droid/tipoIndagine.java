/*
 * Declares an enum of three constants, whose ordinals run from 0 to 2 in the order listed.
 */
package com.talbeto.detectivewho.model.droid;

public enum tipoIndagine {
    indagineIndizio, indagineSospettato, segnaSospettato
}
