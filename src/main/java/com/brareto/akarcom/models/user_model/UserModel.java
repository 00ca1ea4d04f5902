/*
 * Read-only wrapper of value and msg strings around one UserData in data, all null until set
 * reflectively.
 */
package com.brareto.akarcom.models.user_model;

public class UserModel {

    private String value;
    private String msg;
    private UserData data;

    public String getValue() {
        return value;
    }

    public String getMsg() {
        return msg;
    }

    public UserData getData() {
        return data;
    }
}
