/*
 * Read-only holder of three strings, value, msg and lang; nothing here assigns them, so each stays
 * null unless set reflectively.
 */
package com.brareto.akarcom.models.lang_model;

public class LangModel {

    private String value;
    private String msg;
    private String lang;

    public String getValue() {
        return value;
    }

    public String getMsg() {
        return msg;
    }

    public String getLang() {
        return lang;
    }
}
