/*
 * Read-only wrapper of value and msg strings around a list of offers_model DataEntity entries;
 * when unset, the list is null rather than empty.
 */
package com.brareto.akarcom.models.offers_model;

import java.util.List;

public class OffersTypeModel {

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
