/*
 * Read-only wrapper of a value string and a list of rooms_model DataEntity entries, with no msg.
 */
package com.brareto.akarcom.models.rooms_model;

import java.util.List;

public class RoomsModel {

    private String value;
    private List<DataEntity> data;

    public String getValue() {
        return value;
    }

    public List<DataEntity> getData() {
        return data;
    }
}
