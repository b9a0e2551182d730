package com.talbeto.detectivewho.model.droid;

import android.content.Context;

/**
 * A random identity: sex, first name, surname and nation of birth. Nations come from the
 * resources anagrafica_nazione_N, each "nation|city|city|...".
 */
public class Anagrafica {

    private static final int NUM_NAZIONI = 10;

    public String nome;
    public String cognome;
    public boolean sessoMaschile;
    public String nazioneNascita;

    public Anagrafica(Context context) {
        sessoMaschile = Utility.getNumero(0, 2) == 0;
        nome = generatoreNomeCognome.generaNome(sessoMaschile);
        cognome = generatoreNomeCognome.generaCognome();
        nazioneNascita = getNazione(Utility.getNumero(1, NUM_NAZIONI + 1), context)[0];
    }

    private static String[] getNazione(int numero, Context context) {
        return Utility.getValoreDaChiaveRisorsaFile("anagrafica_nazione_" + numero, context).split("\\|");
    }

    /**
     * A random city of the nation named nazione (a nazioneNascita value).
     */
    public static String getCittaNazione(String nazione, Context context) {
        for (int i = 1; i <= NUM_NAZIONI; i++) {
            String[] dati = getNazione(i, context);
            if (dati[0].equals(nazione))
                return dati[Utility.getNumero(1, dati.length)];
        }
        return nazione;
    }
}
