/*
 * Declares an enum of three constants; values() returns them in the order listed.
 */
package com.talbeto.detectivewho.model.droid;

public enum tipoEta {
    giovane, adulto, anziano
}
