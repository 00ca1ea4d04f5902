/*
 * One comment on an ad: author image and name, text and a float rate. It is Serializable because
 * adv_details DataEntity holds a list of these.
 */
package com.brareto.akarcom.models.adv_details;

import java.io.Serializable;

public class CommentsEntity implements Serializable {

    private String image;
    private String name;
    private String comment;
    private float rate;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    public float getRate() {
        return rate;
    }
}
