package com.galsatix.budget.model;

/**
 * One device account in the chooser list: its type, its name and whether it is the chosen one.
 */
public class Accounts {
    private String type;
    private String value;
    private boolean selected;

    public Accounts(String type, String value, boolean selected) {
        this.type = type;
        this.value = value;
        this.selected = selected;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
