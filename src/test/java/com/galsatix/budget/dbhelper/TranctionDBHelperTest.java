/*
 * Checks TranctionDBHelper through its public calls on the app's database: how insertTranction
 * treats an id, the status filter shared by the listing queries, listing past a single cursor
 * window, and how both databases react to a stored version newer than the helpers expect. Rows are
 * stored through Rows.storeToday or built by hand with every field set.
 */
package com.galsatix.budget.dbhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.galsatix.budget.Rows;
import com.galsatix.budget.model.ExpenseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The rules under adding, listing, editing and deleting transactions: what insertTranction does
 * with an id, which rows the lists show, and the databases' versions.
 */
@RunWith(RobolectricTestRunner.class)
public class TranctionDBHelperTest {

    private final TranctionDBHelper db = new TranctionDBHelper(Rows.app());

    @Test
    public void idZeroAddsARowAndAnOtherIdUpdatesItsRowOrAddsANewOne() {
        // Two identical stores with id 0 give two rows with different ids, so id 0 means insert.
        Rows.storeToday("0", "30", "Food");
        Rows.storeToday("0", "30", "Food");
        List<ExpenseModel> rows = db.getAllTranctions();
        assertEquals(2, rows.size());
        assertNotEquals(rows.get(0).getId(), rows.get(1).getId());

        ExpenseModel stored = rows.get(1);
        stored.setAmount("45");
        // The existing id updates in place: the count stays 2 and only the second row's amount
        // changes.
        assertTrue(db.insertTranction(stored));
        rows = db.getAllTranctions();
        assertEquals(2, rows.size());
        assertEquals("30", rows.get(0).getAmount());
        assertEquals(stored.getId(), rows.get(1).getId());
        assertEquals("45", rows.get(1).getAmount());

        // An id that matches no row is not kept: a third row is added with a generated id other
        // than 99.
        stored.setId("99");
        assertTrue(db.insertTranction(stored));
        rows = db.getAllTranctions();
        assertEquals(3, rows.size());
        assertNotEquals("99", rows.get(2).getId());
    }

    @Test
    public void onlyRowsOfStatusOneAreListed() {
        ExpenseModel row = Rows.storeToday("0", "30", "Food");
        // Status 0 and a distinct category make the hidden row easy to spot if any listing returns
        // it.
        row.setStatus("0");
        row.setCategory("Hidden");
        db.insertTranction(row);
        int day = Integer.parseInt(row.getDay());
        int month = Integer.parseInt(row.getMonth());
        int year = Integer.parseInt(row.getYear());

        // Each of the four listings must return only the Food row, so every one of them applies
        // the status filter.
        assertOnlyFood(db.getAllTranctions());
        assertOnlyFood(db.getAllTranctionsByDayMonthAndYear(day, month, year));
        assertOnlyFood(db.getAllTranctionsByMonthAndYear(month, year));
        assertOnlyFood(db.getAllTranctionsByYear(year));
    }

    @Test
    public void aLongHistoryIsListedWhole() {
        // about four rows a day over eight years: more than one cursor window holds
        ExpenseModel row = new ExpenseModel();
        row.setId("0");
        row.setType("0");
        row.setAmount("30");
        row.setTime("1700000000");
        row.setCategory("Food");
        row.setIcon_name("ic_cat_food");
        row.setDescription("N/A");
        row.setStatus("1");
        SQLiteDatabase open = db.getWritableDatabase();
        open.beginTransaction();
        // i % 28 + 1, i % 12 + 1 and 2018 + i % 8 spread the rows over days 1 to 28, months 1 to
        // 12 and years 2018 to 2025; for example i = 13 gives day 14, month 2, year 2019. All
        // 12000 inserts share one transaction.
        for (int i = 0; i < 12000; i++) {
            row.setDay(String.valueOf(i % 28 + 1));
            row.setMonth(String.valueOf(i % 12 + 1));
            row.setYear(String.valueOf(2018 + i % 8));
            db.insertTranction(row);
        }
        open.setTransactionSuccessful();
        open.endTransaction();
        assertEquals(12000, db.getAllTranctions().size());
        // The range from 1/1/2018 to 31/12/2025 covers every generated date, so the range query
        // must return all rows too.
        assertEquals(12000, db.getAllTranctionsByStartAndEndDate(1, 1, 2018, 31, 12, 2025).size());
    }

    @Test
    public void aDatabaseOfANewerVersionStartsAgainEmpty() {
        for (String name : new String[]{"tranction_db.db", "notification_db"}) {
            SQLiteDatabase newer = SQLiteDatabase.openOrCreateDatabase(Rows.app().getDatabasePath(name), null);
            // Version 2 is written to both files before any helper opens them; the helpers then
            // list nothing and still accept a new row.
            newer.setVersion(2);
            newer.close();
        }
        assertEquals(0, db.getAllTranctions().size());
        assertEquals(0, new NotificationDBHelper(Rows.app()).getAllNotifications().size());
        Rows.storeToday("0", "30", "Food");
        assertEquals(1, db.getAllTranctions().size());
    }

    private static void assertOnlyFood(List<ExpenseModel> rows) {
        assertEquals(1, rows.size());
        assertEquals("Food", rows.get(0).getCategory());
    }
}
