/*
 * Builds one help offer from its tipoAiuto. The switch fixes the XP price and card image for each
 * kind, then the title and description are read from string resources whose names are built from
 * the enum constant's name. For example, indaginiExtra costs 20 and reads
 * "aiuto_indaginiExtra_titolo".
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

/**
 * One help offered during a dossier, with its XP price. Texts come from aiuto_<tipo>_titolo and
 * aiuto_<tipo>_descrizione. PageGame applies the effect.
 */
public class Aiuto {
    public tipoAiuto tipo;
    public int prezzo;
    public String titolo;
    public String descrizione;
    public String immagine;

    public Aiuto(tipoAiuto tipo, Context context) {
        this.tipo = tipo;
        // The switch has no default, so a constant without a case keeps prezzo at 0 and immagine
        // at null.
        switch (tipo) {
            case indaginiExtra:
                prezzo = 20;
                immagine = "carta_impronte";
                break;
            case tentativiExtra:
                prezzo = 40;
                immagine = "carta_manette";
                break;
            case nascondiOggettiInutili:
                prezzo = 15;
                immagine = "carta_oggetto";
                break;
            case nascondiTestimonianzeInutili:
                prezzo = 15;
                immagine = "carta_aiuto_testimonianze";
                break;
            case rimuoviSospettato:
                prezzo = 30;
                immagine = "carta_aiuto_sospettato";
                break;
            case analizzaScenaCrimine:
                prezzo = 25;
                immagine = "carta_scenacrimine";
                break;
            case videoXP:
                // Watching a video costs nothing.
                prezzo = 0;
                immagine = "carta_macchinafoto";
                break;
        }
        // A missing resource name throws Resources.NotFoundException, so every tipoAiuto constant
        // needs both keys.
        titolo = Utility.getValoreDaChiaveRisorsaFile("aiuto_" + tipo + "_titolo", context);
        descrizione = Utility.getValoreDaChiaveRisorsaFile("aiuto_" + tipo + "_descrizione", context);
    }
}
