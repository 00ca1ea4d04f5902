/*
 * An ad image; the constructor sets only url, so id keeps its default 0.
 */
package com.brareto.akarcom.models.adv_details;

import java.io.Serializable;

public class ImageModel implements Serializable {

    private int id;
    private String url;

    public ImageModel(String url) {
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
