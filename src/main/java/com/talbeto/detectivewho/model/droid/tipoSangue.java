/*
 * Declares four constants; valueOf needs the exact underscore names such as tipo_zero.
 */
package com.talbeto.detectivewho.model.droid;

public enum tipoSangue {
	tipo_a,
	tipo_b,
	tipo_ab,
	tipo_zero};
