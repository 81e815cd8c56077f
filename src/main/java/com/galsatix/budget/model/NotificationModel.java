/*
 * Holder that Gson fills from JSON by matching field names, with plain getters and setters. Keys
 * missing from the JSON leave the int fields at 0 and the strings at null.
 */
package com.galsatix.budget.model;

/**
 * A stored notification; Gson reads it from the "noti" JSON of a push message. The time is epoch
 * milliseconds as text.
 */
public class NotificationModel {
    /**
     * Id, category, type and status are ints, so a JSON value that is not a number makes Gson
     * fail.
     */
    private int id;
    private String title;
    private String message;
    private int category;
    private int type;
    /**
     * Text, not a number, so any code that sorts or compares times has to parse it first.
     */
    private String time;
    /**
     * May be null when the message has no link.
     */
    private String url;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
