/*
 * Declares six constants; compareTo ranks them from accademia up to master.
 */
package com.talbeto.detectivewho.model.droid;

public enum tipoLega {
	accademia,
	bronzo,
	argento,
	oro,
	platino,
	master};
