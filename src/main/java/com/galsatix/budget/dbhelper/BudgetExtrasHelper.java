/*
 * Reads currency and language reference rows from a prebuilt SQLite database that
 * SQLiteAssetHelper copies out of the app's assets, so this class never creates a schema of its
 * own. The list methods return every row whose status is 1, each mapped field by field into a new
 * model. The by-id methods bind the id as a query argument and fill a single model. All four close
 * their cursor after reading and leave the database open, and ids leave as strings built from the
 * integer column.
 */
package com.galsatix.budget.dbhelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsatix.budget.model.CurrencyModel;
import com.galsatix.budget.model.LanguageModel;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

public class BudgetExtrasHelper extends SQLiteAssetHelper {
    /**
     * Names both the bundled asset database and the copy made on the device. The table and column
     * names below must match that prebuilt schema, because nothing here creates it.
     */
    private static final String DATABASE_NAME = "budget_extras";
    private static final int DATABASE_VERSION = 1;
    private static final String LANGUAGE_TABLE_NAME = "language";
    private static final String LANGUAGE_ID = "language_id";
    private static final String LANGUAGE_CODE = "code";
    private static final String LANGUAGE_NAME = "name";
    private static final String LANGUAGE_NATIVE_NAME = "native_name";
    private static final String LANGUAGE_STATUS = "status";
    private static final String CURRENCY_TABLE_NAME = "table_currency";
    private static final String CURRENCY_ID = "currency_id";
    private static final String CURRENCY_ISO = "currency_iso";
    private static final String CURRENCY_SYMBOL = "currency_symbol";
    private static final String CURRENCY_STATUS = "status";



    public BudgetExtrasHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public List<CurrencyModel> getCurrencyList() throws Exception {
        List<CurrencyModel> currencyModels = new ArrayList<CurrencyModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Only rows with status 1 are returned; other rows stay in the table but never reach
        // callers. An empty table, or one with no active rows, gives an empty list rather than
        // null.
        Cursor cursor =  db.rawQuery("SELECT  * FROM " + CURRENCY_TABLE_NAME + " WHERE " + CURRENCY_STATUS + " = 1 ", null);
        while (cursor.moveToNext()) {
            CurrencyModel currencyModel = new CurrencyModel();
            // The integer id becomes a string by concatenation, so an id of 7 arrives as "7".
            // Status is read with getString, which gives the text form of a numeric value, so 1
            // becomes "1".
            currencyModel.setCurrencyId("" + cursor.getInt(cursor.getColumnIndex(CURRENCY_ID)));
            currencyModel.setCurrencyIso(cursor.getString(cursor.getColumnIndex(CURRENCY_ISO)));
            currencyModel.setCurrencySymbol(cursor.getString(cursor.getColumnIndex(CURRENCY_SYMBOL)));
            currencyModel.setCurrencyStatus(cursor.getString(cursor.getColumnIndex(CURRENCY_STATUS)));
            currencyModels.add(currencyModel);
        }
        cursor.close();
        return currencyModels;
    }
 public List<LanguageModel> getLanguageList() throws Exception {
        List<LanguageModel> languageModels = new ArrayList<LanguageModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor =  db.rawQuery("SELECT  * FROM " + LANGUAGE_TABLE_NAME + " WHERE " + LANGUAGE_STATUS + " = 1 ", null);
        while (cursor.moveToNext()) {
            LanguageModel languageModel = new LanguageModel();
            languageModel.setLanguageId("" + cursor.getInt(cursor.getColumnIndex(LANGUAGE_ID)));
            languageModel.setLanguageCode(cursor.getString(cursor.getColumnIndex(LANGUAGE_CODE)));
            languageModel.setLanguageName(cursor.getString(cursor.getColumnIndex(LANGUAGE_NAME)));
            languageModel.setLanguageNativeName(cursor.getString(cursor.getColumnIndex(LANGUAGE_NATIVE_NAME)));
            languageModel.setLanguageStatus(cursor.getString(cursor.getColumnIndex(LANGUAGE_STATUS)));
            languageModels.add(languageModel);
        }
        cursor.close();
        return languageModels;
    }

    public LanguageModel getLanguageById(String id) throws Exception {
        LanguageModel languageModel = new LanguageModel();
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is bound as a query argument, not spliced into the SQL text, and a row matches
        // only if it is also active with status 1.
        Cursor cursor =  db.rawQuery("SELECT  * FROM " + LANGUAGE_TABLE_NAME + " WHERE " + LANGUAGE_ID + "  = ? AND " + LANGUAGE_STATUS + " = 1 ", new String[]{String.valueOf(id)});
        // Each matching row overwrites the same model, so with several matches the last one wins.
        // With no match the caller gets the model as constructed, with no setter called, rather
        // than null.
        while (cursor.moveToNext()) {
            languageModel.setLanguageId("" + cursor.getInt(cursor.getColumnIndex(LANGUAGE_ID)));
            languageModel.setLanguageCode(cursor.getString(cursor.getColumnIndex(LANGUAGE_CODE)));
            languageModel.setLanguageName(cursor.getString(cursor.getColumnIndex(LANGUAGE_NAME)));
            languageModel.setLanguageNativeName(cursor.getString(cursor.getColumnIndex(LANGUAGE_NATIVE_NAME)));
            languageModel.setLanguageStatus(cursor.getString(cursor.getColumnIndex(LANGUAGE_STATUS)));
        }
        cursor.close();
        return languageModel;
    }

     public CurrencyModel getCurrencyById(String id) throws Exception {
        CurrencyModel currencyModel = new CurrencyModel();
        SQLiteDatabase db = this.getWritableDatabase();
        // Same lookup as getLanguageById but on the currency table, so an unknown or inactive id
        // returns a model that no setter has touched.
        Cursor cursor =  db.rawQuery("SELECT  * FROM " + CURRENCY_TABLE_NAME + " WHERE " + CURRENCY_ID + "  = ? AND " + CURRENCY_STATUS + " = 1 ", new String[]{String.valueOf(id)});
        while (cursor.moveToNext()) {
            currencyModel.setCurrencyId("" + cursor.getInt(cursor.getColumnIndex(CURRENCY_ID)));
            currencyModel.setCurrencyIso(cursor.getString(cursor.getColumnIndex(CURRENCY_ISO)));
            currencyModel.setCurrencySymbol(cursor.getString(cursor.getColumnIndex(CURRENCY_SYMBOL)));
            currencyModel.setCurrencyStatus(cursor.getString(cursor.getColumnIndex(CURRENCY_STATUS)));
        }
        cursor.close();
        return currencyModel;
    }
}
