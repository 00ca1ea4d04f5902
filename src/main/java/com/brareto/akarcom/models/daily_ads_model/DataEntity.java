/*
 * One ad in a daily list: id, name, image, address, price, date, coordinates, ads_color and size.
 * It is Serializable, so it can be passed whole in an Intent or Bundle. options and isfav are
 * plain Strings here, unlike the structured options list in adv_details DataEntity, so callers
 * parse or compare them. Nothing in this class sets the fields.
 */
package com.brareto.akarcom.models.daily_ads_model;

import java.io.Serializable;

public class DataEntity implements Serializable {

    private int id;
    private String name;
    private String image;
    private String address;
    private String price;
    private String date;
    private String options;
    private String isfav;
    private double lat;
    private double lng;
    private String ads_color;
    private String size;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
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

    public String getOptions() {
        return options;
    }

    public String getIsfav() {
        return isfav;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getAds_color() {
        return ads_color;
    }

    public String getSize() {
        return size;
    }
}
