/*
 * Read-only holder of value, msg and iban_num strings and an int account_num. An unset account_num
 * reads 0, and the getters use camel-case names, unlike the fields.
 */
package com.brareto.akarcom.models.transfer_model;

public class TransferModel {

    private String value;
    private String msg;
    private int account_num;
    private String iban_num;

    public String getValue() {
        return value;
    }

    public String getMsg() {
        return msg;
    }

    public int getAccountNum() {
        return account_num;
    }

    public String getIbanNum() {
        return iban_num;
    }
}
