/* Stands in for Matisse's MimeType: the kinds of media the picker offers. */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    IMAGE("image/*"),
    VIDEO("video/*");

    final String type;

    MimeType(String type) {
        this.type = type;
    }

    /** Images and videos, as with Matisse. */
    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    /** Images only, as with Matisse. */
    public static Set<MimeType> ofImage() {
        return EnumSet.of(IMAGE);
    }
}
