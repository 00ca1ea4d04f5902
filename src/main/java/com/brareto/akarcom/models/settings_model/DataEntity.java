/*
 * Read-only holder of one string, about, null until set reflectively.
 */
package com.brareto.akarcom.models.settings_model;

public class DataEntity {

    private String about;

    public String getAbout() {
        return about;
    }
}
