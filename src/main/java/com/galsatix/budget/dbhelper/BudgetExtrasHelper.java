package com.galsatix.budget.dbhelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsatix.budget.model.CurrencyModel;
import com.galsatix.budget.model.LanguageModel;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads currency and language rows from a database that SQLiteAssetHelper copies from the app's
 * assets on first open. This class defines no schema, so the table and column names below must
 * match the bundled file.
 */
public class BudgetExtrasHelper extends SQLiteAssetHelper {
    private static final String DATABASE_NAME = "budget_extras";
    private static final int DATABASE_VERSION = 1;
    private static final String LANGUAGE_TABLE_NAME = "language";
    private static final String LANGAUGE_ID = "language_id";
    private static final String LANGUAGE_CODE = "code";
    private static final String LANGUAGE_NAME = "name";
    private static final String LANGUAGE_NATIVE_NAME = "native_name";
    private static final String LANGUAGE_STATUS = "status";
    private static final String CURRENCY_TABLE_NAME = "table_currency";
    private static final String CURRENCY_ID = "currency_id";
    private static final String CURRENCY_ISO = "currency_iso";
    private static final String CURRENCY_SYMBOL = "currency_symbol";
    /**
     * The currency and language tables both have a column named "status". Every query here keeps
     * only rows where it equals 1.
     */
    private static final String CURRENCY_STATUS = "status";



    public BudgetExtrasHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns the currency rows with status 1, in the order SQLite returns them, or an empty list
     * when none match. The integer id becomes a string, so 7 becomes "7".
     */
    public List<CurrencyModel> getCurrencyList() throws Exception {
        List<CurrencyModel> currencyArray = new ArrayList<CurrencyModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor =  db.rawQuery("SELECT  * FROM " + CURRENCY_TABLE_NAME + " WHERE " + CURRENCY_STATUS + " = 1 ", null);
        while (cursor.moveToNext()) {
            CurrencyModel questions = new CurrencyModel();
            questions.setCurrencyId("" + cursor.getInt(cursor.getColumnIndex(CURRENCY_ID)));
            questions.setCurrencyIso(cursor.getString(cursor.getColumnIndex(CURRENCY_ISO)));
            questions.setCurrencySymbol(cursor.getString(cursor.getColumnIndex(CURRENCY_SYMBOL)));
            questions.setCurrencystatus(cursor.getString(cursor.getColumnIndex(CURRENCY_STATUS)));
            currencyArray.add(questions);
        }
        cursor.close();
        return currencyArray;
    }
 /**
  * Same rules as getCurrencyList, applied to the language table.
  */
 public List<LanguageModel> getLanguageList() throws Exception {
        List<LanguageModel> languageArray = new ArrayList<LanguageModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor =  db.rawQuery("SELECT  * FROM " + LANGUAGE_TABLE_NAME + " WHERE " + LANGUAGE_STATUS + " = 1 ", null);
        while (cursor.moveToNext()) {
            LanguageModel questions = new LanguageModel();
            questions.setLanguageId("" + cursor.getInt(cursor.getColumnIndex(LANGAUGE_ID)));
            questions.setLanguageCode(cursor.getString(cursor.getColumnIndex(LANGUAGE_CODE)));
            questions.setLanguageName(cursor.getString(cursor.getColumnIndex(LANGUAGE_NAME)));
            questions.setLanguageNativeName(cursor.getString(cursor.getColumnIndex(LANGUAGE_NATIVE_NAME)));
            questions.setLanguageStatus(cursor.getString(cursor.getColumnIndex(LANGUAGE_STATUS)));
            languageArray.add(questions);
        }
        cursor.close();
        return languageArray;
    }

    /**
     * The id is bound as a query argument, not spliced into the SQL. Each matching row overwrites
     * the same object, so only the last one is kept. With no match, or an inactive id, the result
     * is an unfilled LanguageModel, never null.
     */
    public LanguageModel getLanguageById(String id) throws Exception {
        LanguageModel languageArray = new LanguageModel();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor =  db.rawQuery("SELECT  * FROM " + LANGUAGE_TABLE_NAME + " WHERE " + LANGAUGE_ID + "  = ? AND " + LANGUAGE_STATUS + " = 1 ", new String[]{String.valueOf(id)});
        while (cursor.moveToNext()) {
            languageArray.setLanguageId("" + cursor.getInt(cursor.getColumnIndex(LANGAUGE_ID)));
            languageArray.setLanguageCode(cursor.getString(cursor.getColumnIndex(LANGUAGE_CODE)));
            languageArray.setLanguageName(cursor.getString(cursor.getColumnIndex(LANGUAGE_NAME)));
            languageArray.setLanguageNativeName(cursor.getString(cursor.getColumnIndex(LANGUAGE_NATIVE_NAME)));
            languageArray.setLanguageStatus(cursor.getString(cursor.getColumnIndex(LANGUAGE_STATUS)));
        }
        cursor.close();
        return languageArray;
    }

     /**
      * Same lookup as getLanguageById, applied to the currency table. With no active match, the
      * result is an unfilled CurrencyModel, never null.
      */
     public CurrencyModel getCurrencyById(String id) throws Exception {
        CurrencyModel currencyArray = new CurrencyModel();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor =  db.rawQuery("SELECT  * FROM " + CURRENCY_TABLE_NAME + " WHERE " + CURRENCY_ID + "  = ? AND " + CURRENCY_STATUS + " = 1 ", new String[]{String.valueOf(id)});
        while (cursor.moveToNext()) {
            currencyArray.setCurrencyId("" + cursor.getInt(cursor.getColumnIndex(CURRENCY_ID)));
            currencyArray.setCurrencyIso(cursor.getString(cursor.getColumnIndex(CURRENCY_ISO)));
            currencyArray.setCurrencySymbol(cursor.getString(cursor.getColumnIndex(CURRENCY_SYMBOL)));
            currencyArray.setCurrencystatus(cursor.getString(cursor.getColumnIndex(CURRENCY_STATUS)));
        }
        cursor.close();
        return currencyArray;
    }
}
