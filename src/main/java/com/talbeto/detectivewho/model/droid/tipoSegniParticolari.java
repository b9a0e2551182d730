/*
 * Declares eight constants, with nessuno first at ordinal zero.
 */
package com.talbeto.detectivewho.model.droid;

public enum tipoSegniParticolari {
	nessuno,
	tatuaggio,
	pelato,
	cicatrici,
	neo,
	benda,
	cerotto,
	piercing
}
