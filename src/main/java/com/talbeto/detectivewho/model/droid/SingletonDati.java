/*
 * Caches every row of TB_Dati_Carriera_Elementi in memory and serves filtered views of it through
 * one shared instance. Each public getter first reloads the whole table when the cache is marked
 * invalid. It then scans the cached list and returns a new list of matching rows, so callers can
 * change that list without altering the cache. invalidateDaticarrieraElementi only clears the
 * validity flag, and the reload happens on the next getter call. Rows are told apart by
 * tipo_entita strings such as reward, caso, cimelio and gadget, with columns like id_soggetto_1
 * carrying status codes.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.detectivewho.MainActivity;

import java.util.ArrayList;

    public class SingletonDati {

        /**
         * Set both by getInstance and by the constructor itself.
         */
        private static SingletonDati instance;
        /**
         * Replaced as a whole on each refresh and never edited in place.
         */
        private ArrayList<DatiCarrieraElementi> allCarrieraElementi = new ArrayList<DatiCarrieraElementi>();

        /**
         * False until the first refresh and again after invalidation. Every getter checks it.
         */
        private boolean isValidDatiCarrieraElementi = false;

        /**
         * Opened lazily in refreshDatiCarrieraElementi and reused across refreshes.
         */
        private DataBaseBOT dbHelper = null;
        private SQLiteDatabase db = null;

        private DataBaseBOT dbHelperForUpdates = null;
        private SQLiteDatabase dbForUpdates = null;



        private SingletonDati() {
            instance = this;
        }


        /**
         * Creates the instance on the first call. Later calls return the same object.
         */
        public static SingletonDati getInstance() {
            if (instance == null)
                instance = new SingletonDati();
            return instance;
        }


        // Refresh di tutti i dati carriera
        private void refreshDatiCarrieraElementi(Context context) {

            // Prefers the DataBaseBOT held by MainActivity when that activity instance exists, and
            // otherwise builds its own from the given context. The helper is chosen once and kept.
            if (dbHelper == null) {
                MainActivity mainActivity = MainActivity.getInstance();
                if (mainActivity != null)
                    dbHelper = mainActivity.getDb();
                else
                    dbHelper = new DataBaseBOT(context);
            }

            // Opens a writable handle when none exists yet or the previous one was closed.
            if (db == null || !db.isOpen()) {
                db = dbHelper.getWritableDb();
            }

            allCarrieraElementi = getDatiCarrieraElementi(context);
            // Set even when the query failed, since getDatiCarrieraElementi catches exceptions and
            // returns what it read. An empty or partial load therefore stays cached until the next
            // invalidation.
            isValidDatiCarrieraElementi = true;
        }

        public void invalidateDaticarrieraElementi() {
            isValidDatiCarrieraElementi = false;
        }

        /**
         * Reads each row into a DatiCarrieraElementi, looking columns up by name. On any exception
         * the stack trace is printed and the rows added before it are returned.
         */
        private ArrayList<DatiCarrieraElementi> getDatiCarrieraElementi(Context context) {
            ArrayList<DatiCarrieraElementi> datiCarrieraElementi = new ArrayList<DatiCarrieraElementi>();
            try {
                Log.e("DATABASEBOT_LOG"," SELECT *  FROM TB_Dati_Carriera_Elementi");

                Cursor cursor = db.rawQuery(" SELECT *  FROM TB_Dati_Carriera_Elementi", null);

                if (cursor.moveToFirst()) {
                    do {
                        int Id = cursor.getInt(cursor.getColumnIndex("id"));
                        String tipo_entita = cursor.getString(cursor.getColumnIndex("tipo_entita"));
                        int codice = cursor.getInt(cursor.getColumnIndex("codice"));
                        String data = cursor.getString(cursor.getColumnIndex("data"));
                        int livello = cursor.getInt(cursor.getColumnIndex("livello"));

                        String nome = cursor.getString(cursor.getColumnIndex("nome"));

                        int durata = cursor.getInt(cursor.getColumnIndex("durata"));

                        int id_soggetto_1 = cursor.getInt(cursor.getColumnIndex("id_soggetto_1"));
                        int id_soggetto_2 = cursor.getInt(cursor.getColumnIndex("id_soggetto_2"));

                        int parametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                        int parametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                        int parametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));

                        datiCarrieraElementi.add(new DatiCarrieraElementi(Id, tipo_entita, codice, data, livello, nome, durata, id_soggetto_1, id_soggetto_2, parametro_1, parametro_2, parametro_3));

                    } while (cursor.moveToNext());
                }

                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return datiCarrieraElementi;
        }


        /**
         * Requires an exact, case-sensitive match on tipo_entita. A row whose tipo_entita is null
         * would throw here, as equals is called on the row's value.
         */
        public ArrayList<DatiCarrieraElementi> getListaElementi(Context context, String tipoElemento) {

            if (!isValidDatiCarrieraElementi) {
                refreshDatiCarrieraElementi(context);
            }

            ArrayList<DatiCarrieraElementi> lst = new ArrayList<DatiCarrieraElementi>();
            for (DatiCarrieraElementi e : allCarrieraElementi) {
                if (e.tipo_entita.equals(tipoElemento))
                    lst.add(e);
            }

            return lst;
        }

        /**
         * Keeps cimelio rows whose id_soggetto_1 equals livello, so livello 2 returns only cimeli
         * with id_soggetto_1 2.
         */
        public ArrayList<DatiCarrieraElementi> getCimeliAssegnati(Context context, int livello)
        {
            if (!isValidDatiCarrieraElementi) {
                refreshDatiCarrieraElementi(context);
            }

            ArrayList<DatiCarrieraElementi> lst = new ArrayList<DatiCarrieraElementi>();
            for (DatiCarrieraElementi e : allCarrieraElementi) {
                if (e.tipo_entita.equals("cimelio"))
                {
                    if (e.id_soggetto_1==livello)
                        lst.add(e);
                }
            }

            return lst;
        }

        public ArrayList<DatiCarrieraElementi> getRewards(Context context) {

            if (!isValidDatiCarrieraElementi) {
                refreshDatiCarrieraElementi(context);
            }


            ArrayList<DatiCarrieraElementi> lst = new ArrayList<DatiCarrieraElementi>();
            for (DatiCarrieraElementi e : allCarrieraElementi) {
                if (e.tipo_entita.equals("reward"))
                    lst.add(e);
            }

            return lst;
        }

        //Recupera reward ancora da sbloccare
        public ArrayList<DatiCarrieraElementi> getRewardsDaCompletare(Context context) {

            // For reward rows the status lives in id_soggetto_1: 0 here, 1 in
            // getRewardsDaRiscuotere and 2 in getRewardsCompletate.
            if (!isValidDatiCarrieraElementi) {
                refreshDatiCarrieraElementi(context);
            }

            ArrayList<DatiCarrieraElementi> lst = new ArrayList<DatiCarrieraElementi>();
            for (DatiCarrieraElementi e : allCarrieraElementi) {
                if (e.tipo_entita.equals("reward"))
                    if (e.id_soggetto_1==0)
                        lst.add(e);
            }

            return lst;
        }
        //Recupera reward SBLOCCATE ma non ancora riscosse
        public ArrayList<DatiCarrieraElementi> getRewardsDaRiscuotere(Context context) {

            if (!isValidDatiCarrieraElementi) {
                refreshDatiCarrieraElementi(context);
            }

            ArrayList<DatiCarrieraElementi> lst = new ArrayList<DatiCarrieraElementi>();
            for (DatiCarrieraElementi e : allCarrieraElementi) {
                if (e.tipo_entita.equals("reward"))
                    if (e.id_soggetto_1==1)
                        lst.add(e);
            }

            return lst;
        }


        /**
         * Keeps reward rows with id_soggetto_1 equal to 2.
         */
        public ArrayList<DatiCarrieraElementi> getRewardsCompletate(Context context) {

            if (!isValidDatiCarrieraElementi) {
                refreshDatiCarrieraElementi(context);
            }

            ArrayList<DatiCarrieraElementi> lst = new ArrayList<DatiCarrieraElementi>();
            for (DatiCarrieraElementi e : allCarrieraElementi) {
                if (e.tipo_entita.equals("reward"))
                    if (e.id_soggetto_1==2)
                        lst.add(e);
            }

            return lst;
        }

        //Recupera tutti i gadget già sbloccati
        public ArrayList<DatiCarrieraElementi> getGadgetsSbloccati(Context context)
        {

            // A gadget row counts as unlocked when its durata is 0.
            if (!isValidDatiCarrieraElementi) {
                refreshDatiCarrieraElementi(context);
            }

            ArrayList<DatiCarrieraElementi> lst = new ArrayList<DatiCarrieraElementi>();
            for (DatiCarrieraElementi e : allCarrieraElementi) {
                if (e.tipo_entita.equals("gadget"))
                    if (e.durata==0)
                        lst.add(e);
            }

            return lst;
        }






        //recupero casi da completare per livello indicato
        public ArrayList<DatiCarrieraElementi> getCasiDaCompletarePerLivello(int livello, Context context) {

            // Keeps caso rows not marked 100 in id_soggetto_1 whose parametro_2 is at most
            // livello. With livello 3, a case with parametro_2 2 and id_soggetto_1 40 is kept,
            // while one with parametro_2 4 is not.
            if (!isValidDatiCarrieraElementi) {
                refreshDatiCarrieraElementi(context);
            }

            ArrayList<DatiCarrieraElementi> lst = new ArrayList<DatiCarrieraElementi>();
            for (DatiCarrieraElementi e : allCarrieraElementi) {
                if (e.tipo_entita.equals("caso"))
                    if (e.id_soggetto_1!=100)
                        if (e.parametro_2<=livello)
                            lst.add(e);

            }

            return lst;
        }


        //recupero casi già completati
        public ArrayList<DatiCarrieraElementi> getCasiCompletati(Context context) {

            // Completed cases are those with id_soggetto_1 exactly 100, the complement of the test
            // in getCasiDaCompletarePerLivello.
            if (!isValidDatiCarrieraElementi) {
                refreshDatiCarrieraElementi(context);
            }

            ArrayList<DatiCarrieraElementi> lst = new ArrayList<DatiCarrieraElementi>();
            for (DatiCarrieraElementi e : allCarrieraElementi) {
                if (e.tipo_entita.equals("caso"))
                    if (e.id_soggetto_1==100)
                        lst.add(e);
            }

            return lst;
        }


        /**
         * Returns a list rather than a single row. It is empty when no Id matches and holds more
         * than one entry if the table has duplicate ids.
         */
        public ArrayList<DatiCarrieraElementi> getElemntoCarrieraByID(int id_elemento, Context context) {
            if (!isValidDatiCarrieraElementi) {
                refreshDatiCarrieraElementi(context);
            }

            ArrayList<DatiCarrieraElementi> lst = new ArrayList<DatiCarrieraElementi>();
            for (DatiCarrieraElementi e : allCarrieraElementi) {
                if (e.Id == id_elemento)
                {
                    lst.add(e);
                }
            }

            return lst;
        }

        /**
         * tipoCarr is compared through its enum name, so tipo_entita must hold that exact
         * spelling. A row must match both codice and type.
         */
        public ArrayList<DatiCarrieraElementi> getElementoCarrieraByCodiceETipo(int codice_elemento, tipoElementoCarriera tipoCarr, Context context) {

            if (!isValidDatiCarrieraElementi) {
                refreshDatiCarrieraElementi(context);
            }

            ArrayList<DatiCarrieraElementi> lst = new ArrayList<DatiCarrieraElementi>();
            for (DatiCarrieraElementi e : allCarrieraElementi) {
                if (e.codice==codice_elemento )
                    if (e.tipo_entita.equals(String.valueOf(tipoCarr)))
                        lst.add(e);
            }

            return lst;
        }





        /**
         * Closes dbForUpdates only when it is set and still open.
         */
        public void destroy() {
            if (dbForUpdates != null && dbForUpdates.isOpen()) {
                dbForUpdates.close();
            }

            if (dbHelperForUpdates != null) {
                dbHelper.closeDB();
            }
        }

    }
