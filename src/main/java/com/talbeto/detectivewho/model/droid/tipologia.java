/*
 * Declares three constants; valueOf throws IllegalArgumentException for any other name.
 */
package com.talbeto.detectivewho.model.droid;

public enum tipologia {
	comando,
	grafica,
	codice
}
