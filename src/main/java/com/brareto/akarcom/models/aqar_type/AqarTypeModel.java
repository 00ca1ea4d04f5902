/*
 * List reply: value and msg strings plus rows of the same-package aqar_type DataEntity, not the
 * one in models.
 */
package com.brareto.akarcom.models.aqar_type;

import java.util.List;

public class AqarTypeModel {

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
