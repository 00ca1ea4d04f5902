/*
 * Read-only wrapper of value and msg strings around one settings_model DataEntity; all three are
 * null when unset.
 */
package com.brareto.akarcom.models.settings_model;

public class SettingsModel {

    private String value;
    private String msg;
    private DataEntity data;

    public String getValue() {
        return value;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }
}
