/*
 * Read-only wrapper of value and msg strings around one MsgModel in data; no code here fills any
 * field.
 */
package com.brareto.akarcom.models.msg_model;

public class PostMsgModel {

    private String value;
    private String msg;
    private MsgModel data;

    public String getValue() {
        return value;
    }

    public String getMsg() {
        return msg;
    }

    public MsgModel getData() {
        return data;
    }
}
