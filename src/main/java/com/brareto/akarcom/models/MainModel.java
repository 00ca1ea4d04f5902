/*
 * A tile for MainAdapter's grid: a label and a drawable or mipmap resource id, as
 * MyAccountActivity builds them.
 */
package com.brareto.akarcom.models;

public class MainModel {

    private String name;
    private int res;

    public MainModel(String name, int res) {
        this.name = name;
        this.res = res;
    }

    public String getName() {
        return name;
    }

    public int getRes() {
        return res;
    }
}
