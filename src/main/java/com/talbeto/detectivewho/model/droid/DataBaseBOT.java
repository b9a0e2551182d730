/*
 * Owns the SQLite store for achievement rows and career element rows. It names the tables and
 * columns, creates both tables on first open, and on any version change drops and recreates them,
 * discarding stored rows. Each write method first calls getWritableDb, which caches one open
 * handle in the db field, and then runs its statement on that field. Each method touching the
 * career table invalidates the SingletonDati career cache in a finally block, so the cache is
 * cleared whether or not the statement succeeds. closeDB releases the cached handles and the
 * helper itself.
 */
package com.talbeto.detectivewho.model.droid;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseBOT extends SQLiteOpenHelper {


    public static final String COL_ID = "id";
    public static final String COL_STATO = "stato";

    private final Context context;

   //tabelle database
    public static final String TABLE_DATI_CARRIERA_ELEMENTI = "TB_Dati_Carriera_Elementi";
    public static final String TABLE_DATI_ACHIEVEMENTS = "TB_Dati_Achievements";

    //campi comuni
    public static final String COL_TIPO_ENTITA = "tipo_entita";
    public static final String COL_CODICE = "codice";
    public static final String COL_NOME = "nome";
    public static final String COL_DATA = "data";

    public static final String COL_TITOLO = "titolo";
    public static final String COL_LIVELLO = "livello";
    public static final String COL_TIPOLOGIA = "tipologia";
    public static final String COL_DURATA = "durata";
    public static final String COL_TURNI = "turni";
    public static final String COL_DINASTIA = "dinastia";

    public static final String COL_ID_CLASSE = "id_classe";
    public static final String COL_ID_SOGGETTO_1 = "id_soggetto_1";
    public static final String COL_ID_SOGGETTO_2 = "id_soggetto_2";

    public static final String COL_PARAMETRO_1 = "parametro_1";
    public static final String COL_PARAMETRO_2 = "parametro_2";

    public static final String COL_PARAMETRO_3 = "parametro_3";

    /**
     * Passed with DATABASE_VERSION to SQLiteOpenHelper; a version higher than the one stored on
     * the device makes the helper call onUpgrade, which wipes both tables.
     */
    private static final String DATABASE_NAME = "DATABASEBOT";

    //Aumentare questa variabile se si sono modificati i dati del db
    private static int DATABASE_VERSION = 1;

    public static final String COL_DESCRIZIONE = "descrizione";

    public static final String COL_TIPO = "tipo";

    public static final String COL_VALORE = "valore";
    public static final String COL_URL_IMMAGINE = "url_immagine";
    public static final String COL_TIMELINE = "timeline";
    public static final String COL_PRIORITA = "priorita";




    public static final String LOG = "DATABASEBOT_LOG";

    /**  TABELLA Dati_Achievements */
    public static final String CREATE_IF_NOT_EXISTS_TABLE_DATI_ACHIEVEMENTS = "CREATE TABLE IF NOT EXISTS "+ TABLE_DATI_ACHIEVEMENTS
            +"("+ COL_ID + " INTEGER PRIMARY KEY,"
            + COL_CODICE+ " INTEGER,"
            + COL_NOME + " TEXT,"
            + COL_DINASTIA + " TEXT,"
            + COL_DATA + " TEXT,"
            + COL_PARAMETRO_1 + " INTEGER,"
            + COL_PARAMETRO_2 + " INTEGER,"
            + COL_PARAMETRO_3 + " INTEGER)";
    /**
     * Same columns as the IF NOT EXISTS form above; this plain form is what onCreate runs. codice
     * carries no UNIQUE constraint, so updates keyed on codice affect every row holding that code.
     */
    public static final String CREATE_TABLE_DATI_ACHIEVEMENTS = "CREATE TABLE "+ TABLE_DATI_ACHIEVEMENTS + "("+ COL_ID + " INTEGER PRIMARY KEY,"
                + COL_CODICE+ " INTEGER,"
                + COL_NOME + " TEXT,"
                + COL_DINASTIA + " TEXT,"
                + COL_DATA + " TEXT,"
                + COL_PARAMETRO_1 + " INTEGER,"
                + COL_PARAMETRO_2 + " INTEGER,"
                + COL_PARAMETRO_3 + " INTEGER)";



    /**  TABELLA Dati_Carriera_Elementi */
    public static final String CREATE_IF_NOT_EXISTS_TABLE_DATI_CARRIERA_ELEMENTI = "CREATE TABLE IF NOT EXISTS "+ TABLE_DATI_CARRIERA_ELEMENTI
            +"("+ COL_ID + " INTEGER PRIMARY KEY,"
            + COL_TIPO_ENTITA+ " TEXT,"
            + COL_CODICE+ " INTEGER,"
            + COL_LIVELLO+ " INTEGER,"
            + COL_NOME + " TEXT,"
            + COL_DURATA + " INTEGER,"
            + COL_ID_SOGGETTO_1 + " INTEGER,"
            + COL_ID_SOGGETTO_2 + " INTEGER,"
            + COL_PARAMETRO_1 + " INTEGER,"
            + COL_PARAMETRO_2 + " INTEGER,"
            + COL_PARAMETRO_3 + " INTEGER,"
            + COL_DATA + " TEXT)";
    /**
     * Matches the IF NOT EXISTS form column for column. tipo_entita is TEXT because inserts store
     * the value's toString, which aggiornaDatiCarrieraReward compares with the literal 'reward'.
     */
    public static final String CREATE_TABLE_DATI_CARRIERA_ELEMENTI = "CREATE TABLE "+ TABLE_DATI_CARRIERA_ELEMENTI + "("+ COL_ID + " INTEGER PRIMARY KEY,"
            + COL_TIPO_ENTITA+ " TEXT,"
            + COL_CODICE+ " INTEGER,"
            + COL_LIVELLO+ " INTEGER,"
            + COL_NOME + " TEXT,"
            + COL_DURATA + " INTEGER,"
            + COL_ID_SOGGETTO_1 + " INTEGER,"
            + COL_ID_SOGGETTO_2 + " INTEGER,"
            + COL_PARAMETRO_1 + " INTEGER,"
            + COL_PARAMETRO_2 + " INTEGER,"
            + COL_PARAMETRO_3 + " INTEGER,"
            + COL_DATA + " TEXT)";


    /**
     * Cached handle shared by all statements in this class; getWritableDb must run before the
     * field is used so it is open and writable.
     */
    private SQLiteDatabase db = null;
    /**
     * Set only by getVersionDataBase, and closed by closeDB if it is still open.
     */
    private SQLiteDatabase dbRead = null;



    public SQLiteDatabase getWritableDb()
    {
        // Reopens when there is no handle yet, when it was closed (for example by closeDB), or
        // when it is read-only, so the caller gets an open writable handle.
        if(db == null || !db.isOpen() || db.isReadOnly())
            db = this.getWritableDatabase();
        return db;
    }

    public SQLiteDatabase getReadableDb()
    {
        // Returns the same cached writable handle, so closing the result also closes the one used
        // by the write methods until the next getWritableDb call reopens it.
        return getWritableDb();
    }

    public DataBaseBOT(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // Creates both tables. An exception is caught here and onCreate returns normally.
        try {
            sqLiteDatabase.execSQL(CREATE_TABLE_DATI_ACHIEVEMENTS);
            sqLiteDatabase.execSQL(CREATE_TABLE_DATI_CARRIERA_ELEMENTI);

            } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Ignores oldVersion and newVersion: any version change drops both tables and rebuilds them
     * through onCreate, so all achievement and career rows are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_DATI_ACHIEVEMENTS);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_DATI_CARRIERA_ELEMENTI);
        // create new tables
        onCreate(sqLiteDatabase);
    }

    /**
     * dbRead ends up as the same object as db, because getReadableDb delegates to getWritableDb.
     */
    public Integer getVersionDataBase()
    {
        dbRead = getReadableDb();
        return dbRead.getVersion();
    }

    /** DATI_ACHIEVEMENTS */
    public long inserisciDatiAchievements(DatiAchievements dati) {

        // Sets the db field used below. Id is not put, so SQLite assigns the INTEGER PRIMARY KEY.
        getWritableDb();
        try {
            ContentValues values = new ContentValues();
            values.put(COL_CODICE, dati.codice);
            values.put(COL_NOME, dati.nome);
            values.put(COL_DINASTIA, dati.dinastia);
            values.put(COL_DATA, dati.data);

            values.put(COL_PARAMETRO_1, dati.parametro_1);
            values.put(COL_PARAMETRO_2, dati.parametro_2);
            values.put(COL_PARAMETRO_3, dati.parametro_3);
            // insert row
            return db.insert(TABLE_DATI_ACHIEVEMENTS, null, values);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // Reached only when an exception was caught. SQLiteDatabase.insert itself returns -1 on
        // failure, so a caller can see either -1 or 0 for a row that was not stored.
        return 0;
    }

    public void deleteAllDatiAchievements() {


        getWritableDb();
        try {
            String selectAllDati = "delete from "+ TABLE_DATI_ACHIEVEMENTS;
            db.execSQL(selectAllDati);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public void aggiornaQuantitaAchievement(int codice) {

        getWritableDb();
        try {
            // Increments parametro_1 in place for every row with this codice; for example, a
            // stored 3 becomes 4. A code that was never inserted matches no row, and nothing
            // changes.
            String selectAllDati = "UPDATE "+ TABLE_DATI_ACHIEVEMENTS + " SET " + COL_PARAMETRO_1 + " = " + COL_PARAMETRO_1 + " + 1 " +  " WHERE " + COL_CODICE+" ="+String.valueOf(codice);
            db.execSQL(selectAllDati);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }



    public void impostaAchievementCompletato(int codice, String dinastia, String data) {

        getWritableDb();
        try {
            // dinastia and data are bound in order to the two ? placeholders, while codice is
            // written into the SQL text; the Object array order must follow the SET order.
            String selectAllDati = "UPDATE "+ TABLE_DATI_ACHIEVEMENTS + " SET " + COL_DINASTIA+ "=?" +  ", " +  COL_DATA+ "=?" + " WHERE " + COL_CODICE+" ="+String.valueOf(codice);
            db.execSQL(selectAllDati, new Object[]{dinastia, data});
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }



    /** DATI_CARRIERA_ELEMENTI */
    public long inserisciDatiCarrieraElementi(DatiCarrieraElementi dati) {

        getWritableDb();

        try {
            ContentValues values = new ContentValues();
            // Stored as the value's toString, which is the text aggiornaDatiCarrieraReward matches
            // against 'reward'.
            values.put(COL_TIPO_ENTITA, dati.tipo_entita.toString());
            values.put(COL_CODICE, dati.codice);
            values.put(COL_DATA, dati.data);
            values.put(COL_LIVELLO, dati.livello);
            values.put(COL_NOME, dati.nome);
            values.put(COL_DURATA, dati.durata);
            values.put(COL_ID_SOGGETTO_1, dati.id_soggetto_1);
            values.put(COL_ID_SOGGETTO_2, dati.id_soggetto_2);
            values.put(COL_PARAMETRO_1, dati.parametro_1);
            values.put(COL_PARAMETRO_2, dati.parametro_2);
            values.put(COL_PARAMETRO_3, dati.parametro_3);

            // insert row
            return db.insert(TABLE_DATI_CARRIERA_ELEMENTI, null, values);

        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // Runs after the return value is computed or after the catch, so the cache is
            // invalidated even when the insert throws.
            SingletonDati.getInstance().invalidateDaticarrieraElementi();
        }

        return 0;
    }

    public void deleteAllDatiCastelloElementi() {

        getWritableDb();
        try {
            String selectAllDati = "delete from "+ TABLE_DATI_CARRIERA_ELEMENTI;
            db.execSQL(selectAllDati);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            SingletonDati.getInstance().invalidateDaticarrieraElementi();
        }
    }

    public void deleteDatiCastelloElementi(int id) {

        getWritableDb();
        try {
            // Removes only the row whose primary key equals id; an unknown id deletes nothing.
            String selectAllDati = "delete from "+ TABLE_DATI_CARRIERA_ELEMENTI + " WHERE " + COL_ID + "=" + String.valueOf(id);
            db.execSQL(selectAllDati);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            SingletonDati.getInstance().invalidateDaticarrieraElementi();
        }
    }

    public void aggiornaDatiCarrieraReward(int codice, int id_soggetto_1, String data) {

        getWritableDb();
        try {
            // id_soggetto_1 and codice go into the SQL text, while data is bound to the single
            // placeholder. Only rows whose tipo_entita is 'reward' change.
            String selectAllDati = "UPDATE "+ TABLE_DATI_CARRIERA_ELEMENTI + " SET " + COL_ID_SOGGETTO_1 + "=" + id_soggetto_1 + ", " + COL_DATA + "=? "    +  " WHERE " + COL_CODICE+" ="+String.valueOf(codice) + " AND " + COL_TIPO_ENTITA +" ='reward'";
            db.execSQL(selectAllDati, new Object[]{data});
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            SingletonDati.getInstance().invalidateDaticarrieraElementi();
        }

    }

    public void aggiornaSoggetto1DatiCarrieraElemento(int id_temp, int id_soggetto_1) {

        getWritableDb();
        try {
            String selectAllDati = "UPDATE "+ TABLE_DATI_CARRIERA_ELEMENTI + " SET " + COL_ID_SOGGETTO_1 + "=" + id_soggetto_1  +  " WHERE " + COL_ID+" ="+String.valueOf(id_temp);
            db.execSQL(selectAllDati);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            SingletonDati.getInstance().invalidateDaticarrieraElementi();
        }

    }

    public void aggiornaDurataDatiCarrieraElemento(int id_temp, int durataNew) {

        getWritableDb();
        try {
            String selectAllDati = "UPDATE "+ TABLE_DATI_CARRIERA_ELEMENTI + " SET " + COL_DURATA + "=" + durataNew  +  " WHERE " + COL_ID+" ="+String.valueOf(id_temp);
            db.execSQL(selectAllDati);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            SingletonDati.getInstance().invalidateDaticarrieraElementi();
        }

    }

    public void resettaDatiCastelloReward(int codice, int id) {

        getWritableDb();
        try {
            // Unlike aggiornaDatiCarrieraReward, there is no tipo_entita filter, so every career
            // row with this codice gets id_soggetto_1 set to id.
            String selectAllDati = "UPDATE "+ TABLE_DATI_CARRIERA_ELEMENTI +" SET "+ COL_ID_SOGGETTO_1 + "=" + id +  " WHERE " + COL_CODICE+" ="+String.valueOf(codice);
            db.execSQL(selectAllDati);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            SingletonDati.getInstance().invalidateDaticarrieraElementi();
        }

    }

    public void closeDB() {
        // The isOpen checks let this run more than once. db and dbRead can be the same object, and
        // the second check skips it once it is closed; close() then releases the helper.
        if (db != null && db.isOpen())
            db.close();
        if (dbRead != null && dbRead.isOpen())
            dbRead.close();
        close();
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }
}
