/*
 * Declares eight constants; valueOf matches mixed-case names such as caratteristica_Zero
 * case-sensitively.
 */
package com.talbeto.detectivewho.model.droid;

public enum tipoScena { 
	apertura,	
	semplice,
	composta,
	chiusura,
	morteSovrano,
	caratteristica_Zero,
	caratteristica_Alta,
	caratteristica_Bassa
}
