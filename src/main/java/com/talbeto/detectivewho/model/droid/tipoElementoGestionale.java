/*
 * Declares an enum with no constants, so no value of this type can exist besides null.
 */
package com.talbeto.detectivewho.model.droid;

public enum tipoElementoGestionale {
}
