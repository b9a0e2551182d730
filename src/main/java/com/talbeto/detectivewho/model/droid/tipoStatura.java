/*
 * Declares three constants; compareTo ranks bassa below normale below alta.
 */
package com.talbeto.detectivewho.model.droid;

public enum tipoStatura {
	bassa,
	normale,
	alta
}
