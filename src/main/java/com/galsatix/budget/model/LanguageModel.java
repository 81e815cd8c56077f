/*
 * Holder for one language entry, with every value held as text. Code and status can only be set,
 * so readers get just the id and the two names.
 */
package com.galsatix.budget.model;

import java.io.Serializable;

/**
 * One row of the bundled language table. Serializable, so it can travel in an Intent extra.
 */
public class LanguageModel implements Serializable {
    /**
     * Like every field here, it stays null until its setter is called.
     */
    private String languageId;
    private String languageCode;
    private String languageName;
    private String languageNativeName;
    private String languageStatus;

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public String getLanguageNativeName() {
        return languageNativeName;
    }

    public void setLanguageNativeName(String languageNativeName) {
        this.languageNativeName = languageNativeName;
    }

    public void setLanguageStatus(String languageStatus) {
        this.languageStatus = languageStatus;
    }
}
