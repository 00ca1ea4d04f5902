/*
 * Pairs an int id with a String value, both set by the constructor.
 */
package com.brareto.akarcom.models;

public class CollectModel {

    private int id;
    private String value;

    public CollectModel(int id, String value) {
        this.id = id;
        this.value = value;
    }
}
