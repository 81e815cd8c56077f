/*
 * Holds app-wide constants used as keys and codes. These are preference and extra keys, file and
 * folder names, transaction type ids, and int request and result codes. All are static final, so
 * they have no state.
 */
package com.galsatix.budget.utils;

public class Const {
    public static final int SYSTEM = 0;
    public static final String APP_FOLDER = "Budget";
    /**
     * This is the same symbol that AlarmReceiver writes straight into its notification text.
     */
    public static final String RUPEE = "₹";
    /**
     * The database file name is fixed here, so renaming it points the app at a new, empty database
     * file.
     */
    public static final String TRANCTION_DB_NAME = "tranction_db.db";
    public static final int EXPENSE_ID = 0;
    /**
     * Transaction rows store their type as text, and AlarmReceiver compares it with "0" to count
     * expenses.
     */
    public static final int INCOME_ID = 1;
    public static final String BUDGET = "BUDGET";
    public static final String EXPENSE = "EXPENSE";
    public static final String SHOW_HELP = "SHOW_HELP";
    public static final String FIRST_RUN_INTRO = "FIRST_RUN_INTRO";
    public static final String DISPLAY_TYPE = "DISPLAY_TYPE";
    public static final String CATEGORY_DATA = "CATEGORY_DATA";
    public static final String ACCOUNT_SETUP = "ACCOUNT_SETUP";
    public static final String EXPENSE_DATA = "EXPENSE_DATA";
    public static final String DEFAULT_CURRENCY = "33";
    public static final String SELECTED_CURRENCY = "SELECTED_CURRENCY";
    public static final String DEFAULT_LANGUAGE = "40";
    public static final String SELECTED_LANGUAGE = "SELECTED_LANGUAGE";
    public static final String ALARM_NOTI = "ALARM_NOTI";
    public static final String BACKUP_UNZIP = "BudgetBackup";
    /**
     * The zip name is BACKUP_UNZIP with ".zip" added, and the two must change together.
     */
    public static final String BACKUP_ZIP = "BudgetBackup.zip";
    public static final String FORM_DATA = "FORM_DATA";
    public static final String SHORTCUT_CREATED = "SHORTCUT_CREATED";
    public static final String FCM_TOKEN = "FCM_TOKEN";
    public static final String BACKUP_EMAIL = "BACKUP_EMAIL";

    public static final String USER_ID = "USER_ID";
    public static final String USER_EMAIL = "USER_EMAIL";
    /**
     * The 300s go to category choice and the 200s to transactions, so codes from the two groups
     * never collide.
     */
    public static final int CHOOSE_CATEGORY = 300;
    public static final int CATEGORY_SELECTED = 301;
    public static final String LIST_SORT = "LIST_SORT";
    public static final int TRANCTION_ADD_CODE = 200;
    public static final int TRANCTION_ADDED = 201;
    public static final int TRANCTION_UPDATED = 202;
}
