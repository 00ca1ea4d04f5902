/*
 * Wraps one CommentsEntity in data; getCommentsEntities returns that single entity, not a list.
 */
package com.brareto.akarcom.models.comments_model;

import com.brareto.akarcom.models.adv_details.CommentsEntity;

public class CommentModel {

    private String value;
    private CommentsEntity data;

    public String getValue() {
        return value;
    }

    public CommentsEntity getCommentsEntities() {
        return data;
    }
}
