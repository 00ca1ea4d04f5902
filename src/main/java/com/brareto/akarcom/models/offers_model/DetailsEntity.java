/*
 * Read-only details record holding name, desc and percent strings, a list of image strings and a
 * float price. Nothing here assigns them, so an unset price reads 0.0 and an unset list reads
 * null.
 */
package com.brareto.akarcom.models.offers_model;

import java.util.List;

public class DetailsEntity {

    private String name;
    private List<String> image;
    private String desc;
    private String percent;
    private float price;

    public String getName() {
        return name;
    }

    public List<String> getImage() {
        return image;
    }

    public String getDesc() {
        return desc;
    }

    public String getPercent() {
        return percent;
    }

    public float getPrice() {
        return price;
    }
}
