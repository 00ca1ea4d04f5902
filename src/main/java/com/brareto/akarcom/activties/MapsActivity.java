/*
 * Lets the user pick a spot on a Google map and passes its coordinates and address onward. init
 * requests the map asynchronously. onMapReady then installs the tap handler and, if GPSTracker
 * returns a location, centres the map there and picks it. Each pick resets the marker and the
 * address and starts a reverse-geocode request, and its callback fills in the address. lat, lng
 * and address are the state that pick, that callback and onConfirm share.
 */
package com.brareto.akarcom.activties;

import android.content.Intent;
import android.location.Location;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.akarcom.GPS.GPSTracker;
import com.brareto.akarcom.GPS.GPSTrakerListner;
import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.models.address_model.AddressModel;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The location picker. The map starts at the user's position when one is known; a tap places the
 * pin and its address comes from the reverse geocode. Confirm opens AddAdvActivity in the add-ad
 * flow (act_from 2) and otherwise returns the place with result code 5 (EditDialog, request 12).
 */
public class MapsActivity extends ParentActivity implements OnMapReadyCallback {
    @BindView(R.id.iv_name)
    TextView mTitle;
    @BindView(R.id.address)
    TextView mAddress;
    /**
     * Null until onMapReady, so pick, which dereferences it, runs only from the map tap listener
     * or from onMapReady itself.
     */
    private GoogleMap mMap;
    /**
     * lat stays null until the first pick. address is set only when the geocode reply has a
     * result, so confirming before the reply, or after an empty one, sends a null address.
     */
    private String lat, lng, address;

    @OnClick(R.id.iv_img)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.confirm)
    void onConfirm() {
        // Only lat is tested, because pick always sets lat and lng together.
        if (lat == null) {
            Toast.makeText(this, R.string.msg_pick_location, Toast.LENGTH_SHORT).show();
        } else if (getIntent().getIntExtra("act_from", -1) == 2) {
            // AddAdvActivity reads lat and lng as Strings.
            Intent intent = new Intent(this, AddAdvActivity.class);
            // cat_id and area_id are passed on from this activity's own intent, as -1 when the
            // caller gave none.
            intent.putExtra("cat_id", getIntent().getIntExtra("cat_id", -1));
            intent.putExtra("area_id", getIntent().getIntExtra("area_id", -1));
            intent.putExtra("address", address);
            intent.putExtra("lat", lat);
            intent.putExtra("lng", lng);
            // This branch does not finish, so back from AddAdvActivity returns to the map.
            startActivity(intent);
        } else {
            Intent data = new Intent();
            data.putExtra("lat", lat);
            data.putExtra("lng", lng);
            data.putExtra("address", address);
            setResult(5, data);
            // setResult takes effect when the activity finishes, which happens right after it
            // here.
            finish();
        }
    }

    @Override
    protected void init() {
        mTitle.setText(R.string.label_location);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // A tap anywhere replaces the previous pick.
        mMap.setOnMapClickListener(this::pick);
        // Only the Location that getLocation returns is used, because both listener callbacks do
        // nothing.
        Location location = new GPSTracker(this, new GPSTrakerListner() {
            @Override
            public void onStartTraker() {
            }

            @Override
            public void onTrakerSuccess(Double lat, Double lng) {
            }
        }).getLocation();
        // With no location, the camera stays at the map's default and nothing is picked until a
        // tap.
        if (location != null) {
            LatLng here = new LatLng(location.getLatitude(), location.getLongitude());
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(here, 15));
            pick(here);
        }
    }

    private void pick(LatLng latLng) {
        // clear removes every marker, so at most one pin is shown.
        mMap.clear();
        mMap.addMarker(new MarkerOptions().position(latLng));
        lat = String.valueOf(latLng.latitude);
        lng = String.valueOf(latLng.longitude);
        // Resetting before the request keeps the previous pin's address from being confirmed with
        // the new coordinates.
        address = null;
        mAddress.setText(null);
        // The query is "lat,lng": latitude 24.7 and longitude 46.6 give "24.7,46.6".
        sendRequestAddress(lat + "," + lng);
    }

    private void sendRequestAddress(String latlng) {
        RetroWeb.getLocationClint().create(ServiceApi.class)
                .getLocation(latlng, mPrefs.getAppLanguage(), "YOUR_GOOGLE_MAPS_API_KEY")
                .enqueue(new Callback<AddressModel>() {
                    @Override
                    public void onResponse(Call<AddressModel> call, Response<AddressModel> response) {
                        if (response.isSuccessful()) {
                            // Only the first result is used. An empty list shows no_detected and
                            // leaves address null.
                            if (response.body().getResults().size() > 0) {
                                address = response.body().getResults().get(0).getFormatted_address();
                                mAddress.setText(address);
                            } else {
                                mAddress.setText(R.string.no_detected);
                            }
                        } else {
                            // On an HTTP error, the response message is shown and address stays
                            // null.
                            Toast.makeText(MapsActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AddressModel> call, Throwable t) {
                        // On a network or parse failure, the text that Util.handleException
                        // returns for t is shown.
                        Toast.makeText(MapsActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_maps;
    }

    /**
     * All three flags are false: there is no up arrow (iv_img handles back), the window is not
     * fullscreen and the keyboard mode is the default.
     */
    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }
}
