/*
 * An area's id, its name and a point held as double lat and lng. toString returns only the name,
 * so list widgets such as ArrayAdapter show that.
 */
package com.brareto.akarcom.models.area_model;

public class DataEntity {

    private int id;
    private String name;
    private double lat;
    private double lng;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public String toString() {
        return name;
    }
}
