/*
 * Declares seven constants, from abrasione at ordinal zero to denti last.
 */
package com.talbeto.detectivewho.model.droid;

public enum tipoSegno {
	abrasione,
	graffi,
	lividi,
	ferite,
	slogature,
	fratture,
	denti
}
