/* Stands in for Google Play services maps' MapsInitializer. The stand-in map needs no setting up, so there is nothing to do. */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    public static void initialize(Context context) {
    }
}
