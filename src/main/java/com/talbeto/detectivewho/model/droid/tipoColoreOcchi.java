/*
 * Fixed set of eye colour values, in this declared order.
 */
package com.talbeto.detectivewho.model.droid;

public enum tipoColoreOcchi {
    azzurri, grigi, marroni, neri, verdi
}
