/*
 * Read-only pair of value and msg strings, null unless set reflectively.
 */
package com.brareto.akarcom.models.msg_model;

public class StatusModel {

    private String value;
    private String msg;

    public String getValue() {
        return value;
    }

    public String getMsg() {
        return msg;
    }
}
