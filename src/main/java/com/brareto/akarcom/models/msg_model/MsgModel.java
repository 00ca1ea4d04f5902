/*
 * Serializable record of one message: three int ids, the text and a date string, all set only
 * through the two constructors. Only s_id and msg have getters. The four-argument constructor
 * takes no r_id, so r_id keeps its default of 0.
 */
package com.brareto.akarcom.models.msg_model;

import java.io.Serializable;

public class MsgModel implements Serializable {

    private int s_id;
    private int r_id;
    private int ads_id;
    private String msg;
    private String date;

    public MsgModel(int s_id, int r_id, int ads_id, String msg, String date) {
        this.s_id = s_id;
        this.r_id = r_id;
        this.ads_id = ads_id;
        this.msg = msg;
        this.date = date;
    }

    public MsgModel(int s_id, int ads_id, String msg, String date) {
        this.s_id = s_id;
        this.ads_id = ads_id;
        this.msg = msg;
        this.date = date;
    }

    public int getS_id() {
        return s_id;
    }

    public String getMsg() {
        return msg;
    }
}
