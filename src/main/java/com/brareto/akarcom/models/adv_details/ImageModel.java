package com.brareto.akarcom.models.adv_details;

import java.io.Serializable;

public class ImageModel implements Serializable {

    private String url;

    public ImageModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
