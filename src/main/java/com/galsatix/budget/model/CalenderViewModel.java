package com.galsatix.budget.model;

import java.io.Serializable;

/**
 * One calendar page: a day (displayType "0") or a month ("1") with its month (1-based) and year.
 * Serializable, so it can travel in fragment arguments.
 */
public class CalenderViewModel implements Serializable {
    private String date;
    private String displayType;
    private String monthName;
    private String month;
    private String year;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
