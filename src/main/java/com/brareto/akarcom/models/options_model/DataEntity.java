/*
 * Read-only option entry with int id and isnumber, plus name, status and icon32 strings. No code
 * here writes them, so an unset int reads 0 and an unset string reads null.
 */
package com.brareto.akarcom.models.options_model;

public class DataEntity {

    private int id;
    private String name;
    private String status;
    private int isnumber;
    private String icon32;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public int getIsnumber() {
        return isnumber;
    }

    public String getIcon32() {
        return icon32;
    }
}
