/*
 * Holds a size and a list of DataEntity rows; nothing here ties size to the list's length.
 */
package com.brareto.akarcom.models;

import java.util.List;

public class TestModel {

    private int size;
    private List<DataEntity> data;

    public int getSize() {
        return size;
    }

    public List<DataEntity> getData() {
        return data;
    }
}
