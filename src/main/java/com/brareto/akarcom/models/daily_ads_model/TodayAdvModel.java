/*
 * List reply holding value, msg and daily_ads_model DataEntity rows in data; nothing here defaults
 * data to an empty list.
 */
package com.brareto.akarcom.models.daily_ads_model;

import java.util.List;

public class TodayAdvModel {

    private String value;
    private String msg;
    private List<DataEntity> data;

    public String getValue() {
        return value;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }
}
