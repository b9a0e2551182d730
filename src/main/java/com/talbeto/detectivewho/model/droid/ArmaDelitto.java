/*
 * Builds the murder weapon for a case from a weighted random draw. The codes 2 to 9 are always in
 * the pool, and code 1 or 10 joins with triple weight when the profession or hobby codes match.
 * The drawn code sets a localized description, a tipoArma value and whether an extra clue can be
 * offered. A second draw then replaces the result with the default weapon in about half the cases.
 * Callers read the public fields once the constructor returns.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import com.talbeto.detectivewho.R;

import java.util.ArrayList;

public class ArmaDelitto {
    public int armaGenerata;
    public String descArma;
    public tipoArma armaOmicidio;
    /**
     * Set to true for codes 1, 2, 3, 5, 7, 8 and 9, and cleared again whenever the default weapon
     * replaces the drawn one.
     */
    public boolean indizioExtraDisponibile;
    /**
     * The constructor only ever sets this to false, so any other value must come from code outside
     * the constructor.
     */
    public boolean indizioExtraVisibile;
    Context context;

    public ArmaDelitto(String idArmaProfessione,  String oggettoProfessione, String idArmaHobby, String oggettoHobby, Context c){
        context = c;
        indizioExtraVisibile = false;
        indizioExtraDisponibile = false;
        String descrizione = "";
        // The pool starts with eight equally likely codes, 2 to 9. Adding three copies of a linked
        // code gives 11 entries, so that code is drawn with weight 3/11 and each other code with
        // 1/11.
        ArrayList<String> numeri = new ArrayList<>();
        numeri.add("2");
        numeri.add("3");
        numeri.add("4");
        numeri.add("5");
        numeri.add("6");
        numeri.add("7");
        numeri.add("8");
        numeri.add("9");
        // Only one branch adds copies. The profession code is checked first, and hobby code 10
        // counts only when neither code is 1. So with profession 1 and hobby 10, code 10 can't be
        // drawn.
        if(idArmaProfessione.equals("1")){
            numeri.add("1");
            numeri.add("1");
            numeri.add("1");
        }
        else if(idArmaHobby.equals("1")){
            numeri.add("1");
            numeri.add("1");
            numeri.add("1");
        }
        else if(idArmaHobby.equals("10")){
            numeri.add("10");
            numeri.add("10");
            numeri.add("10");
        }
        // The drawn string is parsed back to an int so the switch below can branch on it. Only the
        // values in the pool can reach the switch.
        armaGenerata = Integer.parseInt(numeri.get(Utility.getNumero(0, numeri.size())));

        switch (armaGenerata){
            // Code 1 uses the object text of whichever source supplied the extra copies, so the
            // description follows the profession or the hobby.
            case 1:
                if(idArmaProfessione.equals("1")){
                    descrizione = oggettoProfessione;
                }
                else if(idArmaHobby.equals("1")){
                    descrizione = oggettoHobby;
                }
                else{
                    descrizione = "";
                }
                indizioExtraDisponibile = true;
                armaOmicidio = tipoArma.oggetto;
                break;
            case 2:
                descrizione = c.getResources().getString(R.string.arma_delitto_2);
                armaOmicidio = tipoArma.pistola;
                indizioExtraDisponibile = true;
                break;
            case 3:
                descrizione = c.getResources().getString(R.string.arma_delitto_3);
                armaOmicidio = tipoArma.fucile;
                indizioExtraDisponibile = true;
                break;
            case 4:
                descrizione = c.getResources().getString(R.string.arma_delitto_4);
                armaOmicidio = tipoArma.avvelenamento;
                break;
            case 5:
                descrizione = c.getResources().getString(R.string.arma_delitto_5);
                armaOmicidio = tipoArma.coltello;
                indizioExtraDisponibile = true;
                break;
            case 6:
                descrizione = c.getResources().getString(R.string.arma_delitto_6);
                armaOmicidio = tipoArma.strangolamento;
                break;
            case 7:
                descrizione = c.getResources().getString(R.string.arma_delitto_7);
                armaOmicidio = tipoArma.cuscino;
                indizioExtraDisponibile = true;
                break;
            case 8:
                descrizione = c.getResources().getString(R.string.arma_delitto_8);
                armaOmicidio = tipoArma.martello;
                indizioExtraDisponibile = true;
                break;
            case 9:
                descrizione = c.getResources().getString(R.string.arma_delitto_9);
                armaOmicidio = tipoArma.cacciavite;
                indizioExtraDisponibile = true;
                break;
            case 10:
                descrizione = c.getResources().getString(R.string.arma_delitto_10);
                armaOmicidio = tipoArma.combattimento;
                break;
        }

        // in circa metà dei casi l'arma generata viene sostituita da quella predefinita
        if(Utility.getNumero(1, 100) < 50){
            descrizione = c.getResources().getString(R.string.arma_delitto_0);
            armaOmicidio = tipoArma.pistola;
            indizioExtraVisibile = false;
            indizioExtraDisponibile = false;
        }
        else{
            // Only a weapon kept from the draw is upper-cased. The default description stays as
            // the resource gives it.
            descrizione = descrizione.toUpperCase();
        }
        this.descArma = descrizione;
    }

}
