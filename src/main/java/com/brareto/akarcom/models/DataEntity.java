/*
 * A row with id, name and status; nothing in this class sets them, so they default to 0 and null.
 */
package com.brareto.akarcom.models;

public class DataEntity {

    private int id;
    private String name;
    private String status;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
