package com.talbeto.detectivewho.model.droid;

/**
 * Declares eight constants; values() returns them from acuta to suadente.
 */
public enum tipoVoce {
	acuta,
	dolce,
	gracchiante,
	rauca,
	squillante,
	stridula,
	tenorile,
	suadente
}
