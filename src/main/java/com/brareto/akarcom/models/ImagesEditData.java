/*
 * A Serializable wrapper for one image string, set only by the constructor.
 */
package com.brareto.akarcom.models;

import java.io.Serializable;

public class ImagesEditData implements Serializable {

    private String image;

    public ImagesEditData(String image) {
        this.image = image;
    }
}
