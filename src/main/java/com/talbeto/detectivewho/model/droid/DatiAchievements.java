/*
 * Holds one row of the achievements table as public fields and reads such rows back into lists.
 * Both query methods use the DataBaseBOT from MainActivity when an instance exists, or else build
 * their own helper from the given context. They run a SELECT, turn each cursor row into an object
 * and return the list, which is empty when no row matches or the query throws. They close the
 * handle only when they built the helper themselves, so the shared one stays open.
 */
package com.talbeto.detectivewho.model.droid;

import static com.talbeto.detectivewho.model.droid.DataBaseBOT.*;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.detectivewho.MainActivity;

import java.util.ArrayList;

public class DatiAchievements {

    public int Id;
    public int codice;
    public String nome;
    public String dinastia;
    public String data;
    public int parametro_1;

    public int parametro_2;
    public int parametro_3;


    /**
     * Constructor for rows read from the table. data comes last here, while the other constructor
     * takes it right after dinastia.
     */
    public DatiAchievements(int id, int codice, String nome, String dinastia, int parametro_1, int parametro_2, int parametro_3, String data)
    {
        this.Id = id;
        this.codice = codice;
        this.nome = nome;
        this.dinastia = dinastia;
        this.data = data;
        this.parametro_1 = parametro_1;
        this.parametro_2 = parametro_2;
        this.parametro_3 = parametro_3;
    }

    /**
     * Constructor for new rows before insertion. Id stays 0 and inserisciDatiAchievements does not
     * write it, so the database assigns the key.
     */
    public DatiAchievements(int codice, String nome, String dinastia, String data, int parametro_1, int parametro_2, int parametro_3)
    {
        this.codice = codice;
        this.nome = nome;
        this.dinastia = dinastia;
        this.data = data;
        this.parametro_1 = parametro_1;
        this.parametro_2 = parametro_2;
        this.parametro_3 = parametro_3;
    }


    public static ArrayList<DatiAchievements> getListaAchievements(Context context) {
        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db = null;
        SQLiteDatabase dbR = null;
        // Reuses the helper MainActivity exposes, so its cached handle is shared; without an
        // instance, a fresh helper is opened from context.
        db = (mainActivity != null) ? mainActivity.getDb() : new DataBaseBOT(context);
        dbR = db.getReadableDb();
        ArrayList<DatiAchievements> al = new ArrayList<>();
        try {

            String selectAllDati = " SELECT * " +
                    " FROM " + TABLE_DATI_ACHIEVEMENTS;


            // Logs the query text at error level under the DATABASEBOT_LOG tag.
            Log.e(LOG, selectAllDati);

            // With an empty table moveToFirst is false, so the loop is skipped and an empty list
            // is returned.
            Cursor c = dbR.rawQuery(selectAllDati, null);
            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {


                    int id = c.getInt(c.getColumnIndex(COL_ID));
                    int codice = c.getInt(c.getColumnIndex(COL_CODICE));
                    String nome = c.getString(c.getColumnIndex(COL_NOME));
                    String dinastia = c.getString(c.getColumnIndex(COL_DINASTIA));
                    String data = c.getString(c.getColumnIndex(COL_DATA));

                    int parametro_1 = c.getInt(c.getColumnIndex(COL_PARAMETRO_1));
                    int parametro_2 = c.getInt(c.getColumnIndex(COL_PARAMETRO_2));
                    int parametro_3 = c.getInt(c.getColumnIndex(COL_PARAMETRO_3));


                    al.add(new DatiAchievements(id, codice, nome, dinastia, parametro_1, parametro_2, parametro_3, data));


                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.getMessage();
        }
        finally {
            // Closes only a handle from the locally built helper. Closing the shared one would
            // force the next getWritableDb call to reopen it.
            if(mainActivity == null)
                dbR.close();
        }
        return al;
    }


    public static ArrayList<DatiAchievements> getDatiAchievement(int codice, Context context) {
        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db = null;
        SQLiteDatabase dbR = null;
        db = (mainActivity != null) ? mainActivity.getDb() : new DataBaseBOT(context);
        dbR = db.getReadableDb();
        ArrayList<DatiAchievements> al = new ArrayList<>();
        try {

            // Filters by codice, which is not unique in the table, so the list can hold several
            // rows or none.
            String selectAllDati = " SELECT * " +
                    " FROM " + TABLE_DATI_ACHIEVEMENTS +
                    " WHERE " +
                    COL_CODICE + "=" + String.valueOf(codice);

            Log.e(LOG, selectAllDati);

            Cursor c = dbR.rawQuery(selectAllDati, null);
            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {


                    int id = c.getInt(c.getColumnIndex(COL_ID));
                    // A separate name is needed because a local called codice would clash with the
                    // method parameter.
                    int codiceLetto = c.getInt(c.getColumnIndex(COL_CODICE));
                    String nome = c.getString(c.getColumnIndex(COL_NOME));
                    String dinastia = c.getString(c.getColumnIndex(COL_DINASTIA));
                    String data = c.getString(c.getColumnIndex(COL_DATA));

                    int parametro_1 = c.getInt(c.getColumnIndex(COL_PARAMETRO_1));
                    int parametro_2 = c.getInt(c.getColumnIndex(COL_PARAMETRO_2));
                    int parametro_3 = c.getInt(c.getColumnIndex(COL_PARAMETRO_3));


                    al.add(new DatiAchievements(id, codiceLetto, nome, dinastia, parametro_1, parametro_2, parametro_3, data));


                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.getMessage();
        }
        finally {
            if(mainActivity == null)
                dbR.close();
        }
        return al;
    }




}
