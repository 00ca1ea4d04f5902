/* Stands in for Google Play services maps' BitmapDescriptor: a marker icon, from a bitmap or a drawable resource. */
package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {

    private final int resourceId;
    private Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** The icon's pixels; the map that draws it gives its resources. */
    public Bitmap toBitmap(Resources resources) {
        if (bitmap == null)
            bitmap = BitmapFactory.decodeResource(resources, resourceId);
        return bitmap;
    }
}
