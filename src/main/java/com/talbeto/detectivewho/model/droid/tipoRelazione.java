/*
 * Declares six constants; sconosciuto comes first, so values()[0] returns it.
 */
package com.talbeto.detectivewho.model.droid;

public enum tipoRelazione {
	sconosciuto,
	amico,
	collega,
	amante,
	vicino,
	parente}
