/*
 * Fixed set of murder weapon kinds, in this declared order.
 */
package com.talbeto.detectivewho.model.droid;

public enum tipoArma {
    oggetto, pistola, fucile, avvelenamento, coltello, strangolamento, cuscino, martello, cacciavite, combattimento
}
