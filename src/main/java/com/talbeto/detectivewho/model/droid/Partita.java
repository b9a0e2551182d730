/*
 * Sets up a game from a difficulty level and a ranked flag. The constructor fills listaDossier
 * with new Dossier objects, sets the score to zero and selects the first dossier. Unranked games
 * get a fixed five-dossier mix for each level. Ranked games get more dossiers, each with a
 * difficulty drawn from a per-level range by generaElencoDossierCompetitivi.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

public class Partita implements Serializable {

    public int livelloDifficoltà;
    public Boolean partitaClassificata;
    public int punteggio;
    /**
     * These counters are not set in the constructor, so they start at Java's default of 0.
     */
    public int numDossierSbagliati;
    public int numDossierIndovinati;
    public int numTentativiRimasti;
    public int numAiutiUsati;
    public ArrayList<Dossier> listaDossier;
    Random ran = new Random();
    Context context;
    public int dossierSelezionato;


    public Partita(int livello, Boolean tipoPartita, Context context){

        this.context=context;

        listaDossier = new ArrayList<Dossier>();
        livelloDifficoltà=livello;
        partitaClassificata = tipoPartita;
        punteggio = 0;
        // Comparing the Boolean to false unboxes it, so a null tipoPartita throws here. A level
        // outside 1 to 5 matches no case and leaves listaDossier empty.
        if(tipoPartita==false)
            switch(livelloDifficoltà){
            case(1):
                listaDossier.add(new Dossier(1, this.context));
                listaDossier.add(new Dossier(1, this.context));
                listaDossier.add(new Dossier(2, this.context));
                listaDossier.add(new Dossier(2, this.context));
                listaDossier.add(new Dossier(3, this.context));
                break;
            case(2):
                listaDossier.add(new Dossier(2, this.context));
                listaDossier.add(new Dossier(2, this.context));
                listaDossier.add(new Dossier(2, this.context));
                listaDossier.add(new Dossier(3, this.context));
                listaDossier.add(new Dossier(3, this.context));
                break;
            case(3):
                listaDossier.add(new Dossier(3, this.context));
                listaDossier.add(new Dossier(3, this.context));
                listaDossier.add(new Dossier(3, this.context));
                listaDossier.add(new Dossier(4, this.context));
                listaDossier.add(new Dossier(4, this.context));
                break;
            case(4):
                listaDossier.add(new Dossier(4, this.context));
                listaDossier.add(new Dossier(4, this.context));
                listaDossier.add(new Dossier(4, this.context));
                listaDossier.add(new Dossier(5, this.context));
                listaDossier.add(new Dossier(5, this.context));
                break;
            case(5):
                listaDossier.add(new Dossier(5, this.context));
                listaDossier.add(new Dossier(5, this.context));
                listaDossier.add(new Dossier(5, this.context));
                listaDossier.add(new Dossier(5, this.context));
                listaDossier.add(new Dossier(5, this.context));
                break;
        }

        // partita competitiva
        else{
            // Ranked levels 1 to 5 give 6 to 10 dossiers; for example, level 4 creates 9 dossiers,
            // each with difficulty from Utility.getNumero(3, 5).
            switch(livelloDifficoltà){
                case(1):
                    generaElencoDossierCompetitivi(6,1,2);
                    break;
                case(2):
                    generaElencoDossierCompetitivi(7,2,3);
                    break;
                case(3):
                    generaElencoDossierCompetitivi(8,3,3);
                    break;
                case(4):
                    generaElencoDossierCompetitivi(9,3,4);
                    break;
                case(5):
                    generaElencoDossierCompetitivi(10,4,5);

                    break;
            }
        }

        // Index into listaDossier; when the list is empty there is no dossier at index 0.
        dossierSelezionato = 0; // Primo dossier

    }

    /**
     * Appends rather than replaces, so calling it again after construction adds more dossiers. The
     * upper argument passed on is diff_max+1; for example, level 2 calls getNumero(2, 4) seven
     * times.
     */
    public void generaElencoDossierCompetitivi(int num_dossier, int diff_min, int diff_max){
        for(int i=0; i < num_dossier; i++){
            listaDossier.add(new Dossier(Utility.getNumero(diff_min,diff_max+1),context));
        }
    }
}
