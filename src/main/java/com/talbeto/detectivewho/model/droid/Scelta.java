/*
 * Holds one selectable choice: id, title, description, type and small image name, optionally tied
 * to a case through codice_caso and id_caso. Both constructors copy their arguments. When the
 * image name is empty, they replace it with "profilo_" plus the saved Profilo_Immagine setting, so
 * the choice is drawn with the player's profile icon.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.appSettings;

public class Scelta {
    
    public int id;
    public String titolo;
    public String descrizione;
    public tipoScelta tipo;
    public int codice_caso;
    public int id_caso;
    public String url_immagine_small;

    public Scelta(int id, String titolo, String descrizione, String immagine, tipoScelta ts, Context ctx) {
        this.id = id;
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.tipo = ts;
        this.url_immagine_small = immagine;

        // immagine must not be null, since equals is called on it. A stored setting of 3 yields
        // profilo_3.
        if (this.url_immagine_small.equals(""))
        {  //Carico l'icona dell'utente come box di conversazione
            int immag_utente = appSettings.getset_integer(ctx, "Profilo_Immagine", 0, false, 0);
            this.url_immagine_small = "profilo_" + String.valueOf(immag_utente);
        }
    }


    /**
     * The other constructor leaves codice_caso and id_caso at 0.
     */
    public Scelta(int id, String titolo, String descrizione, String immagine, tipoScelta ts, int codice_caso, int id_caso, Context ctx) {
        this.id = id;
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.tipo = ts;
        this.codice_caso = codice_caso;
        this.id_caso = id_caso;
        this.url_immagine_small = immagine;

       if (this.url_immagine_small.equals(""))
        {  //Carico l'icona dell'utente come box di conversazione
            int immag_utente = appSettings.getset_integer(ctx, "Profilo_Immagine", 0, false, 0);
            this.url_immagine_small = "profilo_" + String.valueOf(immag_utente);
        }
    }

}
