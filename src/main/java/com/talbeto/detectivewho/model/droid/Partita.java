package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

/**
 * One game session: its dossiers, score and counters. Counters that are not set in the constructor
 * start at 0.
 */
public class Partita implements Serializable {

    public int livelloDifficoltà;
    public Boolean partitaClassificata;
    public int punteggio;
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
        // Comparing the Boolean with false unboxes it, so a null tipoPartita throws here.
        if(tipoPartita==false)
            switch(livelloDifficoltà){
            case(1):
                Dossier d11 = new Dossier(1, this.context);
                Dossier d12 = new Dossier(1, this.context);
                Dossier d13 = new Dossier(2, this.context);
                Dossier d14 = new Dossier(2, this.context);
                Dossier d15 = new Dossier(3, this.context);
                listaDossier.add(d11);
                listaDossier.add(d12);
                listaDossier.add(d13);
                listaDossier.add(d14);
                listaDossier.add(d15);
                break;
            case(2):
                Dossier d21 = new Dossier(2, this.context);
                Dossier d22 = new Dossier(2, this.context);
                Dossier d23 = new Dossier(2, this.context);
                Dossier d24 = new Dossier(3, this.context);
                Dossier d25 = new Dossier(3, this.context);
                listaDossier.add(d21);
                listaDossier.add(d22);
                listaDossier.add(d23);
                listaDossier.add(d24);
                listaDossier.add(d25);
                break;
            case(3):
                Dossier d31 = new Dossier(3, this.context);
                Dossier d32 = new Dossier(3, this.context);
                Dossier d33 = new Dossier(3, this.context);
                Dossier d34 = new Dossier(4, this.context);
                Dossier d35 = new Dossier(4, this.context);
                listaDossier.add(d31);
                listaDossier.add(d32);
                listaDossier.add(d33);
                listaDossier.add(d34);
                listaDossier.add(d35);
                break;
            case(4):
                Dossier d41 = new Dossier(4, this.context);
                Dossier d42 = new Dossier(4, this.context);
                Dossier d43 = new Dossier(4, this.context);
                Dossier d44 = new Dossier(5, this.context);
                Dossier d45 = new Dossier(5, this.context);
                listaDossier.add(d41);
                listaDossier.add(d42);
                listaDossier.add(d43);
                listaDossier.add(d44);
                listaDossier.add(d45);
                break;
            case(5):
                Dossier d51 = new Dossier(5, this.context);
                Dossier d52 = new Dossier(5, this.context);
                Dossier d53 = new Dossier(5, this.context);
                Dossier d54 = new Dossier(5, this.context);
                Dossier d55 = new Dossier(5, this.context);
                listaDossier.add(d51);
                listaDossier.add(d52);
                listaDossier.add(d53);
                listaDossier.add(d54);
                listaDossier.add(d55);
                break;
        }

        // partita competitiva
        else{
            // Ranked games get level + 5 dossiers with random difficulty. For example, level 3
            // gives 8 dossiers drawn with bounds 3 and 4.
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

        // Index into listaDossier. It is meaningful only when the list is not empty.
        dossierSelezionato = 0; // Primo dossier

    }

    /**
     * Adds num_dossier dossiers. The upper bound passed to getNumero is diff_max+1, not diff_max.
     */
    public void generaElencoDossierCompetitivi(int num_dossier, int diff_min, int diff_max){
        Dossier dossier;
        for(int i=0; i < num_dossier; i++){
            dossier = new Dossier(Utility.getNumero(diff_min,diff_max+1),context);
            listaDossier.add(dossier);
        }
    }
}
