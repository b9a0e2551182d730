package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import java.util.ArrayList;

/**
 * Base for game events. All display data is computed once, in the constructor.
 */
public abstract class Evento {
    Context context;
    public int id_datieventopartita;
    public String titolo;
    public String soggetto;
    public String descrizione_breve;
    public String url_immagine;
    public String url_soundtrack;
    public ArrayList<Scena> listaScene;
    public String id_classe;

    /**
     * The abstract getters run here, before any subclass field initializers. An override may rely
     * only on fields set by a getter called earlier in this list. livelloDiProgresso is stored in
     * id_datieventopartita.
     */
    public Evento( int id_datiCaso, String id, int livelloDiProgresso, Context context ){
        this.context = context;
        this.id_classe = id;
        this.id_datieventopartita = livelloDiProgresso;
        titolo = getTitolo();
        soggetto = getSoggetto();
        descrizione_breve = getDescrizione();
        url_immagine = getImmagine();
        url_soundtrack = getSoundtrack();
        listaScene = getScene();
    }

    //ritorna il titolo dell'evento
    public abstract String getTitolo();
    //ritorna il tipo di scena di questo evento
    public abstract tipoScena getTipoScena();
    //ritorna il tipo di evento
    public abstract tipoEvento getTipoEvento();
    //Ritorna l'eventuale soggetto dell'evento
    public abstract String getSoggetto();
    //Ritorna la descrizione dell'evento
    public abstract String getDescrizione();
    //Ritorna la url dell'immagine
    public abstract String getImmagine();
    //Ritorna la url della soundtrack se esiste
    public abstract String getSoundtrack();
    //Recupera la lista delle scene
    public abstract ArrayList<Scena> getScene();
    //Indica se l'evento è un evento storico
    public abstract boolean getEventoStorico();
    //Ritorna il titolo della scena
    public abstract String generaTitoloScena(int sceneType);
    //Ritorna la descrizione di una scena
    public abstract String generaDescrizioneScena(int sceneType);
    //Restituisce l'immagine della scena
    public abstract String generaImmagine(int sceneType);
    //Genera la descrizione in caso di successo
    public abstract String generaDescrizioneSuccesso(int sceneType);
    //Genera la descrizione in caso di sconfitta
    public abstract String generaDescrizioneFallimento(int sceneType);
}
