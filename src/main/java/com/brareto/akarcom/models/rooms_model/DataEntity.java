/*
 * Read-only entry of image, name, msg and date strings and an int ads_id. The getter for ads_id is
 * named getAdsId, and an unset ads_id reads 0.
 */
package com.brareto.akarcom.models.rooms_model;

public class DataEntity {

    private String image;
    private String name;
    private String msg;
    private String date;
    private int ads_id;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getMsg() {
        return msg;
    }

    public String getDate() {
        return date;
    }

    public int getAdsId() {
        return ads_id;
    }
}
