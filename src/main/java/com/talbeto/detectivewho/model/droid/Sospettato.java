/*
 * Builds one suspect for a case: it creates a random value for every trait clue, then derives the
 * weapon, victim, alibi, motive and card image from those traits. Each trait is an Indizio
 * subclass created with its context. Each one also goes into listaIndiziCompleta, so callers can
 * walk the traits without knowing their concrete types. Construction order matters: the weapon
 * reads the profession and hobby, the victim reads the weapon, and the alibi reads the victim's
 * time of murder. The portrait is picked last because it reads sex and glasses and records its
 * name in Dossier's shared image list.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import java.util.ArrayList;

public class Sospettato {

    public Anagrafica anagrafica;

    public Altezza altezza;
    public Eta età;
    public Nazionalita nazionalita;
    public Sesso sesso;
    public Mancino mancino;
    public Corporatura corporatura;
    public Relazione relazione;
    public Scarpe scarpe;
    public Telefono telefono;
    public Animale animale;
    public Auto auto;
    public Azienda azienda;
    public Capelli capelli;
    public Fumatore fumatore;
    public Occhi occhi;
    public SegniParticolari segni;
    public Professione professione;
    public Hobby hobby;
    public Occhiali occhiali;
    public SegniCorpo segniCorpo;
    public TimbroVoce voce;
    public GruppoSanguigno sangue;
    public Ricchezza ricco;

    /**
     * Every trait clue built by the constructor, in creation order; the same objects are also
     * reachable through the named fields above.
     */
    public ArrayList<Indizio> listaIndiziCompleta;
    /**
     * Starts as a separate list holding the same clue objects as listaIndiziCompleta, so removing
     * an entry here leaves the complete list intact.
     */
    public ArrayList<Indizio> listaIndiziUsati;

    public ArmaDelitto arma;
    public Vittima vittima;
    public Alibi alibi;
    public Movente movente;

    Context context;

    public boolean isAlibiVisibile;
    public boolean isMoventeVisibile;

    public String url_immagine;
    public boolean isSpuntaAttiva;

    public Sospettato(boolean colpevole, int difficoltaMovente, Context context) {
        this.context = context;

        anagrafica = new Anagrafica(context);

        listaIndiziCompleta = new ArrayList<>();
        listaIndiziUsati = new ArrayList<>();

        // Apart from sex, every trait is built with forzato false, so each one draws its own
        // random value.
        altezza = new Altezza(false, false, tipoStatura.normale, context);
        listaIndiziCompleta.add(altezza);

        età = new Eta(false, false, tipoEta.adulto, context);
        listaIndiziCompleta.add(età);

        nazionalita = new Nazionalita(false, false, "", context);
        listaIndiziCompleta.add(nazionalita);

        // Sex is the only trait built with both flags set, and it is fed the sex from the freshly
        // generated anagrafica.
        sesso = new Sesso(true, true, anagrafica.sessoMaschile, context);
        listaIndiziCompleta.add(sesso);

        mancino = new Mancino(false, false, false, context);
        listaIndiziCompleta.add(mancino);

        corporatura = new Corporatura(false, false, tipoCorporatura.normale, context);
        listaIndiziCompleta.add(corporatura);

        relazione = new Relazione(false, false, tipoRelazione.sconosciuto, context);
        listaIndiziCompleta.add(relazione);

        scarpe = new Scarpe(false, false, 0, context);
        listaIndiziCompleta.add(scarpe);

        telefono = new Telefono(false, false, "", context);
        listaIndiziCompleta.add(telefono);

        animale = new Animale(false, false, tipoAnimale.nessuno, context);
        listaIndiziCompleta.add(animale);

        auto = new Auto(false, false, "", context);
        listaIndiziCompleta.add(auto);

        azienda = new Azienda(false, false, "", context);
        listaIndiziCompleta.add(azienda);

        capelli = new Capelli(false, false, tipoColoreCapelli.biondi, context);
        listaIndiziCompleta.add(capelli);

        fumatore = new Fumatore(false, false, false, context);
        listaIndiziCompleta.add(fumatore);

        occhi = new Occhi(false, false, tipoColoreOcchi.azzurri, context);
        listaIndiziCompleta.add(occhi);

        segni = new SegniParticolari(false, false, tipoSegniParticolari.nessuno, context);
        listaIndiziCompleta.add(segni);

        professione = new Professione(false, false, "", context);
        listaIndiziCompleta.add(professione);

        hobby = new Hobby(false, false, "", context);
        listaIndiziCompleta.add(hobby);

        occhiali = new Occhiali(false, false, false, context);
        listaIndiziCompleta.add(occhiali);

        segniCorpo = new SegniCorpo(false, false, tipoSegno.abrasione, context);
        listaIndiziCompleta.add(segniCorpo);

        voce = new TimbroVoce(false, false, tipoVoce.acuta, context);
        listaIndiziCompleta.add(voce);

        sangue = new GruppoSanguigno(false, false, tipoSangue.tipo_a, context);
        listaIndiziCompleta.add(sangue);

        ricco = new Ricchezza(false, false, false, context);
        listaIndiziCompleta.add(ricco);

        // Copies the references one by one, so both lists point at the same clue instances.
        for ( int i=0; i<listaIndiziCompleta.size(); i++ ) {
            listaIndiziUsati.add(listaIndiziCompleta.get(i));
        }

        // Must run after professione and hobby exist, because the weapon is chosen from their
        // weapon ids and objects.
        arma = new ArmaDelitto(professione.id_arma, professione.oggettoProfessione, hobby.id_arma, hobby.oggettoHobby, context);
        vittima = new Vittima(arma, context);

        // The alibi depends on the victim's time of murder, so vittima has to be built first;
        // colpevole and difficoltaMovente are passed on unchanged to both alibi and motive.
        alibi = new Alibi(vittima.orarioOmicio, colpevole, difficoltaMovente, context);
        movente = new Movente(colpevole, difficoltaMovente, context);

        // Kept last because generaUrlIMG reads sesso and occhiali.
        url_immagine = generaUrlIMG();
    }

    /**
     * Builds an image name from a sex prefix plus a random number, retrying while the name is
     * already in Dossier.urlImmaginiSospettati. Every accepted name is added to that shared list,
     * so repeated calls across suspects avoid reusing a portrait.
     */
    public String generaUrlIMG() {
        String immagine;
        if ( sesso.isMaschio )
            immagine = "carta_sospettato_u";
        else
            immagine = "carta_sospettato_d";

        // Portraits without glasses are numbered from 1 to 29, and those with glasses from 30 to
        // 50.
        int min = 1;
        int max = 29;
        if (occhiali.isOcchiali) {
            min = 30;
            max = 50;
        }

        immagine += String.valueOf(  Utility.getNumero(min, max)  );

        // Retries only while the shared list is smaller than max - min (28 or 20). Once it holds
        // that many names, counting all prefixes and ranges together, a duplicate is accepted
        // instead of recursing again.
        if ( Dossier.urlImmaginiSospettati.contains(immagine) &&
                ( Dossier.urlImmaginiSospettati.size() < (max - min) ) ) {
            return generaUrlIMG();
        }

        Dossier.urlImmaginiSospettati.add(immagine);
        return immagine;
    }
}
