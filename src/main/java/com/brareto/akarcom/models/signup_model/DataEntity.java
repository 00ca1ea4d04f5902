/*
 * Read-only pair of an int id and a phone string.
 */
package com.brareto.akarcom.models.signup_model;

public class DataEntity {

    private int id;
    private String phone;

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }
}
