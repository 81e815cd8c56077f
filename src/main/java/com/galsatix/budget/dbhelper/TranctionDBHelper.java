/*
 * Stores budget transactions in a local SQLite table and hands them to callers as ExpenseModel
 * objects. insertTranction saves a model, choosing between insert and update by its id.
 * updateTranction rewrites only rows that already exist, and deleteTranction removes one row by
 * id, while deleteAllTranctions and any schema version change rebuild the table empty. Every read
 * method returns only rows whose status is 1 and fills models by column position, so all of them
 * depend on the column order set in onCreate. The dated reads match the separate day, month and
 * year integer columns, and each read closes the database when done.
 */
package com.galsatix.budget.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.galsatix.budget.model.ExpenseModel;

import java.util.ArrayList;
import java.util.List;

public class TranctionDBHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "tranction_db.db";
    private static final String TABLE_TRANCTION = "tranctions";
    private static final String TRANCTION_ID = "id";
    private static final String TRANCTION_AMOUNT = "amount";
    private static final String TRANCTION_TYPE = "type";
    private static final String TRANCTION_TIME = "time";
    private static final String TRANCTION_DAY = "day";
    private static final String TRANCTION_MONTH = "month";
    private static final String TRANCTION_YEAR= "year";
    private static final String TRANCTION_CATEGORY = "category";
    private static final String TRANCTION_CATEGORY_ICON_NAME = "category_icon_name";
    private static final String TRANCTION_DESCRIPTION = "description";
    private static final String TRANCTION_STATUS = "status";
    /**
     * Used only as the table constraint's name. It matches the status column's text, but the
     * UNIQUE clause covers id.
     */
    private static final String TRANCTION_CONSTRAINT = "status";



    public TranctionDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order is the contract for the read methods, which take index 0 as id through
        // index 10 as status, so adding or moving a column means renumbering every getString call
        // there. Amount, time and status are TEXT, so a status of 1 is stored as "1". Day, month
        // and year are INTEGER, so numeric text such as "12" is stored as the integer 12.
        String createTable = "CREATE TABLE " + TABLE_TRANCTION
                +"(" +
                TRANCTION_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT, " +
                TRANCTION_AMOUNT + " TEXT," +
                TRANCTION_TYPE + " TEXT," +
                TRANCTION_TIME + " TEXT," +
                TRANCTION_DAY + " INTEGER," +
                TRANCTION_MONTH + " INTEGER," +
                TRANCTION_YEAR + " INTEGER," +
                TRANCTION_CATEGORY + " TEXT," +
                TRANCTION_CATEGORY_ICON_NAME + " TEXT," +
                TRANCTION_DESCRIPTION + " TEXT," +
                TRANCTION_STATUS + " TEXT," +
                "CONSTRAINT " +
                TRANCTION_CONSTRAINT + " UNIQUE (" + TRANCTION_ID + ")" +
                ")";
        db.execSQL(createTable);
    }



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change throws away every stored transaction, and the table comes back empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRANCTION);
        onCreate(db);
    }

    public boolean insertTranction(ExpenseModel expenseModel)
    {
        boolean saved = false;
        SQLiteDatabase db = this.getReadableDatabase();
        // These values never carry the id. An insert below therefore gets a fresh AUTOINCREMENT
        // key, and an update leaves the row's id as it was.
        ContentValues contentValues = new ContentValues();
        contentValues.put(TRANCTION_AMOUNT, expenseModel.getAmount());
        contentValues.put(TRANCTION_TYPE, expenseModel.getType());
        contentValues.put(TRANCTION_TIME, expenseModel.getTime());
        contentValues.put(TRANCTION_DAY, expenseModel.getDay());
        contentValues.put(TRANCTION_MONTH, expenseModel.getMonth());
        contentValues.put(TRANCTION_YEAR, expenseModel.getYear());
        contentValues.put(TRANCTION_CATEGORY, expenseModel.getCategory());
        contentValues.put(TRANCTION_CATEGORY_ICON_NAME, expenseModel.getIcon_name());
        contentValues.put(TRANCTION_DESCRIPTION, expenseModel.getDescription());
        contentValues.put(TRANCTION_STATUS, expenseModel.getStatus());
        // An id of "0" marks a model that was never saved, and it always becomes a new row. A null
        // id throws NullPointerException here, before any try block.
        if (expenseModel.getId().equalsIgnoreCase("0"))
        {
            try {
                // Insert reports failure by returning -1 rather than throwing, so both outcomes
                // return here; only a thrown exception falls through to the final return.
                if (db.insert(TABLE_TRANCTION, null, contentValues) == -1) {
                    Log.d("tranctions","No Added: " + expenseModel.getId());
                    return saved;
                } else {
                    Log.d("tranctions","Added: " + expenseModel.getId());
                    return true;
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            try {
                String[] idArgs = new String[]{String.valueOf(expenseModel.getId())};
                String query = "Select * from " + TABLE_TRANCTION + " where " + TRANCTION_ID + " = ?";
                // Checks for an existing row by the bound id and ignores the status column, so a
                // row with any status counts as existing and is updated.
                Cursor cursor = db.rawQuery(query, idArgs);
                boolean exists = cursor.getCount() > 0;
                cursor.close();
                if(exists){
                    if(db.update(TABLE_TRANCTION,contentValues, TRANCTION_ID + " = ?", idArgs) == 0)
                    {
                        Log.d("tranctions", "No updated: " + expenseModel.getId());
                        return saved;
                    }
                    else
                    {
                        Log.d("tranctions", "updated" + expenseModel.getId() );
                        return true;
                    }

                }
                else
                {
                    // The id was not found, so the row is added, but under a new key because the
                    // id is not in the values. A model with id "42" and no row 42 is saved as the
                    // next AUTOINCREMENT key, not as 42.
                    if (db.insert(TABLE_TRANCTION, null, contentValues) == -1) {
                        Log.d("tranctions","No Added: " + expenseModel.getId());
                        return saved;
                    } else {
                        Log.d("tranctions","Added: " + expenseModel.getId());
                        return true;
                    }
                }

            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Reached only after an exception: nothing was saved.
        return saved;
    }

    public List<ExpenseModel> getAllTranctions()
    {
        List<ExpenseModel> expenseModels = new ArrayList<ExpenseModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_TRANCTION +
                " WHERE " + TRANCTION_STATUS + "= 1 ";
        // The status column has TEXT affinity, so SQLite turns the literal 1 into '1' before
        // comparing. A row therefore matches only if its status text is exactly "1"; "1.0" would
        // not match.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // On an empty result moveToFirst returns false, and the method returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                ExpenseModel expenseModel = new ExpenseModel();
                // Positions follow onCreate: 0 id, 1 amount, 2 type, 3 time, 4 day, 5 month, 6
                // year, 7 category, 8 icon name, 9 description, 10 status. Integer columns are
                // read as text, so day 5 arrives as "5".
                expenseModel.setId(cursor.getString(0));
                expenseModel.setAmount(cursor.getString(1));
                expenseModel.setType(cursor.getString(2));
                expenseModel.setTime(cursor.getString(3));
                expenseModel.setDay(cursor.getString(4));
                expenseModel.setMonth(cursor.getString(5));
                expenseModel.setYear(cursor.getString(6));
                expenseModel.setCategory(cursor.getString(7));
                expenseModel.setIcon_name(cursor.getString(8));
                expenseModel.setDescription(cursor.getString(9));
                expenseModel.setStatus(cursor.getString(10));
                expenseModels.add(expenseModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Closing ends this SQLiteDatabase instance, and the helper opens a new one on the next
        // get call, so the read methods can run one after another.
        db.close();
        return expenseModels;
    }

    public List<ExpenseModel> getAllTranctionsByDayMonthAndYear(int day, int month, int year)
    {
        List<ExpenseModel> expenseModels = new ArrayList<ExpenseModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_TRANCTION +
                " WHERE " + TRANCTION_DAY + " = " + day
        + " AND " + TRANCTION_MONTH + " = " + month
        + " AND " + TRANCTION_YEAR + " = " + year
                + " AND " + TRANCTION_STATUS + " = 1 ";
        // The three ints are written straight into the SQL text. Day 5, month 4 and year 1 give
        // WHERE day = 5 AND month = 4 AND year = 1 AND status = 1.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ExpenseModel expenseModel = new ExpenseModel();
                expenseModel.setId(cursor.getString(0));
                expenseModel.setAmount(cursor.getString(1));
                expenseModel.setType(cursor.getString(2));
                expenseModel.setTime(cursor.getString(3));
                expenseModel.setDay(cursor.getString(4));
                expenseModel.setMonth(cursor.getString(5));
                expenseModel.setYear(cursor.getString(6));
                expenseModel.setCategory(cursor.getString(7));
                expenseModel.setIcon_name(cursor.getString(8));
                expenseModel.setDescription(cursor.getString(9));
                expenseModel.setStatus(cursor.getString(10));
                expenseModels.add(expenseModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return expenseModels;
    }

    public List<ExpenseModel> getAllTranctionsByMonthAndYear(int month, int year)
    {
        List<ExpenseModel> expenseModels = new ArrayList<ExpenseModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_TRANCTION +
                " WHERE " + TRANCTION_MONTH + " = " + month
                + " AND " + TRANCTION_YEAR + " = " + year
                + " AND " + TRANCTION_STATUS + " = 1 ";
        // Filters on month and year only, so every active row of that month comes back whatever
        // its day. With no ORDER BY, rows arrive in whatever order SQLite scans them.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ExpenseModel expenseModel = new ExpenseModel();
                expenseModel.setId(cursor.getString(0));
                expenseModel.setAmount(cursor.getString(1));
                expenseModel.setType(cursor.getString(2));
                expenseModel.setTime(cursor.getString(3));
                expenseModel.setDay(cursor.getString(4));
                expenseModel.setMonth(cursor.getString(5));
                expenseModel.setYear(cursor.getString(6));
                expenseModel.setCategory(cursor.getString(7));
                expenseModel.setIcon_name(cursor.getString(8));
                expenseModel.setDescription(cursor.getString(9));
                expenseModel.setStatus(cursor.getString(10));
                expenseModels.add(expenseModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return expenseModels;
    }

    public List<ExpenseModel> getAllTranctionsByYear(int year)
    {
        List<ExpenseModel> expenseModels = new ArrayList<ExpenseModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_TRANCTION +
                " WHERE " + TRANCTION_YEAR + " = " + year
                + " AND " + TRANCTION_STATUS + " = 1 ";
        // Filters on year only, so every active row of that year comes back across all months and
        // days.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ExpenseModel expenseModel = new ExpenseModel();
                expenseModel.setId(cursor.getString(0));
                expenseModel.setAmount(cursor.getString(1));
                expenseModel.setType(cursor.getString(2));
                expenseModel.setTime(cursor.getString(3));
                expenseModel.setDay(cursor.getString(4));
                expenseModel.setMonth(cursor.getString(5));
                expenseModel.setYear(cursor.getString(6));
                expenseModel.setCategory(cursor.getString(7));
                expenseModel.setIcon_name(cursor.getString(8));
                expenseModel.setDescription(cursor.getString(9));
                expenseModel.setStatus(cursor.getString(10));
                expenseModels.add(expenseModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return expenseModels;
    }

    public int deleteTranction(ExpenseModel expenseModel) throws SQLiteException {
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = TRANCTION_ID + " = ?";
        // Removes the row with this id whatever its status and returns how many rows went, or 0
        // when no row has the id. The database stays open.
        return db.delete(TABLE_TRANCTION, whereClause, new String[]{String.valueOf(expenseModel.getId())});
    }

    public int updateTranction(ExpenseModel expenseModel) throws SQLiteException{
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        // The id is written back to itself, so the matched row keeps its key.
        contentValues.put(TRANCTION_ID, expenseModel.getId());
        contentValues.put(TRANCTION_AMOUNT, expenseModel.getAmount());
        contentValues.put(TRANCTION_TYPE, expenseModel.getType());
        contentValues.put(TRANCTION_TIME, expenseModel.getTime());
        contentValues.put(TRANCTION_DAY, expenseModel.getDay());
        contentValues.put(TRANCTION_MONTH, expenseModel.getMonth());
        contentValues.put(TRANCTION_YEAR, expenseModel.getYear());
        contentValues.put(TRANCTION_CATEGORY, expenseModel.getCategory());
        contentValues.put(TRANCTION_CATEGORY_ICON_NAME, expenseModel.getIcon_name());
        contentValues.put(TRANCTION_DESCRIPTION, expenseModel.getDescription());
        contentValues.put(TRANCTION_STATUS, expenseModel.getStatus());
        try {
            String[] idArgs = new String[]{String.valueOf(expenseModel.getId())};
            String query = "Select * from " + TABLE_TRANCTION + " where " + TRANCTION_ID + " = ?";
            // Unlike insertTranction, this method never inserts a missing id; it returns 0, the
            // same value it returns for a caught exception.
            Cursor cursor = db.rawQuery(query, idArgs);
            boolean exists = cursor.getCount() > 0;
            cursor.close();
            if(exists){
                // Returns the number of rows changed, which is 1 for a matched id because id is
                // the key.
                return db.update(TABLE_TRANCTION,contentValues, TRANCTION_ID + " = ?", idArgs);

            } else {
                return 0;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Bounds each row's day, month and year as one date, both ends included. With start 10/3 and
     * end 20/5, rows of 5/4 and 15/4 both match.
     */
    public List<ExpenseModel> getAllTranctionsByStartAndEndDate(int startDay,int startMonth,int startYear, int endDay,int endMonth,int endYear)
    {
        List<ExpenseModel> expenseModels = new ArrayList<ExpenseModel>();
        // Select All Query; a date compares as the number yyyymmdd.
        String selectQuery = "SELECT  * FROM " + TABLE_TRANCTION +
                " WHERE " + TRANCTION_YEAR + " * 10000 + " + TRANCTION_MONTH + " * 100 + " + TRANCTION_DAY
                + " BETWEEN CAST(? AS INTEGER) AND CAST(? AS INTEGER)"
                + " AND " + TRANCTION_STATUS + " = 1 ";
        // The CASTs matter because rawQuery binds every argument as text and the column expression
        // has no affinity. Without them SQLite would compare an integer with text, any integer
        // would sort below any text, and no row would match.
        SQLiteDatabase db = this.getWritableDatabase();
        // Each bound is computed in Java as yyyymmdd. Start 10/3 of year 1 gives 10000 + 300 + 10
        // = 10310 and end 20/5 of year 1 gives 10520, so a row dated 15/4 of year 1 scores 10415
        // and falls inside. This ordering matches calendar order only while day and month stay
        // below 100, and the int arithmetic overflows for years past 214748.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{
                String.valueOf(startYear * 10000 + startMonth * 100 + startDay),
                String.valueOf(endYear * 10000 + endMonth * 100 + endDay)});
        if (cursor.moveToFirst()) {
            do {
                ExpenseModel expenseModel = new ExpenseModel();
                expenseModel.setId(cursor.getString(0));
                expenseModel.setAmount(cursor.getString(1));
                expenseModel.setType(cursor.getString(2));
                expenseModel.setTime(cursor.getString(3));
                expenseModel.setDay(cursor.getString(4));
                expenseModel.setMonth(cursor.getString(5));
                expenseModel.setYear(cursor.getString(6));
                expenseModel.setCategory(cursor.getString(7));
                expenseModel.setIcon_name(cursor.getString(8));
                expenseModel.setDescription(cursor.getString(9));
                expenseModel.setStatus(cursor.getString(10));
                expenseModels.add(expenseModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return expenseModels;
    }
    public void deleteAllTranctions()
    {
        // Drops and recreates the table, removing every row whatever its status. Unlike the read
        // methods, it leaves the database open.
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRANCTION);
        onCreate(db);
    }

    /**
     * Overriding this replaces the framework default, which throws when the stored version is
     * higher than DATABASE_VERSION. The table starts again empty.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRANCTION);
        onCreate(db);
    }
}
