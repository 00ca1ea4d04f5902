/*
 * Read-only holder of value, msg and rate, all strings here, so an unset rate reads null, not 0.
 */
package com.brareto.akarcom.models.rate_model;

public class RateModel {

    private String value;
    private String msg;
    private String rate;

    public String getValue() {
        return value;
    }

    public String getMsg() {
        return msg;
    }

    public String getRate() {
        return rate;
    }
}
