/*
 * Lets the user choose which transactions to export: one month of a year, a start-to-end date
 * range, or all of them. It writes the chosen rows as a PDF or an Excel sheet on external storage.
 * onCreate binds the views, sets both dates to today, switches between the month and date panels
 * as the range choice changes, and fills the month and year spinners. The date fields open pickers
 * that store the chosen dates in the s and e fields. The export button goes through
 * hasStoragePermission, which asks for write access if needed and then calls getExportingValue;
 * that loads rows into expenseModelList, which exportAsPDF or exportAsExcel then read.
 */
package com.galsatix.budget.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsatix.budget.R;
import com.galsatix.budget.dbhelper.TranctionDBHelper;
import com.galsatix.budget.model.ExpenseModel;
import com.galsatix.budget.utils.Utils;
import com.galsatix.budget.views.FontTextView;
import com.irozon.sneaker.Sneaker;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Registers as the spinner selection listener, but the chosen month and year are read straight
 * from the spinners when an export runs.
 */
public class ExportTranstionActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rb_by_date)
    RadioButton rbByDate;
    @Bind(R.id.rb_by_month)
    RadioButton rbByMonth;
    @Bind(R.id.sp_year)
    Spinner spYear;
    @Bind(R.id.sp_month)
    Spinner spMonth;
    @Bind(R.id.ll_by_month)
    LinearLayout llByMonth;
    @Bind(R.id.rg_choice)
    RadioGroup rgChoice;
    @Bind(R.id.tv_start_date)
    FontTextView tvStartDate;
    @Bind(R.id.tv_end_date)
    FontTextView tvEndDate;
    @Bind(R.id.ll_by_date)
    LinearLayout llByDate;
    @Bind(R.id.rb_by_pdf)
    RadioButton rbByPdf;
    @Bind(R.id.rb_excel)
    RadioButton rbExcel;
    @Bind(R.id.rg_export_type)
    RadioGroup rgExportType;
    @Bind(R.id.btn_export)
    Button btnExport;
    @Bind(R.id.cl_parent)
    CoordinatorLayout clParent;
    /**
     * Rows for the current export; replaced by each query in getExportingValue and read by both
     * writers.
     */
    private List<ExpenseModel> expenseModelList;
    private TranctionDBHelper tranctionDBHelper;
    private List<String> monthList;
    private ArrayList<String> yearsList;
    /**
     * Start date parts in the form the date picker gives them, with a 0-based month (0 is
     * January); they stay at today until the user picks a date.
     */
    private int sYear = 0;
    private int sMonth = 0;
    private int sDay = 0;

    /**
     * End date parts, in the same form as the start fields.
     */
    private int eYear = 0;
    private int eMonth = 0;
    private int eDay = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_transtion);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Export");
        }

        expenseModelList = new ArrayList<>();
        monthList = new ArrayList<>();
        yearsList = new ArrayList<>();

        tranctionDBHelper = new TranctionDBHelper(this);
        // Both dates start at today, so the pickers open on today, and a by-date export without
        // any picking uses today for both ends.
        Calendar cStart = Calendar.getInstance();
        sYear = cStart.get(Calendar.YEAR);
        sMonth = cStart.get(Calendar.MONTH);
        sDay = cStart.get(Calendar.DAY_OF_MONTH);

        Calendar cEnd = Calendar.getInstance();
        eYear = cEnd.get(Calendar.YEAR);
        eMonth = cEnd.get(Calendar.MONTH);
        eDay = cEnd.get(Calendar.DAY_OF_MONTH);


        // Shows the month spinners or the date fields for the option checked. Any other id, such
        // as an all option, leaves both panels as they are.
        rgChoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_by_month:
                        llByMonth.setVisibility(View.VISIBLE);
                        llByDate.setVisibility(View.GONE);
                        break;
                    case R.id.rb_by_date:
                        llByMonth.setVisibility(View.GONE);
                        llByDate.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Only changes the button label; the format actually used is read from this group again at
        // export time.
        rgExportType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_by_pdf:
                        btnExport.setText("Export (pdf)");
                        break;
                    case R.id.rb_excel:
                        btnExport.setText("Export (excel)");
                        break;
                }
            }
        });

        // A spinner position p is exported as month p+1, so this array must list the months in
        // calendar order starting with January.
        monthList = Arrays.asList(getResources().getStringArray(R.array.month_list));

        ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, monthList);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spMonth.setAdapter(monthAdapter);
        spMonth.setOnItemSelectedListener(this);

        // One entry per year from 2017 through the current year, oldest first, so the list has
        // current year minus 2016 entries, and the spinner starts on 2017.
        for (int years = 2017; years <= Calendar.getInstance().get(Calendar.YEAR); years++) {
            yearsList.add("" + years);
        }

        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, yearsList);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spYear.setAdapter(yearAdapter);
        spYear.setOnItemSelectedListener(this);

    }

    /**
     * The toolbar's up arrow acts as back; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                handled = true;
                onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * The picker opens on the start date kept so far (today at first), and cancelling keeps it,
     * so the export uses the date the field shows.
     */
    private void getStartDate() {
        DatePickerDialog datePickerDialog =
                new DatePickerDialog(ExportTranstionActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                sYear = year;
                                sDay = dayOfMonth;
                                sMonth = monthOfYear;
                                // Shows the date as day-month-year with the month made 1-based;
                                // for example, day 5 of month index 2 shows as 5-3- followed by
                                // the year.
                                tvStartDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                            }
                        }, sYear, sMonth, sDay);
        datePickerDialog.show();
    }

    /**
     * Same as the start picker, for the end date.
     */
    private void getEndDate() {
        DatePickerDialog datePickerDialog =
                new DatePickerDialog(ExportTranstionActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                eYear = year;
                                eDay = dayOfMonth;
                                eMonth = monthOfYear;
                                tvEndDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                            }
                        }, eYear, eMonth, eDay);
        datePickerDialog.show();

    }

    /**
     * Selections need no handling here, because getExportingValue reads the spinners directly.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (view.getId()) {
            case R.id.sp_month:
                break;
            case R.id.sp_year:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Shared target of the three click listeners set up during binding; the view id tells which
     * one fired.
     */
    @OnClick({R.id.tv_start_date, R.id.tv_end_date, R.id.btn_export})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_date:
                getStartDate();
                break;
            case R.id.tv_end_date:
                getEndDate();
                break;
            case R.id.btn_export:
                // The export waits on storage permission; if permission must be asked for, the
                // export resumes from onRequestPermissionsResult.
                hasStoragePermission();
                break;
        }
    }

    /**
     * Runs the query for the checked range option, then writes the result in the checked format.
     * If no range option is checked, no query runs and the list keeps its earlier contents; if no
     * format is checked, nothing is written.
     */
    private void getExportingValue() {

        int choice = rgChoice.getCheckedRadioButtonId();
        switch (choice) {
            case R.id.rb_by_month:
                // Position 0 is the first month in the array and is passed as month 1; the year
                // spinner's text is parsed to an int.
                int month = spMonth.getSelectedItemPosition();
                String year = (String) spYear.getSelectedItem();

                expenseModelList.clear();
                expenseModelList = tranctionDBHelper.getAllTranctionsByMonthAndYear(month + 1, Integer.parseInt(year));
                break;
            case R.id.rb_by_date:
                expenseModelList.clear();
                // The picked months are 0-based; the rows hold them 1-based, as in the by-month query.
                expenseModelList = tranctionDBHelper.getAllTranctionsByStartAndEndDate(sDay, sMonth + 1, sYear, eDay, eMonth + 1, eYear);
                break;
            case R.id.rb_all:

                expenseModelList.clear();
                expenseModelList = tranctionDBHelper.getAllTranctions();

                break;
        }

        // Both formats refuse a null or empty result and show the red error banner instead of
        // writing a file.
        int exportType = rgExportType.getCheckedRadioButtonId();

        switch (exportType) {
            case R.id.rb_by_pdf:
                if (expenseModelList != null && expenseModelList.size() > 0) {
                    exportAsPDF();
                } else {
                    sneaker("error!", "No data to export");
                }
                break;
            case R.id.rb_excel:
                if (expenseModelList != null && expenseModelList.size() > 0) {
                    exportAsExcel();
                } else {
                    sneaker("error!", "No data to export");
                }
                break;
        }
    }

    /**
     * Shows a red banner with a white title, message and error icon that hides itself after 2000
     * ms; the "" + prefix turns a null argument into the text null.
     */
    private void sneaker(String title, String message) {

        Sneaker.with(this)
                .setTitle("" + title, R.color.white)
                .setMessage("" + message, R.color.white)
                .setDuration(2000)
                .autoHide(true)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setIcon(R.drawable.ic_error, R.color.white, false)
                .sneak(Color.RED);
    }


    /**
     * Exports at once when write access to external storage is held; otherwise it asks for that
     * access under request code 200, which onRequestPermissionsResult matches.
     */
    void hasStoragePermission() {
        String storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ActivityCompat.checkSelfPermission(ExportTranstionActivity.this, storagePermission) == PackageManager.PERMISSION_GRANTED) {
            getExportingValue();
        } else {
            ActivityCompat.requestPermissions(ExportTranstionActivity.this, new String[]{storagePermission}, 200);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 200:
                // A grant goes back through hasStoragePermission, which now passes and runs the
                // export.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasStoragePermission();
                } else {
                    // On denial the snackbar stays until it is dismissed; RETRY checks again and,
                    // if permission is still missing, asks the system again.
                    final Snackbar snackPermission = Snackbar.make(clParent, getString(R.string.msg_you_didnot_give_permission), Snackbar.LENGTH_INDEFINITE);
                    snackPermission.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hasStoragePermission();
                            snackPermission.dismiss();
                        }
                    });
                    snackPermission.setActionTextColor(Color.RED);
                    snackPermission.show();
                }
                break;
        }
    }

    /**
     * Writes mybudget.xls under Budget/files on external storage, overwriting any earlier file of
     * that name. Any exception, including a non-numeric time, is printed and shown as a red banner.
     */
    void exportAsExcel() {
        File sd = Environment.getExternalStorageDirectory();
        String excelFileName = "mybudget.xls";

        File directory = new File(sd.getAbsolutePath() + "/Budget/files");
        //create directory if not exist
        if (!directory.isDirectory()) {
            // mkdirs also creates any missing parent folders, such as Budget itself.
            directory.mkdirs();
        }
        try {

            //file path
            File file = new File(directory, excelFileName);
            WorkbookSettings wbSettings = new WorkbookSettings();
            wbSettings.setLocale(new Locale("en", "EN"));

            WritableWorkbook workbook;
            workbook = Workbook.createWorkbook(file, wbSettings);
            //Excel sheet name. 0 represents first sheet
            WritableSheet sheet = workbook.createSheet("userList", 0);
            // column and row
            sheet.addCell(new Label(0, 0, "Category"));
            // Row 0 holds the headings in columns 0 to 2, the same order each data row uses.
            sheet.addCell(new Label(1, 0, "Amount"));
            sheet.addCell(new Label(2, 0, "Date"));

            // data rows start below the header row
            for (int i = 0; i < expenseModelList.size(); i++) {
                String category = expenseModelList.get(i).getCategory();
                String amount = expenseModelList.get(i).getAmount();
                String date = Utils.getDate(Long.parseLong(expenseModelList.get(i).getTime()));
                // Record i goes in row i+1 under the header, so three records fill rows 1 to 3.
                // The stored time text is parsed as a long and formatted by Utils.getDate.
                sheet.addCell(new Label(0, i + 1, category));
                sheet.addCell(new Label(1, i + 1, amount));
                sheet.addCell(new Label(2, i + 1, date));
            }

            // Cells reach the file only on write, and close must follow to finish the workbook.
            workbook.write();
            workbook.close();
            Toast.makeText(getApplication(), "Data Exported in a Excel Sheet", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            sneaker("error!", "Export failed");
        }

    }

    /**
     * Writes mybudget.pdf directly under Budget on external storage, not in the Excel file's
     * subfolder, replacing any earlier file: a "Budget : " line, then a three-column table. Only
     * DocumentException and FileNotFoundException are caught here, so other exceptions, such as
     * one from a non-numeric time, pass to the caller.
     */
    void exportAsPDF() {

        try {

            File sd = Environment.getExternalStorageDirectory();
            String filename = "mybudget.pdf";
            Document document = new Document();
            File root = new File(sd.getAbsolutePath() + "/Budget");
            //create directory if not exist
            if (!root.exists()) {
                root.mkdirs();
            }
            //file path
            File pdfFile = new File(root, filename);
            // The writer is tied to the document before open, so everything added after open goes
            // into this file.
            PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
            document.open();
            com.itextpdf.text.Paragraph paragraph = new com.itextpdf.text.Paragraph();
            paragraph.add("Budget : ");
            // A failure while adding the heading is only printed, and the table is still written.
            try {
                document.add(paragraph);
            } catch (DocumentException e) {
                e.printStackTrace();
            }

            // Cells fill the three columns left to right, so the three headings form the first row
            // and each record adds one row.
            PdfPTable table = new PdfPTable(3);
            table.addCell("Category");
            table.addCell("Amount");
            table.addCell("Date");

            for (int i = 0; i < expenseModelList.size(); i++) {
                String category = expenseModelList.get(i).getCategory();
                String amount = expenseModelList.get(i).getAmount();
                String date = Utils.getDate(Long.parseLong(expenseModelList.get(i).getTime()));
                table.addCell(category);
                table.addCell(amount);
                table.addCell(date);
            }

            document.add(table);

            document.addCreationDate();
            // close finishes the PDF and ends the writing to the file opened above.
            document.close();
        } catch (DocumentException | FileNotFoundException e) {
            e.printStackTrace();
            sneaker("error!", "Export failed");
        }
    }
}
