/*
 * Holds one scene: its title, text, image, sound and the Scelta options it offers. The list
 * reference is kept as passed, so later changes to that list show in the scene.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import java.util.ArrayList;

public class Scena {

    public String titolo;
    public String testo;
    public String url_immagine;
    public String url_suono;
    public ArrayList<Scelta> listaScelte;

    public Scena(String titolo, String testo, String immagine, String suono,ArrayList<Scelta> lista_scelte, Context context) {
    this.titolo= titolo;
        this.testo=testo;
        this.url_immagine=immagine;

        // An empty image name falls back to "ufficio". A null name would throw here, since equals
        // is called on it.
        if (this.url_immagine.equals(""))
        {
            this.url_immagine="ufficio";
        }

        this.url_suono=suono;
        this.listaScelte= lista_scelte;
    }



}
