/*
 * The full record of one ad: identity, seller, price, location, media, options and comments. It is
 * Serializable, and so is each nested type it holds (ImageModel, OptionsEntity, CommentsEntity),
 * so the whole record can go into a Bundle or Intent as one object. A nested type that lost
 * Serializable would make that write fail. Nothing in the class sets the fields.
 */
package com.brareto.akarcom.models.adv_details;

import java.io.Serializable;
import java.util.List;

public class DataEntity implements Serializable {

    private int id;
    private String name;
    private String sup_name;
    /**
     * fav is a String, not a boolean, so callers compare its text.
     */
    private String fav;
    private List<ImageModel> images;
    private String phone;
    private float rate;
    private String price;
    private List<OptionsEntity> options;
    /**
     * lat and lng are doubles here, while MapsActivity passes coordinates as Strings.
     */
    private double lat;
    private double lng;
    private String size;
    private int viewer_count;
    private String date;
    private String desc;
    private float precentage;
    private String video_url;
    private List<CommentsEntity> comments;
    private String address;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSup_name() {
        return sup_name;
    }

    public String getFav() {
        return fav;
    }

    public List<ImageModel> getImages() {
        return images;
    }

    public String getPhone() {
        return phone;
    }

    public float getRate() {
        return rate;
    }

    public String getPrice() {
        return price;
    }

    public List<OptionsEntity> getOptions() {
        return options;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getSize() {
        return size;
    }

    public int getViewerCount() {
        return viewer_count;
    }

    public String getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public float getPrecentage() {
        return precentage;
    }

    public String getVideoUrl() {
        return video_url;
    }

    public List<CommentsEntity> getComments() {
        return comments;
    }

    public String getAddress() {
        return address;
    }
}
