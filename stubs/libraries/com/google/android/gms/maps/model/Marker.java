/* Stands in for Google Play services maps' Marker: a marker on the map, with its tag and info window. */
package com.google.android.gms.maps.model;

import java.util.function.BiFunction;

public final class Marker {

    private final LatLng position;
    private final String title;
    private final String snippet;
    /** The owning map's window switch: (marker, show) gives whether a window is shown. */
    private final BiFunction<Marker, Boolean, Boolean> infoWindow;
    private Object tag;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, BiFunction<Marker, Boolean, Boolean> infoWindow) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        this.infoWindow = infoWindow;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /** The window counts as shown only once the map has built it. */
    public void showInfoWindow() {
        infoWindowShown = false;
        infoWindowShown = infoWindow.apply(this, true);
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        infoWindow.apply(this, false);
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
