/*
 * Serializable holder of four strings for a currency, namely id, ISO code, symbol and status, each
 * with a getter and setter.
 */
package com.galsatix.budget.model;

import java.io.Serializable;

public class CurrencyModel implements Serializable {

    /**
     * Each field starts as literal text, not null, so a getter called before its setter returns
     * that text; for example, getCurrencyStatus() returns "status".
     */
    private String currencyId = "currency_id";
    private String currencyIso = "currency_iso";
    private String currencySymbol = "currency_symbol";
    private String currencyStatus = "status";


    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public String getCurrencyIso() {
        return currencyIso;
    }

    public void setCurrencyIso(String currencyIso) {
        this.currencyIso = currencyIso;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getCurrencyStatus() {
        return currencyStatus;
    }

    public void setCurrencyStatus(String currencyStatus) {
        this.currencyStatus = currencyStatus;
    }
}
