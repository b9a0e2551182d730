/*
 * Carries one career entry (type, code, level, name, duration, two subject ids, three generic
 * parameters, a date string and a row Id) and offers static lookups that fetch lists of such
 * entries from the SingletonDati instance. The two constructors without a date argument stamp
 * today's date, while the two that take one keep it as given. The single-item lookups take the
 * first row of the list the singleton returns and give null when that list is empty, so callers
 * must check for null.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTime;

public class DatiCarrieraElementi {
    public String tipo_entita;
    public int  codice;
    public String  nome;
    public int  livello;
    public int durata, id_soggetto_1, id_soggetto_2, parametro_1, parametro_2, parametro_3;
    public String data;
    /**
     * Stays 0 unless one of the constructors taking an id sets it.
     */
    public int Id = 0;

    /**
     * Leaves Id at 0 and stamps today's date.
     */
    public DatiCarrieraElementi(String tipo_entita, int codice, int livello, String nome, int durata, int id_soggetto_1, int id_soggetto_2, int parametro_1, int parametro_2, int parametro_3) {
        this.tipo_entita = tipo_entita;
        this.codice = codice;
        this.livello = livello;
        this.nome = nome;
        this.id_soggetto_1 = id_soggetto_1;
        this.id_soggetto_2 = id_soggetto_2;
        this.durata = durata;
        this.parametro_1 = parametro_1;
        this.parametro_2 = parametro_2;
        this.parametro_3 = parametro_3;
        // Year, two-digit month and two-digit day from one reading of the clock, as Carriera
        // writes dates: 7 March 2026 gives "20260307".
        DateTime oggi = DateTime.now();
        this.data = oggi.getYear() + String.format(Locale.US, "%02d%02d", oggi.getMonthOfYear(), oggi.getDayOfMonth());
    }

    /**
     * Same as the first constructor but also sets Id; the date is still today's rather than one
     * passed in.
     */
    public DatiCarrieraElementi(int id, String tipo_entita, int codice, int livello, String nome, int durata, int id_soggetto_1, int id_soggetto_2, int parametro_1, int parametro_2, int parametro_3) {
        this.Id = id;
        this.tipo_entita = tipo_entita;
        this.codice = codice;
        this.livello = livello;
        this.nome = nome;
        this.id_soggetto_1 = id_soggetto_1;
        this.id_soggetto_2 = id_soggetto_2;
        this.durata = durata;
        this.parametro_1 = parametro_1;
        this.parametro_2 = parametro_2;
        this.parametro_3 = parametro_3;
        DateTime oggi = DateTime.now();
        this.data = oggi.getYear() + String.format(Locale.US, "%02d%02d", oggi.getMonthOfYear(), oggi.getDayOfMonth());
    }

    /**
     * Keeps every field as passed, including data, so the date is not replaced with today's.
     */
    public DatiCarrieraElementi(int id, String tipo_entita, int codice, String data, int livello, String nome, int durata, int id_soggetto_1, int id_soggetto_2, int parametro_1, int parametro_2, int parametro_3) {
        this.Id = id;
        this.tipo_entita = tipo_entita;
        this.codice = codice;
        this.livello = livello;
        this.nome = nome;
        this.id_soggetto_1 = id_soggetto_1;
        this.id_soggetto_2 = id_soggetto_2;
        this.durata = durata;
        this.parametro_1 = parametro_1;
        this.parametro_2 = parametro_2;
        this.parametro_3 = parametro_3;
        this.data = data;
    }

    /**
     * Sets neither livello nor Id, so both stay 0; the date is kept as passed.
     */
    public DatiCarrieraElementi(String tipo_entita, int codice, String data, String nome, int durata, int id_soggetto_1, int id_soggetto_2, int parametro_1, int parametro_2, int parametro_3) {
        this.tipo_entita = tipo_entita;
        this.codice = codice;
        this.nome = nome;
        this.id_soggetto_1 = id_soggetto_1;
        this.id_soggetto_2 = id_soggetto_2;
        this.durata = durata;
        this.parametro_1 = parametro_1;
        this.parametro_2 = parametro_2;
        this.parametro_3 = parametro_3;
        this.data = data;
    }

    public static ArrayList<DatiCarrieraElementi> getListaElementi(Context context, tipoElementoCarriera elementoCarriera){
        // The enum goes to the singleton as its constant name through String.valueOf, so renaming
        // a tipoElementoCarriera constant changes the key that is sent.
        return SingletonDati.getInstance().getListaElementi(context, String.valueOf(elementoCarriera));
    }

    /**
     * This and the following list wrappers forward to the singleton with no filtering of their
     * own; what each list holds is decided there.
     */
    public static ArrayList<DatiCarrieraElementi> getRewards(Context context){
        return SingletonDati.getInstance().getRewards( context);
    }

    public static ArrayList<DatiCarrieraElementi> getRewardsDaCompletare(Context context){
        return SingletonDati.getInstance().getRewardsDaCompletare( context);
    }

    public static ArrayList<DatiCarrieraElementi> getRewardsDaRiscuotere(Context context){
        return SingletonDati.getInstance().getRewardsDaRiscuotere( context);
    }

    public static ArrayList<DatiCarrieraElementi> getRewardsCompletate(Context context){
        return SingletonDati.getInstance().getRewardsCompletate( context);
    }

    public static ArrayList<DatiCarrieraElementi> getGadgetsSbloccati(Context context){
        return SingletonDati.getInstance().getGadgetsSbloccati( context);
    }

    public static ArrayList<DatiCarrieraElementi> getCasiDaCompletarePerLivello(int livello, Context context){
        return SingletonDati.getInstance().getCasiDaCompletarePerLivello( livello,  context);
    }

    public static ArrayList<DatiCarrieraElementi> getCasiCompletati(Context context){
        return SingletonDati.getInstance().getCasiCompletati( context);
    }
    public static DatiCarrieraElementi getElemntoCarrieraByID(int idElemento, Context context){

        // Returns the first match, or null when the singleton gives an empty list.
        ArrayList<DatiCarrieraElementi> lstElemento = SingletonDati.getInstance().getElemntoCarrieraByID(idElemento, context);
        if (lstElemento.size()>0)
            return  lstElemento.get(0);
        else
            return  null;
    }
    public static DatiCarrieraElementi getElementoCarrieraByCodiceETipo(int codice, tipoElementoCarriera tipo, Context context){

        // Same first-or-null rule as the id lookup.
        ArrayList<DatiCarrieraElementi> lstElemento = SingletonDati.getInstance().getElementoCarrieraByCodiceETipo(codice, tipo, context);
        if (lstElemento.size()>0)
            return  lstElemento.get(0);
        else
            return  null;
    }

    /**
     * Makes the same singleton call as getElementoCarrieraByCodiceETipo, so both return the same
     * entry for the same code and type.
     */
    public static DatiCarrieraElementi getElemntoCarrieraByCodiceETipo(int codiceElemento,tipoElementoCarriera tipoElementoCarriera, Context context){

        ArrayList<DatiCarrieraElementi> lstElemento = SingletonDati.getInstance().getElementoCarrieraByCodiceETipo(codiceElemento,tipoElementoCarriera,context);
        if (lstElemento.size()>0)
            return  lstElemento.get(0);
        else
            return  null;
    }

}
