package com.talbeto.detectivewho.model.droid;

import android.content.Context;

public class IndiziExtraNascosti {
    Context context;
    String codiceTipo;
    /**
     * After the second constructor, this holds the possibly downgraded value, because the
     * description builders overwrite it.
     */
    String valoreTipo;
    Dossier dossier;
    public String descrizioneIndizioExtra;
    /**
     * Stays "" when the text contains neither "oggetto" nor "testimone".
     */
    public String stringaInizializzazione;

    /**
     * The "testimone" check runs after the "oggetto" check, so a text containing both words ends
     * with a T code. For example, a roll of 65 gives "I|2" for an object and "T|2" for a witness.
     */
    public IndiziExtraNascosti(String testimoniOggetti, Context cntx){
        context = cntx;
        int generaTipo = Utility.getNumero(1,100);

        stringaInizializzazione = "";
        codiceTipo = "";
        valoreTipo = "";
        dossier = null;

        // Recupero del tipo di indizio extra da inserire
        if (testimoniOggetti.contains("oggetto")) {
            // Rolls map to values as follows: below 50 gives 1, 50–69 gives 2, 70–89 gives 3, and
            // 90 or more gives 4.
            if (generaTipo < 50){
                stringaInizializzazione = "I" + "|1";
            }
            else{
                if (generaTipo >= 50 && generaTipo < 70){
                    stringaInizializzazione = "I" + "|2";
                }
                else{
                    if (generaTipo >= 70 && generaTipo < 90) {
                        stringaInizializzazione = "I" + "|3";
                    }
                    else{
                        if (generaTipo >= 90) {
                            stringaInizializzazione = "I" + "|4";
                        }
                    }
                }
            }
        }
        if (testimoniOggetti.contains("testimone")) {
            // Rolls map to values as follows: below 60 gives 1, 60–79 gives 2, and 80 or more
            // gives 3.
            if (generaTipo < 60){
                stringaInizializzazione = "T" + "|1";
            }
            else{
                if (generaTipo >= 60 && generaTipo < 80){
                    stringaInizializzazione = "T" + "|2";
                }
                else{
                    if (generaTipo >= 80) {
                        stringaInizializzazione = "T" + "|3";
                    }
                }
            }
        }
    }

    public IndiziExtraNascosti(String inizializzazione, Dossier dossier, Context cntx){

        context = cntx;

        if (inizializzazione != null && !inizializzazione.equals("")) {
            this.dossier = dossier;
            stringaInizializzazione = inizializzazione;

            // The pipe is escaped because String.split takes a regular expression.
            String[] lista = stringaInizializzazione.split("\\|");
            if (lista.length == 2) {
                codiceTipo = lista[0];
                valoreTipo = lista[1];

                if (codiceTipo.startsWith("I"))
                {
                    descrizioneIndizioExtra = getTipoImpronte();
                }

                if (codiceTipo.startsWith("T"))
                {
                    descrizioneIndizioExtra = getIdentificazioneSospettati();
                }
            }
        }
    }

    private String getIdentificazioneSospettati(){

        String descrizione = "";

        descrizione = Utility.getValoreDaChiaveRisorsaFile ("indizio_extra_identifica_" + valoreTipo, context);

        // Recupero i nomi/cognomi da inserire nella descrizione

        String nomecolpevole = dossier.colpevole.anagrafica.nome + " " + dossier.colpevole.anagrafica.cognome;
        String nomeSospettato = nomecolpevole;
        // Full names are compared, so a different suspect who shares the culprit's full name is
        // also redrawn.
        while(nomeSospettato.equals(nomecolpevole))
        {
            // Sospettato casuale diverso dal colpevole
            Sospettato tempsuspect = dossier.listaSospettatiFinale.get(Utility.getNumero(0, dossier.listaSospettatiFinale.size()));
            nomeSospettato = tempsuspect.anagrafica.nome + " " + tempsuspect.anagrafica.cognome;
        }

        String nomi = nomecolpevole + ", " + nomeSospettato;
        // Randomizes which name comes first, so the culprit is not always listed first.
        if (Utility.getNumero(1,10)>5) {nomi = nomeSospettato + ", " + nomecolpevole;}

        // Dalla difficoltà 2 in su l'identificazione dei sospettati può fallire
        if (dossier.livelloDifficoltà >= 2 && (valoreTipo.equals("2") || valoreTipo.equals("3"))) {
            // The fallback range grows with difficulty. At level 2 a draw below 7 falls back to
            // value 1; at level 4 a draw below 9 does.
            if ((Utility.getNumero(1,11) - dossier.livelloDifficoltà) < 5){
                // Se non si è identificato veniamo a cadere nell'identificazione di base
                valoreTipo = "1";
                descrizione = Utility.getValoreDaChiaveRisorsaFile("indizio_extra_identifica_" + valoreTipo, context);
            }
        }

        // Aggiunta dei nomi alla descrizione di base
        if (!valoreTipo.equals("1"))
        {
            if (valoreTipo.equals("2")){
                descrizione = descrizione + nomi;
            }
            else{
                if (valoreTipo.equals("3")){
                    descrizione = descrizione + nomecolpevole;
                }
            }
        }

        return descrizione;
    }

    private String getTipoImpronte(){
        String descrizione = "";

        descrizione = Utility.getValoreDaChiaveRisorsaFile ("indizio_extra_impronte_" + valoreTipo, context);

        // Recupero i nomi/cognomi da inserire nella descrizione

        String nomecolpevole = dossier.colpevole.anagrafica.nome + " " + dossier.colpevole.anagrafica.cognome;
        String nomeSospettato = nomecolpevole;
        while(nomeSospettato.equals(nomecolpevole))
        {
            // Sospettato casuale diverso dal colpevole
            Sospettato tempsuspect = dossier.listaSospettatiFinale.get(Utility.getNumero(0, dossier.listaSospettatiFinale.size()));
            nomeSospettato = tempsuspect.anagrafica.nome + " " + tempsuspect.anagrafica.cognome;
        }

        String nomi = nomecolpevole + ", " + nomeSospettato;
        if (Utility.getNumero(1,10)>5) {nomi = nomeSospettato + ", " + nomecolpevole;}

        // Dalla difficoltà 3 in su l'identificazione tramite impronte può fallire
        if (dossier.livelloDifficoltà >= 3 && (valoreTipo.equals("3") || valoreTipo.equals("4"))) {
            // At level 3, a draw below 8 (8 − 3 = 5 is not below 5) drops values 3 and 4 to 2.
            if ((Utility.getNumero(1,11) - dossier.livelloDifficoltà) < 5){
                // Se non si è identificato veniamo a cadere nell'identificazione di base
                valoreTipo = "2";
                descrizione = Utility.getValoreDaChiaveRisorsaFile("indizio_extra_impronte_" + valoreTipo, context);
            }
        }

        // Il tipo 5 ricade quasi sempre nel tipo 2
        if (valoreTipo.equals("5") && (Utility.getNumero(1,100) + (dossier.livelloDifficoltà * 2) >= 10)){
            valoreTipo = "2";
            descrizione = Utility.getValoreDaChiaveRisorsaFile("indizio_extra_impronte_" + valoreTipo, context);
        }

        // Aggiunta dei nomi alla descrizione di base
        if (!valoreTipo.equals("1") && !valoreTipo.equals("2"))
        {
            if (valoreTipo.equals("3")){
                descrizione = descrizione + nomi;
            }
            else{
                if (valoreTipo.equals("4")){
                    descrizione = descrizione + nomecolpevole;
                }
                else{
                    if (valoreTipo.equals("5")){
                        descrizione = descrizione + " " + nomecolpevole;
                    }
                }
            }
        }

        return descrizione;
    }
}
