/*
 * Builds one career case from a numeric code. A fixed table keyed by that code sets the required
 * level, difficulty, correct suspect, year, music key and the question entries, each entry holding
 * the suspects attached to it. Resource lookups then fill in the title, the place and the
 * description texts. The stored career record for the code is read next, or inserted when missing,
 * and it decides durata, prezzoXP, risolto and the status text. The constructor must run
 * inizializzaDatiTitolo before generaDescrizioniCarta, because the card's cost text reads values
 * that are only final after the record has been consulted.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.MainActivity;
import com.talbeto.detectivewho.R;
import com.talbeto.detectivewho.appSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

@SuppressWarnings("FieldCanBeLocal")
public class CarrieraCaso extends CarrieraElemento
{
    /**
     * Set to false at the start of every verificaCompletamentoStoria call and set to true only
     * when the stored record's status field reads 100. generaDescrizioniCarta then appends a
     * second symbol to the cost text.
     */
    public boolean risolto;
    /**
     * Key built from the code plus a suffix, e.g. codice 7 gives "caso_7_small".
     */
    public String url_immagine_small;
    /**
     * Loaded from the resource key dw_caso_<codice>_luogo. Its upper-case form replaces _YYY_ in
     * descrizione and descBreve.
     */
    public String luogo;
    /**
     * Can be negative (codes 4, 9 and 14). String.valueOf writes such a year with a leading minus,
     * e.g. -1250.
     */
    public int anno;
    /**
     * Always set to an empty string by inizializzaDatiTitolo.
     */
    public String soluzione;
    /**
     * For codes 1 to 15, every answer list added for the case contains this number, and the number
     * lies within 1..sospettatiDisponibili.
     */
    public int rispostaCorretta;                   // il valore del soggetto OK
    /**
     * Fixed at 3 for every code, assigned before the switch.
     */
    public int domandeDisponibili;
    /**
     * 8 for codes 1 to 5, 10 for codes 6 to 10 and 12 for codes 11 to 15. The suspect numbers in
     * that case's answer lists stay within this count.
     */
    public int sospettatiDisponibili;
    public int difficolta;             //1-2-3
    /**
     * Reset to 0 during initialisation, then overwritten with the stored durata when a career
     * record already exists. generaDescrizioniCarta copies it into costo.
     */
    public int prezzoXP;
    /**
     * Built from the dw_caso_desc_breve template with the year and the upper-cased place
     * substituted, like descrizione.
     */
    public String descBreve;
    public int scelte;
    /**
     * Chosen per code. Codes 8 and 13 share one key, and so do codes 12 and 14.
     */
    public String urlCanzone;

    /**
     * Filled only by inizializzaDatiTitolo, with a fresh list on each call: six entries for codes
     * 1 to 5, eight for codes 6 to 10, ten for codes 11 to 15, and none for any other code.
     */
    public ArrayList<CarrieraCasoDomanda> listaDomandeRisposte;
    /**
     * 1, 5 or 10 depending on the code's tier. It is compared with the player's level in
     * verificaCompletamentoStoria and written first in spiegazione.
     */
    public int livelloRichiesto;
    public int steps;

    /**
     * codiceSoggettoOK is kept in id_soggetto_1 and reaches the database only when no career
     * record exists yet. durata_restante is stored in durataRestante and is not read again in this
     * class.
     */
    public CarrieraCaso(int idorig, int codice, int codiceSoggettoOK, int durata_restante, Context context)
    {
        super(idorig, context);

        // These fields must be set before the two calls below: inizializzaDatiTitolo switches on
        // codice, and the insert path stores id_soggetto_1.
        ID_riferimento = idorig;
        id_soggetto_1 = codiceSoggettoOK;
        this.codice = codice;
        durataRestante = durata_restante;

        // Order matters. inizializzaDatiTitolo settles prezzoXP, durata and risolto, and
        // generaDescrizioniCarta reads all three; swapping the calls would build the cost text
        // from default values.
        inizializzaDatiTitolo();
        generaDescrizioniCarta();
    }

    /**
     * Writes caso into the inherited tipo and returns it, so a caller can set and read the type in
     * one call.
     */
    public tipoElementoCarriera setTipo()
    {
        tipo = tipoElementoCarriera.caso;
        return(tipo);
    }

    /**
     * Derives the card's cost text from prezzoXP, durata and risolto, so it is only meaningful
     * after inizializzaDatiTitolo has run.
     */
    public void generaDescrizioniCarta ()
    {
        // Aggiorno costo
        costo = prezzoXP;
        // Example: a stored durata of 150 makes prezzoXP and costo 150, giving "150 XP " followed
        // by a space and the first symbol. After inizializzaDatiTitolo, durata and prezzoXP hold
        // the same value, so a nonzero cost always takes the branch below.
        descCosto = String.valueOf(costo) + " XP ";
        if (durata != 0)
        {
            descCosto = descCosto + " \uD83D\uDD12";
        }
        else
        {
            // A zero durata clears the XP amount completely. Only the solved symbol can still
            // appear, and it then starts with a space.
            descCosto = "";
        }
        // Applied after either branch, so a solved case shows its symbol even when the cost text
        // was cleared.
        if (risolto)
            descCosto = descCosto + " \uD83C\uDFC6";
    }

    /**
     * Fills every per-case field from a fixed table keyed by codice. It then derives image keys,
     * texts and the three parametro values, and finally consults the stored record, which may
     * overwrite durata and prezzoXP and set risolto.
     */
    private void inizializzaDatiTitolo ()
    {
        // Creating a new list here means a repeated call replaces the entries instead of adding to
        // them.
        listaDomandeRisposte = new ArrayList<>();
        domandeDisponibili = 3;
        // Default that each case overwrites. A code outside 1..15 matches no case and keeps
        // difficolta 1, with livelloRichiesto 0, rispostaCorretta 0, no entries, anno 0 and
        // urlCanzone null.
        difficolta = 1;

        switch (codice)
        {
            // Codes 1 to 5 form the first tier: required level 1, difficulty 1, eight suspects and
            // six entries. All fifteen cases share codiceTipoElemento 100, rarita 1 and the same
            // two type texts.
            case 1:
                livelloRichiesto = 1;
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.dw_ui_personaggio);
                spiegazioneDettagliata = context.getString(R.string.dw_ui_personaggio_spiegazione);
                difficolta = 1;
                rarita = 1;
                rispostaCorretta = 3;

                // Each of the six lists for this case includes 3, and intersecting them leaves
                // only that value. Example: {1,3,5} and {1,3,7} leave {1,3}, and {2,3,6,7} then
                // leaves {3}.
                listaDomandeRisposte.add(new CarrieraCasoDomanda(1, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(6, new ArrayList<>(
                        Arrays.asList(2, 3, 6, 7))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(10, new ArrayList<>(
                        Arrays.asList(1, 3, 4, 5, 7))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(29, new ArrayList<>(
                        Arrays.asList(1, 3, 7))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(32, new ArrayList<>(
                        Arrays.asList(1, 3, 4, 5, 6, 7, 8))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(33, new ArrayList<>(
                        Arrays.asList(1, 3, 5))));

                urlCanzone = "st_roman_empire";
                anno = 410;
                sospettatiDisponibili = 8;
                break;

            case 2:
                livelloRichiesto = 1;
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.dw_ui_personaggio);
                spiegazioneDettagliata = context.getString(R.string.dw_ui_personaggio_spiegazione);
                difficolta = 1;
                rarita = 1;
                rispostaCorretta = 8;

                listaDomandeRisposte.add(new CarrieraCasoDomanda(4, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 5, 6, 8))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(5, new ArrayList<>(
                        Arrays.asList(3, 5, 6, 8))));
                // An entry that lists all eight suspects keeps every suspect in play, and it still
                // includes the answer 8.
                listaDomandeRisposte.add(new CarrieraCasoDomanda(27, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(34, new ArrayList<>(
                        Arrays.asList(1, 2, 4, 5, 7, 8))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(40, new ArrayList<>(
                        Arrays.asList(2, 3, 4, 5, 6, 7, 8))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(49, new ArrayList<>(
                        Arrays.asList(3, 6, 8))));

                urlCanzone = "st_the_kings_court";
                anno = 1055;
                sospettatiDisponibili = 8;
                break;

            case 3:
                livelloRichiesto = 1;
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.dw_ui_personaggio);
                spiegazioneDettagliata = context.getString(R.string.dw_ui_personaggio_spiegazione);
                difficolta = 1;
                rarita = 1;
                rispostaCorretta = 4;

                listaDomandeRisposte.add(new CarrieraCasoDomanda(9, new ArrayList<>(
                        Arrays.asList(2, 4, 5, 6))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(12, new ArrayList<>(
                        Arrays.asList(1, 2, 4, 5, 6))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(35, new ArrayList<>(
                        Arrays.asList(1, 2, 4))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(28, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 7, 8))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(41, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 7, 8))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(61, new ArrayList<>(
                        Arrays.asList(2, 3, 4, 5, 6, 7, 8))));

                urlCanzone = "st_retribution_stem_b";
                anno = 2560;
                sospettatiDisponibili = 8;
                break;

            case 4:
                livelloRichiesto = 1;
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.dw_ui_personaggio);
                spiegazioneDettagliata = context.getString(R.string.dw_ui_personaggio_spiegazione);
                difficolta = 1;
                rarita = 1;
                rispostaCorretta = 7;

                listaDomandeRisposte.add(new CarrieraCasoDomanda(7, new ArrayList<>(
                        Arrays.asList(2, 3, 5, 6, 7))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(11, new ArrayList<>(
                        Arrays.asList(1, 2, 4, 6, 7, 8))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(18, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(38, new ArrayList<>(
                        Arrays.asList(4, 5, 6, 7, 8))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(44, new ArrayList<>(
                        Arrays.asList(2, 5, 6, 7))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(50, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 7, 8))));

                urlCanzone = "st_egypt_2";
                // The only negative year in the first tier; the descriptions show it as -1250.
                anno = -1250;
                sospettatiDisponibili = 8;
                break;

            case 5:
                livelloRichiesto = 1;
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.dw_ui_personaggio);
                spiegazioneDettagliata = context.getString(R.string.dw_ui_personaggio_spiegazione);
                difficolta = 1;
                rarita = 1;
                rispostaCorretta = 5;

                listaDomandeRisposte.add(new CarrieraCasoDomanda(3, new ArrayList<>(
                        Arrays.asList(1, 2, 4, 5, 7, 8))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(7, new ArrayList<>(
                        Arrays.asList(2, 4, 5, 8))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(15, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(33, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 5, 6, 7, 8))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(49, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(76, new ArrayList<>(
                        Arrays.asList(1, 3, 4, 5, 6, 7))));

                urlCanzone = "st_samurai_battle";
                anno = 1600;
                sospettatiDisponibili = 8;
                break;

            case 6:
                // Codes 6 to 10 form the second tier: required level 5, difficulty 2, ten suspects
                // and eight entries each.
                livelloRichiesto = 5;
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.dw_ui_personaggio);
                spiegazioneDettagliata = context.getString(R.string.dw_ui_personaggio_spiegazione);
                difficolta = 2;
                rarita = 1;
                rispostaCorretta = 8;

                listaDomandeRisposte.add(new CarrieraCasoDomanda(5, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(6, new ArrayList<>(
                        Arrays.asList(1, 3, 6, 8, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(8, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 8, 9, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(18, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(24, new ArrayList<>(
                        Arrays.asList(1, 3, 6, 8, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(34, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 8, 9, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(56, new ArrayList<>(
                        Arrays.asList(2, 3, 4, 5, 6, 7, 8, 9))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(70, new ArrayList<>(
                        Arrays.asList(2, 7, 8))));

                urlCanzone = "st_julius_caesar";
                anno = 41;
                sospettatiDisponibili = 10;
                break;

            case 7:
                livelloRichiesto = 5;
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.dw_ui_personaggio);
                spiegazioneDettagliata = context.getString(R.string.dw_ui_personaggio_spiegazione);
                difficolta = 2;
                rarita = 1;
                rispostaCorretta = 8;

                listaDomandeRisposte.add(new CarrieraCasoDomanda(5, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 5, 6, 8, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(13, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(26, new ArrayList<>(
                        Arrays.asList(2, 4, 5, 6, 7, 8, 9))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(31, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(49, new ArrayList<>(
                        Arrays.asList(1, 6, 8))));
                // Lists can be as short as two suspects, here {6,8}, and they still include the
                // answer 8.
                listaDomandeRisposte.add(new CarrieraCasoDomanda(50, new ArrayList<>(
                        Arrays.asList(6, 8))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(63, new ArrayList<>(
                        Arrays.asList(1, 2, 5, 6, 8))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(67, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 8, 9, 10))));

                urlCanzone = "st_kings_summit";
                anno = 871;
                sospettatiDisponibili = 10;
                break;

            case 8:
                livelloRichiesto = 5;
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.dw_ui_personaggio);
                spiegazioneDettagliata = context.getString(R.string.dw_ui_personaggio_spiegazione);
                difficolta = 2;
                rarita = 1;
                rispostaCorretta = 3;

                listaDomandeRisposte.add(new CarrieraCasoDomanda(1, new ArrayList<>(
                        Arrays.asList(1, 3, 4, 5, 6, 7, 8, 9, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(4, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(5, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(12, new ArrayList<>(
                        Arrays.asList(3, 4, 8, 9))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(25, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(29, new ArrayList<>(
                        Arrays.asList(2, 3, 4, 5, 6, 7, 8, 9, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(45, new ArrayList<>(
                        Arrays.asList(3, 4, 5, 8))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(67, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 5))));

                urlCanzone = "st_imperial_order";
                anno = 2678;
                sospettatiDisponibili = 10;
                break;

            case 9:
                livelloRichiesto = 5;
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.dw_ui_personaggio);
                spiegazioneDettagliata = context.getString(R.string.dw_ui_personaggio_spiegazione);
                difficolta = 2;
                rarita = 1;
                rispostaCorretta = 9;

                listaDomandeRisposte.add(new CarrieraCasoDomanda(6, new ArrayList<>(
                        Arrays.asList(2, 3, 4, 5, 7, 8, 9, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(8, new ArrayList<>(
                        Arrays.asList(2, 3, 4, 5, 9, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(21, new ArrayList<>(
                        Arrays.asList(1, 3, 4, 5, 6, 7, 8, 9, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(28, new ArrayList<>(
                        Arrays.asList(2, 3, 4, 5, 7, 9, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(42, new ArrayList<>(
                        Arrays.asList(1, 3, 5, 6, 7, 9, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(52, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 6, 7, 8, 9, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(53, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(59, new ArrayList<>(
                        Arrays.asList(7, 8, 9, 10))));

                urlCanzone = "st_epic_egypt_regular";
                // Another negative year; the description texts show -2560.
                anno = -2560;
                sospettatiDisponibili = 10;
                break;

            case 10:
                livelloRichiesto = 5;
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.dw_ui_personaggio);
                spiegazioneDettagliata = context.getString(R.string.dw_ui_personaggio_spiegazione);
                difficolta = 2;
                rarita = 1;
                rispostaCorretta = 7;

                listaDomandeRisposte.add(new CarrieraCasoDomanda(7, new ArrayList<>(
                        Arrays.asList(3, 4, 6, 7, 9, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(32, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(38, new ArrayList<>(
                        Arrays.asList(2, 3, 4, 5, 6, 7, 8, 9, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(45, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(61, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 5, 7, 8))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(62, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(67, new ArrayList<>(
                        Arrays.asList(2, 3, 4, 5, 7, 9, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(76, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 7, 8, 10))));

                urlCanzone = "st_samurai_funeral";
                anno = 1582;
                sospettatiDisponibili = 10;
                break;

            case 11:
                // Codes 11 to 15 form the third tier: required level 10, difficulty 3, twelve
                // suspects and ten entries each.
                livelloRichiesto = 10;
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.dw_ui_personaggio);
                spiegazioneDettagliata = context.getString(R.string.dw_ui_personaggio_spiegazione);
                difficolta = 3;
                rarita = 1;
                rispostaCorretta = 8;

                listaDomandeRisposte.add(new CarrieraCasoDomanda(6, new ArrayList<>(
                        Arrays.asList(1, 3, 4, 6, 8, 9, 10, 11, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(9, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(10, new ArrayList<>(
                        Arrays.asList(1, 4, 5, 6, 8, 10, 11, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(15, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(23, new ArrayList<>(
                        Arrays.asList(1, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(29, new ArrayList<>(
                        Arrays.asList(1, 4, 7, 8))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(32, new ArrayList<>(
                        Arrays.asList(1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(33, new ArrayList<>(
                        Arrays.asList(2, 3, 4, 5, 6, 7, 8, 9, 10, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(56, new ArrayList<>(
                        Arrays.asList(2, 3, 4, 5, 6, 7, 8, 9, 10, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(67, new ArrayList<>(
                        Arrays.asList(1, 6, 8, 11, 12))));

                urlCanzone = "st_senate";
                anno = 80;
                sospettatiDisponibili = 12;
                break;

            case 12:
                livelloRichiesto = 10;
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.dw_ui_personaggio);
                spiegazioneDettagliata = context.getString(R.string.dw_ui_personaggio_spiegazione);
                difficolta = 3;
                rarita = 1;
                rispostaCorretta = 10;

                // This list names every suspect from 1 to 12, so it excludes nobody; the answer 10
                // is in every list of this case.
                listaDomandeRisposte.add(new CarrieraCasoDomanda(4, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(5, new ArrayList<>(
                        Arrays.asList(1, 3, 5, 6, 8, 9, 10, 11, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(9, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 5, 6, 7, 8, 9, 10, 11, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(11, new ArrayList<>(
                        Arrays.asList(1, 3, 6, 9, 10, 11))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(14, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 6, 7, 9, 10, 11))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(28, new ArrayList<>(
                        Arrays.asList(3, 6, 9, 10))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(33, new ArrayList<>(
                        Arrays.asList(8, 9, 10, 11))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(34, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 7, 8, 9, 10, 11, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(54, new ArrayList<>(
                        Arrays.asList(2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(71, new ArrayList<>(
                        Arrays.asList(1, 3, 4, 5, 6, 7, 8, 9, 10, 11))));

                urlCanzone = "st_medieval_epic_battle";
                anno = 1096;
                sospettatiDisponibili = 12;
                break;

            case 13:
                livelloRichiesto = 10;
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.dw_ui_personaggio);
                spiegazioneDettagliata = context.getString(R.string.dw_ui_personaggio_spiegazione);
                difficolta = 3;
                rarita = 1;
                rispostaCorretta = 6;

                listaDomandeRisposte.add(new CarrieraCasoDomanda(1, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 5, 6, 8, 9, 10, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(2, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(5, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 5, 6, 8, 9, 10, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(9, new ArrayList<>(
                        Arrays.asList(6, 10, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(30, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(38, new ArrayList<>(
                        Arrays.asList(2, 4, 5, 6, 7, 9, 10, 11, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(40, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(51, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 5, 6, 8, 10, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(64, new ArrayList<>(
                        Arrays.asList(1, 3, 4, 6, 7, 8, 9, 10, 11, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(75, new ArrayList<>(
                        Arrays.asList(2, 3, 4, 5, 6, 8, 9, 10, 12))));

                // Same music key as code 8.
                urlCanzone = "st_imperial_order";
                anno = 2867;
                sospettatiDisponibili = 12;
                break;

            case 14:
                livelloRichiesto = 10;
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.dw_ui_personaggio);
                spiegazioneDettagliata = context.getString(R.string.dw_ui_personaggio_spiegazione);
                difficolta = 3;
                rarita = 1;
                rispostaCorretta = 2;

                listaDomandeRisposte.add(new CarrieraCasoDomanda(5, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(7, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(11, new ArrayList<>(
                        Arrays.asList(1, 2, 4, 5, 6, 7, 8, 9, 10, 11))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(25, new ArrayList<>(
                        Arrays.asList(2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(27, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 10, 11, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(39, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(42, new ArrayList<>(
                        Arrays.asList(2, 3, 5, 7, 8, 10, 11))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(44, new ArrayList<>(
                        Arrays.asList(2, 4, 6, 7, 8, 10, 11))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(50, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 5, 6, 7, 8, 9, 10, 11, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(51, new ArrayList<>(
                        Arrays.asList(1, 2, 4, 5, 6, 8, 9, 10, 11, 12))));

                // Same music key as code 12.
                urlCanzone = "st_medieval_epic_battle";
                anno = -1274;
                sospettatiDisponibili = 12;
                break;

            case 15:
                livelloRichiesto = 10;
                codiceTipoElemento = 100;
                tipologia = context.getString(R.string.dw_ui_personaggio);
                spiegazioneDettagliata = context.getString(R.string.dw_ui_personaggio_spiegazione);
                difficolta = 3;
                rarita = 1;
                // Codes 14 and 15 both have suspect 2 as their correct answer.
                rispostaCorretta = 2;

                listaDomandeRisposte.add(new CarrieraCasoDomanda(8, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(10, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(12, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 7, 8, 11))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(28, new ArrayList<>(
                        Arrays.asList(1, 2, 4, 7, 8, 10, 11, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(40, new ArrayList<>(
                        Arrays.asList(2, 3, 5, 6, 8, 9, 10, 11, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(41, new ArrayList<>(
                        Arrays.asList(2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(43, new ArrayList<>(
                        Arrays.asList(1, 2, 4, 5, 7, 9, 10, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(46, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(60, new ArrayList<>(
                        Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12))));
                listaDomandeRisposte.add(new CarrieraCasoDomanda(76, new ArrayList<>(
                        Arrays.asList(1, 2, 4, 5, 6, 7, 8, 9, 11, 12))));

                urlCanzone = "st_samurai_allegra";
                anno = 1603;
                sospettatiDisponibili = 12;
                break;
        }

        // --------------------------------------------------------------------------------------------

        prezzoXP = 0;
        // Example for codice 7: url_immagine is "caso_7" and url_immagine_small is "caso_7_small".
        url_immagine = "caso_" + String.valueOf(codice);
        url_immagine_small = "caso_" + String.valueOf(codice) + "_small";

        // Title and place come from resource keys built from the code, e.g. dw_caso_7_titolo and
        // dw_caso_7_luogo. luogo must not be null, because toUpperCase is called on it a few lines
        // below.
        titolo = Utility.getValoreDaChiaveRisorsaFile ("dw_caso_" + String.valueOf(codice) + "_titolo", context);
        luogo = Utility.getValoreDaChiaveRisorsaFile ("dw_caso_" + String.valueOf(codice) + "_luogo", context);

        // These three values go into DatiCarrieraElementi when verificaCompletamentoStoria inserts
        // a new record, so they must be set before that call.
        parametro1 = codiceTipoElemento;
        parametro2 = livelloRichiesto;
        parametro3 = difficolta;

        // _XXX_ becomes the year and _YYY_ the upper-cased place. String.replace swaps every
        // occurrence, and toUpperCase uses the device's default locale.
        descrizione = context.getString(R.string.dw_caso_descrizione).
                replace("_XXX_",String.valueOf(anno)).replace("_YYY_",luogo.toUpperCase());
        descBreve = context.getString(R.string.dw_caso_desc_breve).
                replace("_XXX_",String.valueOf(anno)).replace("_YYY_",luogo.toUpperCase());

        // The solution text is left empty for every code.
        soluzione = "";

        // durata is 0 here because prezzoXP was just reset. That 0 is what a newly inserted record
        // stores; an existing record overwrites both durata and prezzoXP.
        durata = prezzoXP;
        // Must run after titolo, the parametro fields and durata are set and before
        // generaDescrizioniCarta. It fills descDurata and sets risolto.
        descDurata =  verificaCompletamentoStoria();
        // spiegazione depends only on livelloRichiesto and difficolta, not on the stored record.
        spiegazione = verificaPrerequisiti();
    }

    /**
     * Builds "<level> ( <label>: <difficulty text> )". For example, code 8 gives 5 followed by the
     * label and the text stored under expcc_difficolta_2.
     */
    private String verificaPrerequisiti()
    {
        String testo = "";
        // Testo 1: difficolta:
        testo = testo + String.valueOf (livelloRichiesto) + " ( " + context.getString(R.string.expcc_difficolta_eti) + ": " +
                Utility.getValoreDaChiaveRisorsaFile ("expcc_difficolta_" +
                        String.valueOf (difficolta), context);

        testo = testo + " )";
        return (testo);
    }

    /**
     * Returns the availability and status text. As side effects it sets risolto, copies the stored
     * durata into durata and prezzoXP when a record exists, and inserts a record when none exists.
     */
    private String verificaCompletamentoStoria ()
    {
        // Starts as not available; only the level check below can change it to available.
        String testo = context.getString(R.string.expcc_archivio_nondisponibile);

        // Cleared first so a value from an earlier build cannot carry over into this one.
        risolto = false;

        // Player level read through appSettings under the key livello. Example: level 4 passes the
        // check for codes with livelloRichiesto 1 but fails it for 5 and 10.
        int livelloGiocatoreAttuale = appSettings.getset_integer(context,"livello",1,false,0);

        if (livelloRichiesto <= livelloGiocatoreAttuale)
            testo = context.getString(R.string.expcc_archivio_disponibile);

        // Uses the running activity's database helper when an instance exists and otherwise builds
        // a DataBaseBOT from context. The helper is used only by the insert below.
        MainActivity activity = MainActivity.getInstance();
        DataBaseBOT dbbot;
        if (activity!=null)
            dbbot = activity.getDb();
        else
            dbbot = new DataBaseBOT(context);

        // Looks up the stored career row for this code with the case type.
        DatiCarrieraElementi dati = DatiCarrieraElementi.getElementoCarrieraByCodiceETipo(codice, tipoElementoCarriera.caso, context);

        // No row yet: one is created from this case's current values. The returned text then stays
        // plain available or not available, with no status suffix.
        if (dati == null)
        {
            // Inizializzo dati db
            String data = String.valueOf(1900) +
                    String.format(Locale.US, "%02d", 2) +
                    String.format(Locale.US, "%02d", 1);

            // The date argument is made of a year followed by month and day, each padded to two
            // digits with Locale.US, so its digits do not depend on the device locale.
            // id_soggetto_1 here is the constructor's codiceSoggettoOK, and later builds read the
            // same field back as the status.
            dati = new DatiCarrieraElementi(String.valueOf(tipoElementoCarriera.caso),codice,data,titolo,
                    durata,id_soggetto_1,id_soggetto_2,parametro1,parametro2,parametro3);

            dbbot.inserisciDatiCarrieraElementi(dati);
        }
        else
        {
            // The stored durata replaces the reset 0 and also becomes the XP price, so costo later
            // equals it.
            durata = dati.durata;
            prezzoXP = durata;
            // id_soggetto_1: 100 = risolto, 99 = fallito
            if (dati.id_soggetto_1 == 100)
            {
                // The status suffix is appended after the availability text with a comma, e.g.
                // available, solved.
                testo = testo + ", " + context.getString(R.string.expcc_archivio_risolto);
                risolto = true;
            }
            else if (dati.id_soggetto_1 == 99)
                testo = testo + ", " + context.getString(R.string.expcc_archivio_fallito);
            else
                testo = testo + ", " + context.getString(R.string.expcc_archivio_nonrisolto);

            // With an insufficient level the whole text is replaced by not available, dropping any
            // status suffix. risolto keeps the value set above, so the solved symbol can still
            // show on the card.
            if (livelloRichiesto > livelloGiocatoreAttuale)
            {
                testo = context.getString(R.string.expcc_archivio_nondisponibile);
            }
        }
        return(testo);
    }
}
