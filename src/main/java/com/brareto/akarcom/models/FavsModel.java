/*
 * Five fields of a favourite entry, all Strings, including price and date, so callers do any
 * parsing. Nothing in this class sets them.
 */
package com.brareto.akarcom.models;

public class FavsModel {

    private String name;
    private String address;
    private String price;
    private String date;
    private String desc;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPrice() {
        return price;
    }

    public String getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }
}
