/*
 * Serializable, read-only user record: an int id plus name, phone, country_code, img, created,
 * bio, lang and device_id strings. No constructor or setter writes them. The tests build one with
 * Gson from JSON such as {"id":2}, and any field left out stays 0 or null.
 */
package com.brareto.akarcom.models.user_model;

import java.io.Serializable;

public class UserData implements Serializable {

    private int id;
    private String name;
    private String phone;
    private String country_code;
    private String img;
    private String created;
    private String bio;
    private String lang;
    private String device_id;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getImg() {
        return img;
    }

    public String getCreated() {
        return created;
    }

    public String getBio() {
        return bio;
    }

    public String getLang() {
        return lang;
    }

    public String getDeviceId() {
        return device_id;
    }
}
