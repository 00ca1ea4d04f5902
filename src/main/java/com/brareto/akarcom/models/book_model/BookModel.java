/*
 * A reply that carries only value and msg strings and no data.
 */
package com.brareto.akarcom.models.book_model;

public class BookModel {

    private String value;
    private String msg;

    public String getValue() {
        return value;
    }

    public String getMsg() {
        return msg;
    }
}
