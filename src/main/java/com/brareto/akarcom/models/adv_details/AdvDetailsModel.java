/*
 * Reply for an ad's details: value and msg strings, an is_comment int flag, and the same-package
 * adv_details DataEntity in data.
 */
package com.brareto.akarcom.models.adv_details;

public class AdvDetailsModel {

    private String value;
    private String msg;
    private int is_comment;
    private DataEntity data;

    public String getValue() {
        return value;
    }

    public String getMsg() {
        return msg;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public DataEntity getData() {
        return data;
    }
}
