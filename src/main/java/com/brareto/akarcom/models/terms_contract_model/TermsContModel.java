/*
 * Read-only holder of three strings, value, msg and elect_policy; nothing in the class assigns
 * them, so unset fields read null.
 */
package com.brareto.akarcom.models.terms_contract_model;

public class TermsContModel {

    private String value;
    private String msg;
    private String elect_policy;

    public String getValue() {
        return value;
    }

    public String getMsg() {
        return msg;
    }

    public String getElect_policy() {
        return elect_policy;
    }
}
