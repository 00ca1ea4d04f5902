/*
 * Read-only holder of eight strings: value, msg, key, data, code, commissions, terms and
 * zawd_policy. Each has a plain getter, and nothing in the class writes any of them. Every field
 * is therefore null unless filled reflectively, and a caller reading one must be ready for null.
 */
package com.brareto.akarcom.models.reset_model;

public class ResetModel {

    private String value;
    private String msg;
    private String key;
    private String data;
    private String code;
    private String commissions;
    private String terms;
    private String zawd_policy;

    public String getValue() {
        return value;
    }

    public String getMsg() {
        return msg;
    }

    public String getKey() {
        return key;
    }

    public String getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getCommissions() {
        return commissions;
    }

    public String getTerms() {
        return terms;
    }

    public String getZawd_policy() {
        return zawd_policy;
    }
}
