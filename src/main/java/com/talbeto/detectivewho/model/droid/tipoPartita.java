/*
 * Declares two constants; valueOf accepts only rapida or classificata exactly.
 */
package com.talbeto.detectivewho.model.droid;

public enum tipoPartita {
	rapida,
	classificata};
