/*
 * Read-only entry with an int id, a lat and lng pair of doubles, and image, name and desc strings.
 * No constructor or setter writes them, so unset numbers read 0 and unset strings read null.
 */
package com.brareto.akarcom.models.offers_model;

public class DataEntity {

    private int id;
    private double lat;
    private double lng;
    private String image;
    private String name;
    private String desc;

    public int getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
