/*
 * Holds the data of one card as plain public fields for the game screen to read and change. The
 * short constructor leaves the extra-clue fields at their defaults (false and null). The long
 * constructor chains to it and then fills those fields.
 */
package com.talbeto.detectivewho.model.droid;

/**
 * One card shown in the game: a clue, the victim, the weapon, a help or a suspect. chiave tells
 * the kind ("indizio|" + valore, "indizio", "indizioavanzato", "aiuto", "sospettato").
 */
public class CartaDossier {
    public String titolo;
    public String sottotitolo;
    public String descrizione;
    public String url_immagine;
    public String chiave;
    public boolean indizioExtraDisponibile;
    public boolean indizioExtraVisibile;
    public String spiegazione;
    public String testoIndizioExtra;
    public tipoIndizio tipoIndizioExtra;

    /**
     * This is for cards without an extra clue. indizioExtraDisponibile and indizioExtraVisibile
     * stay false.
     */
    public CartaDossier(String titolo, String sottotitolo, String descrizione, String url_immagine, String chiave) {
        this.titolo = titolo;
        this.sottotitolo = sottotitolo;
        this.descrizione = descrizione;
        this.url_immagine = url_immagine;
        this.chiave = chiave;
    }

    /**
     * The five base fields are set first through this(...). The extra-clue fields follow.
     */
    public CartaDossier(String titolo, String sottotitolo, String descrizione, String url_immagine, String chiave,
                        boolean indizioExtraDisponibile, boolean indizioExtraVisibile, String spiegazione,
                        String testoIndizioExtra, tipoIndizio tipoIndizioExtra) {
        this(titolo, sottotitolo, descrizione, url_immagine, chiave);
        this.indizioExtraDisponibile = indizioExtraDisponibile;
        this.indizioExtraVisibile = indizioExtraVisibile;
        this.spiegazione = spiegazione;
        this.testoIndizioExtra = testoIndizioExtra;
        this.tipoIndizioExtra = tipoIndizioExtra;
    }
}
