/*
 * Holds a face id, an image name built from it (id 7 gives "faccia_7") and an initially empty list
 * of question ids.
 */
package com.talbeto.detectivewho.model.droid;

import java.util.ArrayList;

public class Faccia {
    public int Id;
    public String url_immagine;
    public ArrayList<Integer> listaDomandePositive;

    public Faccia(int id){
        this.Id = id;
        url_immagine = "faccia_" + String.valueOf(this.Id);
        listaDomandePositive = new ArrayList<Integer>();
    }


}
