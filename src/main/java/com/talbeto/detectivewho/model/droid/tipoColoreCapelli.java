/*
 * Fixed set of hair colour values, in this declared order.
 */
package com.talbeto.detectivewho.model.droid;

public enum tipoColoreCapelli {
    neri, biondi, marroni, rossi, grigi
}
