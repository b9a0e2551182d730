/*
 * Declares an enum with a single constant, so values() always returns one element.
 */
package com.talbeto.detectivewho.model.droid;

public enum tipoEvento {
    automatico
}
