package com.brareto.akarcom.GPS;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * The device's position from Android's LocationManager: getLocation() returns the last known GPS
 * (else network) fix and asks for a fresh one, which goes to the listener once.
 */
public class GPSTracker implements LocationListener {

    private final Context mContext;
    private final GPSTrakerListner mListener;

    public GPSTracker(Context context, GPSTrakerListner listener) {
        mContext = context;
        mListener = listener;
    }

    /** The last known location, or null without permission or any fix yet. */
    public Location getLocation() {
        mListener.onStartTraker();
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                manager.requestLocationUpdates(provider, 0, 0, this);
                if (location == null) {
                    location = manager.getLastKnownLocation(provider);
                }
            }
        }
        return location;
    }

    @Override
    public void onLocationChanged(Location location) {
        ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        mListener.onTrakerSuccess(location.getLatitude(), location.getLongitude());
    }

    // Below API 29 these three are abstract in LocationListener.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
