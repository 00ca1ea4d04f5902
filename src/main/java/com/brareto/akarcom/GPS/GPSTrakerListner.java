/*
 * Callbacks for the start of location tracking and for its latitude and longitude.
 */
package com.brareto.akarcom.GPS;

public interface GPSTrakerListner {
    void onStartTraker();
    void onTrakerSuccess(Double lat, Double lng);
}
