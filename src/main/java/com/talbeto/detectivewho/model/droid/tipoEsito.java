/*
 * Declares an enum of four constants; values() and ordinal() follow the order listed.
 */
package com.talbeto.detectivewho.model.droid;

public enum tipoEsito {
    risolto, fallito, tentativo, richiestaTentativiExtra
}
