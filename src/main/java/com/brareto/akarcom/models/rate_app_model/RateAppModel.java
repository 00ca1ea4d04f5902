/*
 * Read-only holder of value and msg strings and a float rate, which reads 0.0 when unset.
 */
package com.brareto.akarcom.models.rate_app_model;

public class RateAppModel {

    private String value;
    private String msg;
    private float rate;

    public String getValue() {
        return value;
    }

    public String getMsg() {
        return msg;
    }

    public float getRate() {
        return rate;
    }
}
