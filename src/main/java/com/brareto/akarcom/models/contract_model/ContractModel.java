/*
 * Reply with value, msg and an untyped Object in data, which callers must check and cast
 * themselves.
 */
package com.brareto.akarcom.models.contract_model;

public class ContractModel {

    private String value;
    private String msg;
    private Object data;

    public String getValue() {
        return value;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
