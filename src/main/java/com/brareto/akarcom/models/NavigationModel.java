/*
 * A pair of ints, name and src, fixed by the constructor; name holds an int, not text.
 */
package com.brareto.akarcom.models;

public class NavigationModel {

    private int name;
    private int src;

    public NavigationModel(int name, int src) {
        this.name = name;
        this.src = src;
    }

    public int getName() {
        return name;
    }

    public int getSrc() {
        return src;
    }
}
