/*
 * Builds one advanced-clue card for a case. The constructor first calls generaForzatura, which
 * rolls a chance between perc_min and perc_max. If a 1–100 roll falls below that chance, it keeps
 * drawing card kinds until one fits the difficulty level; otherwise it returns nessuno. The chosen
 * kind then fills four lists of tipoIndizio: clues to force in, clues to hide from suspects, clues
 * to hide from the dossier, and culprit values to change. It also sets the card's localized title,
 * description and image name, and for some kinds an extra clue and explanation. Callers read these
 * public fields after construction, and nothing here recomputes them.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

import java.util.ArrayList;

/*
Indizi che vengono aggiunti, nascosti o modificati nel dossier, nei sospettati e nel colpevole.
 */

public class IndiziAvanzati {
    /**
     * Used only inside the constructor, to resolve localized strings.
     */
    Context context;
    int livelloDifficoltà;

    /**
     * Kind chosen by generaForzatura. When it is nessuno, every list stays empty and titoloCarta,
     * descrizioneCarta and url_immagine stay null.
     */
    public tipoIndizioAvanzato tipo;

    /**
     * Holds the same localized, upper-cased label for every kind, nessuno included, because it is
     * set before the switch.
     */
    public String tipoCarta;
    public String titoloCarta;
    public String descrizioneCarta;
    public String url_immagine;
    /**
     * The constructor never assigns this, so it starts false for every kind.
     */
    public boolean indizioExtraVisibile;
    /**
     * Set true only for foto_compromettenti, minaccia_morte, ricatto, tracce_sangue and
     * video_sorveglianza. These are also the only kinds that fill indizioExtra and spiegazione.
     */
    public boolean indizioExtraDisponibile;
    public String indizioExtra;
    public String spiegazione;

    /**
     * True for exactly the kinds that add entries to indiziColpevoleDaModificare, so the flag and
     * a non-empty list always go together.
     */
    public boolean modificaValoreColpevole;

    /**
     * All four lists are created before the switch, so they are non-null even for nessuno and
     * vittima_segno, which leave them empty.
     */
    public ArrayList<tipoIndizio> indiziForzatiDaAggiungere;
    public ArrayList<tipoIndizio> indiziDaNascondereDaSospettato;
    public ArrayList<tipoIndizio> indiziDaNascondereDaDossier;
    public ArrayList<tipoIndizio> indiziColpevoleDaModificare;

    /**
     * Bounds of the chance, in percent, that any card is drawn. They must be set before
     * generaForzatura runs, because that method reads them.
     */
    private int perc_min;
    private int perc_max;

    public IndiziAvanzati (int livello, Sospettato colpevole, int perc_min, int perc_max, Context value_context)
    {
        this.context = value_context;
        this.livelloDifficoltà = livello;
        this.perc_min = perc_min;
        this.perc_max = perc_max;

        // Must come after the perc_min and perc_max assignments above, because generaForzatura
        // reads those fields; otherwise it would roll with both bounds at zero.
        tipo = generaForzatura(livello);

        indiziForzatiDaAggiungere = new ArrayList<>();
        indiziDaNascondereDaSospettato = new ArrayList<>();
        indiziDaNascondereDaDossier = new ArrayList<>();
        indiziColpevoleDaModificare = new ArrayList<>();

        tipoCarta = context.getString(R.string.ui_carta_indizio_avanzato).toUpperCase();

        switch (tipo)
        {
            case nessuno:
                break;
            // The clue that is forced and changed on the culprit (car) differs from the ones
            // hidden. Eyes and hair are removed both from the dossier and from the suspects'
            // cards.
            case auto_rubata:
                indiziForzatiDaAggiungere.add(tipoIndizio.auto);
                modificaValoreColpevole = true;
                indiziColpevoleDaModificare.add(tipoIndizio.auto);

                indiziDaNascondereDaSospettato.add(tipoIndizio.occhi);
                indiziDaNascondereDaSospettato.add(tipoIndizio.capelli);
                indiziDaNascondereDaDossier.add(tipoIndizio.occhi);
                indiziDaNascondereDaDossier.add(tipoIndizio.capelli);

                titoloCarta = context.getString(R.string.forzatura_auto_rubata_titolo).toUpperCase();
                descrizioneCarta = context.getString(R.string.forzatura_auto_rubata_descrizione);
                url_immagine = "carta_aiuto_testimonianze";
                break;
            // Forces the clue, changes the culprit's value and hides the dossier entry, all for
            // the same clue. difesa_vittima, fuga_assassino, indizio_trafugato, profilo_assassino
            // and relazione follow the same pattern.
            case biglietto_aereo:
                indiziForzatiDaAggiungere.add(tipoIndizio.nazionalita);
                modificaValoreColpevole = true;
                indiziColpevoleDaModificare.add(tipoIndizio.nazionalita);

                indiziDaNascondereDaDossier.add(tipoIndizio.nazionalita);

                titoloCarta = context.getString(R.string.forzatura_biglietto_aereo_titolo).toUpperCase();
                descrizioneCarta = context.getString(R.string.forzatura_biglietto_aereo_descrizione);
                url_immagine = "carta_distintivo_2";
                break;
            // Each of the six clues is both hidden from the dossier and forced in. The culprit's
            // values are left unchanged, and modificaValoreColpevole stays false.
            case delitto_perfetto:
                indiziDaNascondereDaDossier.add(tipoIndizio.altezza);
                indiziDaNascondereDaDossier.add(tipoIndizio.voce);
                indiziDaNascondereDaDossier.add(tipoIndizio.corporatura);
                indiziDaNascondereDaDossier.add(tipoIndizio.capelli);
                indiziDaNascondereDaDossier.add(tipoIndizio.occhi);
                indiziDaNascondereDaDossier.add(tipoIndizio.azienda);
                indiziForzatiDaAggiungere.add(tipoIndizio.altezza);
                indiziForzatiDaAggiungere.add(tipoIndizio.voce);
                indiziForzatiDaAggiungere.add(tipoIndizio.corporatura);
                indiziForzatiDaAggiungere.add(tipoIndizio.capelli);
                indiziForzatiDaAggiungere.add(tipoIndizio.occhi);
                indiziForzatiDaAggiungere.add(tipoIndizio.azienda);
                titoloCarta = context.getString(R.string.forzatura_delitto_perfetto_titolo).toUpperCase();
                descrizioneCarta = context.getString(R.string.forzatura_delitto_perfetto_descrizione);
                url_immagine = "carta_notizie";

                break;
            case cassaforte:
                indiziDaNascondereDaDossier.add(tipoIndizio.relazione);
                indiziDaNascondereDaDossier.add(tipoIndizio.professione);
                indiziDaNascondereDaDossier.add(tipoIndizio.fuma);
                indiziForzatiDaAggiungere.add(tipoIndizio.relazione);
                indiziForzatiDaAggiungere.add(tipoIndizio.professione);
                indiziForzatiDaAggiungere.add(tipoIndizio.fuma);
                titoloCarta = context.getString(R.string.forzatura_cassaforte_titolo).toUpperCase();
                // cassaforte, difesa_vittima, fuga_assassino, profilo_assassino and relazione get
                // an empty description rather than a localized text, unlike nessuno, which leaves
                // it null.
                descrizioneCarta = "";
                url_immagine = "carta_cassaforte";
                break;
            case difesa_vittima:
                indiziForzatiDaAggiungere.add(tipoIndizio.segniCorpo);
                indiziDaNascondereDaDossier.add(tipoIndizio.segniCorpo);
                modificaValoreColpevole = true;
                indiziColpevoleDaModificare.add(tipoIndizio.segniCorpo);
                titoloCarta = context.getString(R.string.forzatura_difesa_vittima_titolo).toUpperCase();
                descrizioneCarta = "";
                url_immagine = "carta_pistola";
                break;
            // The lists match difesa_vittima exactly; only the title and the image differ.
            case fuga_assassino:
                indiziForzatiDaAggiungere.add(tipoIndizio.segniCorpo);
                indiziDaNascondereDaDossier.add(tipoIndizio.segniCorpo);
                modificaValoreColpevole = true;
                indiziColpevoleDaModificare.add(tipoIndizio.segniCorpo);
                titoloCarta = context.getString(R.string.forzatura_fuga_assassino_titolo).toUpperCase();
                descrizioneCarta = "";
                url_immagine = "carta_manette";
                break;
            case foto_compromettenti:
                indiziDaNascondereDaDossier.add(tipoIndizio.occhi);
                indiziDaNascondereDaDossier.add(tipoIndizio.capelli);
                indiziDaNascondereDaDossier.add(tipoIndizio.sesso);
                indiziForzatiDaAggiungere.add(tipoIndizio.occhi);
                indiziForzatiDaAggiungere.add(tipoIndizio.capelli);
                indiziForzatiDaAggiungere.add(tipoIndizio.sesso);
                indizioExtraDisponibile = true;
                indizioExtra = context.getString(R.string.forzatura_fotocompromettenti_extra);
                titoloCarta = context.getString(R.string.forzatura_fotocompromettenti_titolo).toUpperCase();
                descrizioneCarta = context.getString(R.string.forzatura_fotocompromettenti_descrizione);
                spiegazione = context.getString(R.string.forzatura_fotocompromettenti_spiegazione);
                url_immagine = "carta_macchinafoto";
                break;
            case indizio_trafugato:
                indiziForzatiDaAggiungere.add(tipoIndizio.azienda);
                indiziDaNascondereDaDossier.add(tipoIndizio.azienda);
                modificaValoreColpevole = true;
                indiziColpevoleDaModificare.add(tipoIndizio.azienda);
                titoloCarta = context.getString(R.string.forzatura_indizio_trafugato_titolo).toUpperCase();
                // The description key is built at runtime from a number drawn by
                // Utility.getNumero(1,4). For example, a draw of 3 gives
                // "forzatura_indizio_trafugato_descrizione_3". The key is resolved by name through
                // Utility rather than through R, so each number the draw can yield needs a
                // matching string resource.
                descrizioneCarta = Utility.getValoreDaChiaveRisorsaFile("forzatura_indizio_trafugato_descrizione_" + String.valueOf(Utility.getNumero(1,4)), context);
                url_immagine = "carta_torcia";
                break;
            case minaccia_morte:
                indiziDaNascondereDaDossier.add(tipoIndizio.voce);
                indiziDaNascondereDaDossier.add(tipoIndizio.ricchezza);
                indiziDaNascondereDaDossier.add(tipoIndizio.occhi);
                indiziForzatiDaAggiungere.add(tipoIndizio.voce);
                indiziForzatiDaAggiungere.add(tipoIndizio.ricchezza);
                indiziForzatiDaAggiungere.add(tipoIndizio.occhi);
                indizioExtraDisponibile = true;
                indizioExtra = context.getString(R.string.forzatura_minaccia_extra);
                titoloCarta = context.getString(R.string.forzatura_minaccia_titolo).toUpperCase();
                descrizioneCarta = context.getString(R.string.forzatura_minaccia_descrizione);
                spiegazione = context.getString(R.string.forzatura_minaccia_spiegazione);
                // Shares its image name with ricatto.
                url_immagine = "carta_registratore";
                break;
            case profilo_assassino:
                indiziForzatiDaAggiungere.add(tipoIndizio.corporatura);
                indiziForzatiDaAggiungere.add(tipoIndizio.altezza);
                indiziDaNascondereDaDossier.add(tipoIndizio.corporatura);
                indiziDaNascondereDaDossier.add(tipoIndizio.altezza);
                modificaValoreColpevole = true;
                indiziColpevoleDaModificare.add(tipoIndizio.corporatura);
                indiziColpevoleDaModificare.add(tipoIndizio.altezza);
                titoloCarta = context.getString(R.string.forzatura_profilo_assassino_titolo).toUpperCase();
                descrizioneCarta = "";
                url_immagine = "carta_figuracriminale";
                break;
            case relazione:
                indiziForzatiDaAggiungere.add(tipoIndizio.relazione);
                indiziDaNascondereDaDossier.add(tipoIndizio.relazione);
                modificaValoreColpevole = true;
                indiziColpevoleDaModificare.add(tipoIndizio.relazione);
                titoloCarta = context.getString(R.string.forzatura_relazione_titolo).toUpperCase();
                descrizioneCarta = "";
                url_immagine = "carta_oggetto";
                break;
            // Azienda is forced but, unlike voce and sesso, is not hidden from the dossier. The
            // culprit is not modified.
            case ricatto:
                indiziDaNascondereDaDossier.add(tipoIndizio.voce);
                indiziDaNascondereDaDossier.add(tipoIndizio.sesso);
                indiziForzatiDaAggiungere.add(tipoIndizio.voce);
                indiziForzatiDaAggiungere.add(tipoIndizio.azienda);
                indiziForzatiDaAggiungere.add(tipoIndizio.sesso);
                indizioExtraDisponibile = true;
                indizioExtra = context.getString(R.string.forzatura_ricatto_extra);
                titoloCarta = context.getString(R.string.forzatura_ricatto_titolo).toUpperCase();
                descrizioneCarta = context.getString(R.string.forzatura_ricatto_descrizione);
                spiegazione = context.getString(R.string.forzatura_ricatto_spiegazione);
                url_immagine = "carta_registratore";
                break;
            case scena_alterata:
                // One of two clue pairs is picked by a getNumero(1,10) draw below 5. Nothing is
                // hidden from the dossier here; the chosen pair is only forced in and changed on
                // the culprit.
                if (Utility.getNumero(1,10)<5)
                {
                    indiziForzatiDaAggiungere.add(tipoIndizio.fuma);
                    indiziForzatiDaAggiungere.add(tipoIndizio.azienda);

                    modificaValoreColpevole = true;
                    indiziColpevoleDaModificare.add(tipoIndizio.fuma);
                    indiziColpevoleDaModificare.add(tipoIndizio.azienda);
                }
                else
                {
                    indiziForzatiDaAggiungere.add(tipoIndizio.animale);
                    indiziForzatiDaAggiungere.add(tipoIndizio.relazione);

                    modificaValoreColpevole = true;
                    indiziColpevoleDaModificare.add(tipoIndizio.animale);
                    indiziColpevoleDaModificare.add(tipoIndizio.relazione);
                }
                titoloCarta = context.getString(R.string.forzatura_scena_alterata_titolo).toUpperCase();
                descrizioneCarta = context.getString(R.string.forzatura_scena_alterata_descrizione);
                url_immagine = "carta_divietoaccesso";
                break;
            case tracce_sangue:
                indiziDaNascondereDaDossier.add(tipoIndizio.gruppoSanguigno);
                indiziForzatiDaAggiungere.add(tipoIndizio.gruppoSanguigno);
                titoloCarta = context.getString(R.string.forzatura_sangue_titolo).toUpperCase();
                descrizioneCarta = context.getString(R.string.forzatura_sangue_descrizione);
                indizioExtraDisponibile = true;
                indizioExtra = context.getString(R.string.forzatura_sangue_extra);
                spiegazione = context.getString(R.string.forzatura_sangue_spiegazione);
                url_immagine = "carta_guanti";
                break;
            case travestimento:
                // The pair that is forced and changed on the culprit is the complement of the pair
                // that is hidden. For example, a draw below 5 changes hair and glasses while
                // hiding eyes and distinctive marks from both the dossier and the suspects. Any
                // other draw swaps the two pairs.
                if (Utility.getNumero(1,10)<5)
                {
                    indiziForzatiDaAggiungere.add(tipoIndizio.capelli);
                    indiziForzatiDaAggiungere.add(tipoIndizio.occhiali);
                    modificaValoreColpevole = true;
                    indiziColpevoleDaModificare.add(tipoIndizio.capelli);
                    indiziColpevoleDaModificare.add(tipoIndizio.occhiali);

                    indiziDaNascondereDaDossier.add(tipoIndizio.occhi);
                    indiziDaNascondereDaDossier.add(tipoIndizio.segniParticolari);
                    indiziDaNascondereDaSospettato.add(tipoIndizio.occhi);
                    indiziDaNascondereDaSospettato.add(tipoIndizio.segniParticolari);
                }
                else
                {
                    indiziForzatiDaAggiungere.add(tipoIndizio.occhi);
                    indiziForzatiDaAggiungere.add(tipoIndizio.segniParticolari);
                    modificaValoreColpevole = true;
                    indiziColpevoleDaModificare.add(tipoIndizio.occhi);
                    indiziColpevoleDaModificare.add(tipoIndizio.segniParticolari);

                    indiziDaNascondereDaDossier.add(tipoIndizio.capelli);
                    indiziDaNascondereDaDossier.add(tipoIndizio.occhiali);
                    indiziDaNascondereDaSospettato.add(tipoIndizio.capelli);
                    indiziDaNascondereDaSospettato.add(tipoIndizio.occhiali);

                }
                titoloCarta = context.getString(R.string.forzatura_travestimento_titolo).toUpperCase();
                descrizioneCarta = context.getString(R.string.forzatura_travestimento_descrizione);
                url_immagine = "carta_testimone";
                break;
            // Only sets the card text: all lists stay empty and modificaValoreColpevole stays
            // false.
            case vittima_segno:
                titoloCarta = context.getString(R.string.forzatura_vittima_segno_titolo).toUpperCase();
                descrizioneCarta = context.getString(R.string.forzatura_vittima_segno_descrizione);
                url_immagine = "carta_figuracriminale";
                break;
            // Same extra-clue shape as tracce_sangue: the hidden clues are re-forced, and an extra
            // clue and explanation are attached.
            case video_sorveglianza:
                indiziDaNascondereDaDossier.add(tipoIndizio.altezza);
                indiziDaNascondereDaDossier.add(tipoIndizio.voce);
                indiziForzatiDaAggiungere.add(tipoIndizio.altezza);
                indiziForzatiDaAggiungere.add(tipoIndizio.voce);
                titoloCarta = context.getString(R.string.forzatura_video_sorveglianza_titolo).toUpperCase();
                descrizioneCarta = context.getString(R.string.forzatura_video_sorveglianza_descrizione);
                indizioExtra = context.getString(R.string.forzatura_video_sorveglianza_extra);
                indizioExtraDisponibile = true;
                spiegazione = context.getString(R.string.forzatura_video_sorveglianza_spiegazione);
                url_immagine = "carta_macchinafoto";
                break;
        }
    }

    /**
     * Receives the difficulty level and returns nessuno unless a 1–100 roll falls below a
     * percentage drawn between perc_min and perc_max. Each draw of 1–17 maps to one kind with its
     * own difficulty from 1 to 3. The loop redraws until the level is at least that difficulty, so
     * level 1 only accepts auto_rubata, biglietto_aereo, vittima_segno, video_sorveglianza,
     * tracce_sangue or foto_compromettenti, while level 3 or above accepts the first draw.
     */
    private tipoIndizioAvanzato generaForzatura(int difficoltà)
    {
        tipoIndizioAvanzato forzatura = tipoIndizioAvanzato.nessuno;
        int percentuale = Utility.getNumero(this.perc_min, this.perc_max);

        boolean trovato = false;
        int difficoltàIndizio = 1;
        // The comparison is strict. For example, with a drawn percentage of 30, a roll of 25 leads
        // to a card, while a roll of 30 or more returns nessuno.
        if(Utility.getNumero(1,100) < percentuale)
        {
            while (!trovato)
            {
                switch (Utility.getNumero(1, 17))
                {
                    case 1:
                        forzatura = tipoIndizioAvanzato.auto_rubata;
                        difficoltàIndizio = 1;
                        break;
                    case 2:
                        forzatura = tipoIndizioAvanzato.biglietto_aereo;
                        difficoltàIndizio = 1;
                        break;
                    case 3:
                        forzatura = tipoIndizioAvanzato.travestimento;
                        difficoltàIndizio = 3;
                        break;
                    case 4:
                        forzatura = tipoIndizioAvanzato.difesa_vittima;
                        difficoltàIndizio = 2;
                        break;
                    case 5:
                        forzatura = tipoIndizioAvanzato.fuga_assassino;
                        difficoltàIndizio = 2;
                        break;
                    case 6:
                        forzatura = tipoIndizioAvanzato.indizio_trafugato;
                        difficoltàIndizio = 3;
                        break;
                    case 7:
                        forzatura = tipoIndizioAvanzato.scena_alterata;
                        difficoltàIndizio = 3;
                        break;
                    case 8:
                        forzatura = tipoIndizioAvanzato.relazione;
                        difficoltàIndizio = 2;
                        break;
                    case 9:
                        forzatura = tipoIndizioAvanzato.vittima_segno;
                        difficoltàIndizio = 1;
                        break;
                    case 10:
                        forzatura = tipoIndizioAvanzato.profilo_assassino;
                        difficoltàIndizio = 2;
                        break;
                    case 11:
                        forzatura = tipoIndizioAvanzato.video_sorveglianza;
                        difficoltàIndizio = 1;
                        break;
                    case 12:
                        forzatura = tipoIndizioAvanzato.tracce_sangue;
                        difficoltàIndizio = 1;
                        break;
                    case 13:
                        forzatura = tipoIndizioAvanzato.delitto_perfetto;
                        difficoltàIndizio = 3;
                        break;
                    case 14:
                        forzatura = tipoIndizioAvanzato.ricatto;
                        difficoltàIndizio = 2;
                        break;
                    case 15:
                        forzatura = tipoIndizioAvanzato.foto_compromettenti;
                        difficoltàIndizio = 1;
                        break;
                    case 16:
                        forzatura = tipoIndizioAvanzato.minaccia_morte;
                        difficoltàIndizio = 2;
                        break;
                    case 17:
                        forzatura = tipoIndizioAvanzato.cassaforte;
                        difficoltàIndizio = 3;
                        break;
                    default:
                        forzatura = tipoIndizioAvanzato.nessuno;
                        break;
                }

                // For example, at level 2 a draw of 3 (travestimento, difficulty 3) is rejected
                // and the loop draws again, while a draw of 4 (difesa_vittima, difficulty 2) is
                // kept.
                if (difficoltà>=difficoltàIndizio)
                {
                    trovato = true;
                }
            }
        }

        return forzatura;
    }
}
