/*
 * Declares twenty-four constants; ordinal() follows this listed order, so adding one mid-list
 * shifts every later ordinal by one.
 */
package com.talbeto.detectivewho.model.droid;

public enum tipoScelta {
	scenaSuccessiva,
	scenaPrecedente,
	paginaEvento,
	tutorial,
	videoReward,
	prossimoCaso,
	casoCriminale,
	dossier,
	compraXP,
	partitaRapida,
	partitaClassificata,
	archivio,
	listaReward,
	profilo,
	risolviCaso,
	risolviCasoConferma,
	risolviCasoSoluzione,
	risolviCasoRiprova,
	carriera,
	gadgets,
	applicaDomanda,
	caricaSospettati,
	ricominciaCaso,
	vota
}
