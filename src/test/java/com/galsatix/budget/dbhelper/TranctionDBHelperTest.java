package com.galsatix.budget.dbhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.galsatix.budget.Rows;
import com.galsatix.budget.model.ExpenseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The rules under J2-J5: what insertTranction does with an id, and which rows the lists show.
 */
@RunWith(RobolectricTestRunner.class)
public class TranctionDBHelperTest {

    private final TranctionDBHelper db = new TranctionDBHelper(Rows.app());

    @Test
    public void idZeroAddsARowAndAnOtherIdUpdatesItsRowOrAddsANewOne() {
        Rows.storeToday("0", "30", "Food");
        Rows.storeToday("0", "30", "Food");
        List<ExpenseModel> rows = db.getAllTranctions();
        assertEquals(2, rows.size());
        assertNotEquals(rows.get(0).getId(), rows.get(1).getId());

        ExpenseModel stored = rows.get(1);
        stored.setAmount("45");
        assertTrue(db.insertTranction(stored));
        rows = db.getAllTranctions();
        assertEquals(2, rows.size());
        assertEquals("30", rows.get(0).getAmount());
        assertEquals(stored.getId(), rows.get(1).getId());
        assertEquals("45", rows.get(1).getAmount());

        stored.setId("99");
        assertTrue(db.insertTranction(stored));
        rows = db.getAllTranctions();
        assertEquals(3, rows.size());
        assertNotEquals("99", rows.get(2).getId());
    }

    @Test
    public void onlyRowsOfStatusOneAreListed() {
        ExpenseModel row = Rows.storeToday("0", "30", "Food");
        row.setStatus("0");
        row.setCategory("Hidden");
        db.insertTranction(row);
        int day = Integer.parseInt(row.getDay());
        int month = Integer.parseInt(row.getMonth());
        int year = Integer.parseInt(row.getYear());

        assertOnlyFood(db.getAllTranctions());
        assertOnlyFood(db.getAllTranctionsByDayMonthAndYear(day, month, year));
        assertOnlyFood(db.getAllTranctionsByMonthAndYear(month, year));
        assertOnlyFood(db.getAllTranctionsByYear(year));
    }

    private static void assertOnlyFood(List<ExpenseModel> rows) {
        assertEquals(1, rows.size());
        assertEquals("Food", rows.get(0).getCategory());
    }
}
