package com.galsatix.budget.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateFormat;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Text and time helpers. Transaction times are epoch seconds; notification and file times are
 * epoch milliseconds. Months given to getTimeStamp are 0-based, as Calendar and DatePicker give
 * them; months read back from a timestamp are 1-based, as the rows hold them.
 */
public class Utils {

    public static String captaliseFirstLetter(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    public static String getCurrentTimeInSecond() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Day-month-year of a time in seconds, as the date picker shows it: "5-3-2021".
     */
    public static String getDate(long seconds) {
        return new SimpleDateFormat("d-M-yyyy", Locale.ENGLISH).format(new Date(seconds * 1000));
    }

    public static String getCurrentDate() {
        return getDate(System.currentTimeMillis() / 1000);
    }

    public static long getTimeStamp(int day, int month, int year, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return calendar.getTimeInMillis() / 1000;
    }

    public static int getDayFromTimeStamp(long seconds) {
        return calendarOf(seconds).get(Calendar.DAY_OF_MONTH);
    }

    public static int getMonthFromTimeStamp(long seconds) {
        return calendarOf(seconds).get(Calendar.MONTH) + 1;
    }

    public static int getYearFromTimeStamp(long seconds) {
        return calendarOf(seconds).get(Calendar.YEAR);
    }

    private static Calendar calendarOf(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        return calendar;
    }

    /**
     * Date and time of a time in milliseconds given as text, e.g. "05 Mar 2021, 10:30 PM".
     */
    public static CharSequence converterTimestamp(String millis) {
        return DateFormat.format("dd MMM yyyy, hh:mm a", Long.parseLong(millis));
    }

    public static String readableFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int group = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static String removeUnderScore(String text) {
        return text == null ? "" : text.replace("_", " ");
    }
}
