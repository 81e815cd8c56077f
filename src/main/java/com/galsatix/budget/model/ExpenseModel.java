/*
 * Plain holder for a row with getters and setters and no checks. AddExpenseActivity sets all
 * eleven fields before calling insertTranction, and it derives day, month and year from the same
 * timestamp it stores in time.
 */
package com.galsatix.budget.model;

import java.io.Serializable;

/**
 * One transaction row, as TranctionDBHelper stores it: every field is text, the time in epoch
 * seconds, the month 1-based; type "0" is an expense and "1" an income. Serializable, so it can
 * travel in an Intent extra.
 */
public class ExpenseModel implements Serializable {
    /**
     * Set to "0" for a new row before insert.
     */
    private String id;
    /**
     * Kept as the text the user typed, not as a number.
     */
    private String amount;
    private String type;
    private String time;
    /**
     * Day, month and year copy parts of time, so they must be changed together with it.
     */
    private String day;
    private String month;
    private String year;
    private String category;
    private String icon_name;
    /**
     * Never empty for a new row, because an empty entry is stored as "N/A".
     */
    private String description;
    /**
     * New rows get "1".
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIcon_name() {
        return icon_name;
    }

    public void setIcon_name(String icon_name) {
        this.icon_name = icon_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
