/*
 * Read-only wrapper of value and msg strings around one DetailsEntity in data; each field is null
 * until set reflectively.
 */
package com.brareto.akarcom.models.offers_model;

public class OfferDetailsModel {

    private String value;
    private String msg;
    private DetailsEntity data;

    public String getValue() {
        return value;
    }

    public String getMsg() {
        return msg;
    }

    public DetailsEntity getData() {
        return data;
    }
}
