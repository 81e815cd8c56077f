/*
 * Keeps app notifications in a local SQLite table that SQLiteOpenHelper creates on first open. The
 * table is rebuilt empty whenever the stored schema version differs from DATABASE_VERSION, in
 * either direction. insertNotification writes one row and lets SQLite assign its id, and
 * getAllNotifications reads back only rows whose status is 1, so status decides which stored
 * notifications callers see. The getter closes the database after reading, and the helper opens it
 * again on the next get call.
 */
package com.galsatix.budget.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.galsatix.budget.model.NotificationModel;

import java.util.ArrayList;
import java.util.List;

public class NotificationDBHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "notification_db";
    private static final String TABLE_NOTIFICATION = "notification";
    private static final String NOTIFICATION_ID = "id";
    private static final String NOTIFICATION_TITLE = "title";
    private static final String NOTIFICATION_MESSAGE = "message";
    private static final String NOTIFICATION_CATEGORY = "category";
    private static final String NOTIFICATION_TYPE = "type";
    private static final String NOTIFICATION_TIME = "time";
    private static final String NOTIFICATION_URL = "url";
    private static final String NOTIFICATION_STATUS = "status";
    /**
     * Used only as the table constraint's name in onCreate. It reads the same as the status
     * column's name, but the constraint itself covers only id.
     */
    private static final String NOTIFICATION_CONSTRAINT = "status";



    public NotificationDBHelper(Context context) {
        super(context,DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Category, type, time and status get INTEGER affinity, while title, message and url get
        // TEXT. Id is the AUTOINCREMENT primary key, so keys are not reused after deletion, and
        // the named UNIQUE constraint covers that same column.
        String createTable = "CREATE TABLE " + TABLE_NOTIFICATION
                +"(" +
                NOTIFICATION_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT, " +
                NOTIFICATION_TITLE + " TEXT," +
                NOTIFICATION_MESSAGE + " TEXT," +
                NOTIFICATION_CATEGORY + " INTEGER," +
                NOTIFICATION_TYPE + " INTEGER," +
                NOTIFICATION_TIME + " INTEGER," +
                NOTIFICATION_URL + " TEXT," +
                NOTIFICATION_STATUS + " INTEGER," +
                "CONSTRAINT " +
                NOTIFICATION_CONSTRAINT + " UNIQUE (" + NOTIFICATION_ID + ")" +
                ")";
        db.execSQL(createTable);
    }



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every stored notification before the table is recreated, and no
        // old rows are carried over.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION);
        onCreate(db);
    }

    public boolean insertNotification(NotificationModel notificationModel)
    {
        // Stays false unless insert reports a row id. Insert returns -1 instead of throwing for
        // most SQL errors, so both that result and a thrown exception end with false.
        boolean inserted = false;
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        // No id is put, so the AUTOINCREMENT key assigns the next one and any id set on the model
        // is ignored.
        contentValues.put(NOTIFICATION_TITLE, notificationModel.getTitle());
        contentValues.put(NOTIFICATION_MESSAGE, notificationModel.getMessage());
        contentValues.put(NOTIFICATION_CATEGORY, notificationModel.getCategory());
        contentValues.put(NOTIFICATION_TYPE, notificationModel.getType());
        contentValues.put(NOTIFICATION_TIME, notificationModel.getTime());
        contentValues.put(NOTIFICATION_URL, notificationModel.getUrl());
        contentValues.put(NOTIFICATION_STATUS, notificationModel.getStatus());

        try {
            if (db.insert(TABLE_NOTIFICATION, null, contentValues) == -1) {
                Log.d("notification","No Added: ");
            } else {
                inserted= true;
                Log.d("notification","Added: ");
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return inserted;
    }

    public List<NotificationModel> getAllNotifications()
    {
        List<NotificationModel> notificationModels = new ArrayList<NotificationModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NOTIFICATION +
                " WHERE " + NOTIFICATION_STATUS + "= 1 ";
        // Only rows with status 1 come back. The status column has INTEGER affinity, so a status
        // passed in as the text "1" is stored as the integer 1 and still matches.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // On an empty result moveToFirst is false, so no model is built and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                NotificationModel notificationModel = new NotificationModel();
                notificationModel.setId(cursor.getInt(cursor.getColumnIndex(NOTIFICATION_ID)));
                notificationModel.setTitle(cursor.getString(cursor.getColumnIndex(NOTIFICATION_TITLE)));
                notificationModel.setMessage(cursor.getString(cursor.getColumnIndex(NOTIFICATION_MESSAGE)));
                notificationModel.setCategory(cursor.getInt(cursor.getColumnIndex(NOTIFICATION_CATEGORY)));
                notificationModel.setType(cursor.getInt(cursor.getColumnIndex(NOTIFICATION_TYPE)));
                // Time is an INTEGER column read with getString, so a stored 1500 arrives as the
                // text "1500".
                notificationModel.setTime(cursor.getString(cursor.getColumnIndex(NOTIFICATION_TIME)));
                notificationModel.setUrl(cursor.getString(cursor.getColumnIndex(NOTIFICATION_URL)));
                notificationModel.setStatus(cursor.getInt(cursor.getColumnIndex(NOTIFICATION_STATUS)));
                notificationModels.add(notificationModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // After this close the helper opens a fresh database on the next get call, so the two
        // methods can be called in any order.
        db.close();
        return notificationModels;
    }


    /**
     * Overriding this replaces the framework default, which throws when the stored version is
     * higher than DATABASE_VERSION. The table starts again empty.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION);
        onCreate(db);
    }
}
