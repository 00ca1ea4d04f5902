/*
 * Read-only wrapper of value and msg strings around one signup_model DataEntity holding an id and
 * a phone.
 */
package com.brareto.akarcom.models.signup_model;

public class SignUpModel {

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
