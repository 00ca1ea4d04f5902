/*
 * An id and a name; toString returns only the name, so an ArrayAdapter listing these shows the
 * names.
 */
package com.brareto.akarcom.models.aqar_type;

public class DataEntity {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
