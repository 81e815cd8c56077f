/*
 * Tests the export screen, which writes the stored rows of a chosen period to a PDF or an Excel
 * sheet on external storage. The files are read back with iText's PdfReader and jxl. The period
 * comes from radio buttons: all rows, a month and a year from two spinners, or a start and end
 * date from picker dialogs. Writing needs the storage permission. The first test grants it only
 * after the screen has asked; the others grant it up front through granted(). click and pickDate
 * idle the main looper after each step. excel and texts flatten the written sheet and the error
 * banner into strings that can be compared.
 */
package com.galsatix.budget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.galsatix.budget.R;
import com.galsatix.budget.Rows;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Export to PDF and Excel.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportTranstionActivityTest {

    /**
     * The one permission the screen requests before it writes any file.
     */
    private static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * ButterKnife's click debouncing is a static flag set back by a posted task; a test that ends
     * before that task runs leaves every bound view deaf in the tests after it.
     */
    @Before
    public void enableClicks() {
        Rows.enableClicks();
    }

    @Test
    public void exportsAllAsPdfAfterAskingForStorage() throws Exception {
        Rows.accountSetUp();
        // Rows.store takes a 0-based month: month 2 here is March, and the export writes it as
        // "10-3-2020".
        Rows.store("0", "30", "Food", 10, 2, 2020);
        Rows.store("1", "100", "Salary", 20, 3, 2021);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_export, 0);
        // The drawer's Export item starts this screen, which is then built from that exact intent.
        Intent open = shadowOf(main).getNextStartedActivity();
        ExportTranstionActivity export = Robolectric.buildActivity(ExportTranstionActivity.class, open).setup().get();

        // "All" exports every row whatever its date, here one from 2020 and one from 2021.
        export.findViewById(R.id.rb_all).performClick();
        click(export, R.id.btn_export);
        // Without the permission, export only requests it, so no PDF exists yet.
        assertEquals(PERMISSION, shadowOf(export).getLastRequestedPermission().requestedPermissions[0]);
        File pdf = new File(Environment.getExternalStorageDirectory(), "Budget/mybudget.pdf");
        assertFalse(pdf.exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        // The grant result alone makes the screen write the file; the PDF is read right after with
        // no second click.
        export.onRequestPermissionsResult(200, new String[]{PERMISSION}, new int[]{PackageManager.PERMISSION_GRANTED});
        PdfReader reader = new PdfReader(pdf.getPath());
        String text = PdfTextExtractor.getTextFromPage(reader, 1);
        reader.close();
        // Page 1 holds a header line and then one line per row, with each month written 1-based.
        assertTrue(text, text.contains("Category Amount Date"));
        assertTrue(text, text.contains("Food 30 10-3-2020"));
        assertTrue(text, text.contains("Salary 100 20-4-2021"));
    }

    @Test
    public void excelByMonthAndByDatePicksThePeriodsRows() throws Exception {
        // Months are 0-based: 1 is February and 2 is March, so these rows fall in Feb 2020, Mar
        // 2020, Mar 2020 and Mar 2021.
        Rows.store("0", "40", "Bills", 10, 1, 2020);
        Rows.store("0", "30", "Food", 10, 2, 2020);
        Rows.store("0", "50", "Health", 20, 2, 2020);
        Rows.store("0", "60", "Shopping", 10, 2, 2021);
        // The permission is granted before the build, so each export click writes at once.
        ExportTranstionActivity export = granted();
        export.findViewById(R.id.rb_excel).performClick();

        // Two-argument setSelection: Robolectric's one-argument form hands the listener a null view.
        ((Spinner) export.findViewById(R.id.sp_month)).setSelection(2, false);
        ((Spinner) export.findViewById(R.id.sp_year)).setSelection(3, false);
        // Runs the spinner listeners' posted work before the export reads the chosen month and
        // year.
        ShadowLooper.idleMainLooper();
        click(export, R.id.btn_export);
        // Only the two March 2020 rows are written: Bills (February 2020) and Shopping (March
        // 2021) fall outside the month picked by the spinners.
        assertEquals("Category Amount Date|Food 30 10-3-2020|Health 50 20-3-2020|", excel());

        export.findViewById(R.id.rb_by_date).performClick();
        // Picks 20 Feb 2020 as the start and 15 Mar 2020 as the end, with months given 0-based.
        pickDate(export, R.id.tv_start_date, 1, 20);
        pickDate(export, R.id.tv_end_date, 2, 15);
        // Reopening the start picker and cancelling it keeps the date already chosen.
        click(export, R.id.tv_start_date);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The field shows the date with a 1-based month: 20 Feb is "20-2-2020".
        assertEquals("20-2-2020", ((TextView) export.findViewById(R.id.tv_start_date)).getText().toString());
        click(export, R.id.btn_export);
        // Between 20 Feb and 15 Mar only Food (10 Mar) fits; Health on 20 Mar is after the end,
        // and Bills on 10 Feb is before the start.
        assertEquals("Category Amount Date|Food 30 10-3-2020|", excel());
    }

    @Test
    public void emptyPeriodWritesNoFileAndShowsTheBanner() {
        // The row is dated today, outside the range of 1 to 2 March 2020 picked below.
        Rows.storeToday("0", "30", "Food");
        ExportTranstionActivity export = granted();
        export.findViewById(R.id.rb_by_date).performClick();
        pickDate(export, R.id.tv_start_date, 2, 1);
        pickDate(export, R.id.tv_end_date, 2, 2);

        // Both formats refuse an empty period in the same way.
        for (int type : new int[]{R.id.rb_by_pdf, R.id.rb_excel}) {
            export.findViewById(type).performClick();
            click(export, R.id.btn_export);
            ViewGroup content = export.findViewById(android.R.id.content);
            // The banner is the last child of the content view; its texts, flattened depth-first,
            // give "error!|No data to export|".
            assertEquals("error!|No data to export|", texts(content.getChildAt(content.getChildCount() - 1)));
            // Moves the looper clock on two seconds so that delayed work the banner posted runs
            // before the next pass.
            ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        }
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Budget/mybudget.pdf").exists());
        // The Excel file lives under Budget/files while the PDF sits directly under Budget;
        // neither is written.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Budget/files/mybudget.xls").exists());
    }

    /**
     * The permission is granted on the application before the activity exists, so export never has
     * to ask.
     */
    private static ExportTranstionActivity granted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        return Robolectric.buildActivity(ExportTranstionActivity.class).setup().get();
    }

    /**
     * Idles after the click so its posted work, such as dialogs or banners, has run before the
     * caller checks anything.
     */
    private static void click(ExportTranstionActivity export, int id) {
        export.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Opens the date picker of the given field and sets the given day and month (0-based) of 2020.
     */
    private static void pickDate(ExportTranstionActivity export, int field, int month, int day) {
        click(export, field);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate followed by the positive button goes through the dialog's date listener,
        // which fills the field.
        dialog.updateDate(2020, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The rows of the written sheet, cells split by spaces, each row closed by "|".
     */
    private static String excel() throws Exception {
        // Reads the first sheet of the written workbook; each row has three cells: category,
        // amount and date.
        Workbook workbook = Workbook.getWorkbook(new File(Environment.getExternalStorageDirectory(), "Budget/files/mybudget.xls"));
        Sheet sheet = workbook.getSheet(0);
        StringBuilder rows = new StringBuilder();
        // For example, a header and one row give "Category Amount Date|Food 30 10-3-2020|".
        for (int r = 0; r < sheet.getRows(); r++) {
            rows.append(sheet.getCell(0, r).getContents()).append(' ').append(sheet.getCell(1, r).getContents())
                    .append(' ').append(sheet.getCell(2, r).getContents()).append('|');
        }
        workbook.close();
        return rows.toString();
    }

    /**
     * A TextView yields its text plus "|"; a ViewGroup joins its children's results in order; any
     * other view yields "".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        // The instanceof test sits in the loop condition, so a view that is neither kind returns
        // an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
