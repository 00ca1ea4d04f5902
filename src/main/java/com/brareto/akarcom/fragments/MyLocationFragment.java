/*
 * Shows a map in one of two modes. In location mode it takes a GPS fix, requests ads near it and
 * reverse-geocodes the fix into the location button text. In area mode it places area markers, and
 * tapping one loads that area's ads. The tab index, read from the TabLayout or from the observed
 * MyLocationActivity.tab_idx, becomes the category string sent with each request, with null for
 * tab 0. mMap is set only in onMapReady, and every response handler draws on it. mRel is the
 * progress overlay shown while a request runs. Each ad marker carries its DataEntity as tag and
 * its source ("2" near me, "1" area) as title, which decides the act_from extra when
 * PrevAdvActivity is opened.
 */
package com.brareto.akarcom.fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.brareto.akarcom.GPS.GPSTracker;
import com.brareto.akarcom.GPS.GPSTrakerListner;
import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.activties.MyLocationActivity;
import com.brareto.akarcom.activties.PrevAdvActivity;
import com.brareto.akarcom.models.address_model.AddressModel;
import com.brareto.akarcom.models.area_model.AreaModel;
import com.brareto.akarcom.models.area_model.DataEntity;
import com.brareto.akarcom.models.daily_ads_model.TodayAdvModel;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.maps.android.ui.IconGenerator;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyLocationFragment extends Fragment implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnMarkerClickListener{

    private GoogleMap mMap;
    private View view;

    private Marker marker;

    HashMap<LatLng, String> mIds = new HashMap<>();

    private FragmentActivity activity;
    private TabLayout tab;
    private ViewPager mPager;
    private Button mLocation;
    private RelativeLayout mRel;
    private Call<TodayAdvModel> call;
    /**
     * Defaults to 1 and is overwritten with the stored user's id, when one exists, before each ads
     * request.
     */
    private int user_id = 1;
    private ProgressDialog dialog;
    private double lat;
    private double lng;

    public MyLocationFragment() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Kept so response callbacks can build toasts with this activity reference.
        activity = getActivity();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Runs only when the fragment is resumed and shown. Example: intent extra "pos" is 1 and
        // tab 2 is selected, so the location button is hidden and ads are requested with category
        // "2".
        if (this.isResumed() && isVisibleToUser && mMap != null) { // views initialized, map ready and fragment visible for user
            GPSTracker gpsTracker = new GPSTracker(getActivity(), new GPSTrakerListner() {
                @Override
                public void onStartTraker() {

                }

                @Override
                public void onTrakerSuccess(Double lat, Double lng) {

                    Log.e("lat", "" + lat);

                }
            });
            Location location = gpsTracker.getLocation();
            // A missing extra yields -1, which falls into the area-mode branch below.
            int pos = getActivity().getIntent().getIntExtra("pos", -1);
            Log.e("posi", "" + pos);
            if (pos == 1) {
                // Without a fix yet no request is made, as in onResume.
                if (location == null)
                    return;
                if (tab.getSelectedTabPosition() == 0) {
                    mLocation.setVisibility(View.VISIBLE);
                    sendRequestAddress(location.getLatitude(), location.getLongitude());
                    // Tab 0 also reverse-geocodes the fix and passes null as the category; other
                    // tabs send their index as a string.
                    sendRequest(null, location.getLatitude(), location.getLongitude());

                } else {
                    mLocation.setVisibility(View.GONE);
                    sendRequest(tab.getSelectedTabPosition() + "", location.getLatitude(), location.getLongitude());

                }
            } else {
                mLocation.setVisibility(View.GONE);
                if (tab.getSelectedTabPosition() == 0) {
                    sendRequestArea(null);
                } else {
                    Toast.makeText(activity, "" + tab.getSelectedTabPosition(), Toast.LENGTH_SHORT).show();
                    sendRequestArea(tab.getSelectedTabPosition() + "");

                }
            }
        } else { // fragment not resumed, map not ready or not visible for user
            if (getActivity() != null) {
                Log.e("fragment", "not attached");

            }
            if (!isVisibleToUser) {
                Log.e("fragment", "not visible");

            }

        }
    }

    /**
     * Shows the overlay and fetches areas for tabType. A value of "1" replaces all markers with
     * one area marker per entry, passing tabType on so a marker tap asks for ads of the same
     * category. An empty list toasts no_areas, another value toasts the server msg, and an HTTP
     * error toasts the code and message.
     */
    private void sendRequestArea(final String tabType) {
        mRel.setVisibility(View.VISIBLE);
        RetroWeb.getClient().create(ServiceApi.class).getAreas(tabType).enqueue(new Callback<AreaModel>() {
            @Override
            public void onResponse(Call<AreaModel> call, Response<AreaModel> response) {
                mRel.setVisibility(View.GONE);
                if (getActivity() == null)
                    return;
                if (response.isSuccessful()) {
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        // Clearing first keeps markers from an earlier tab from piling up with the
                        // new ones.
                        mMap.clear();
                        List<DataEntity> data = response.body().getData();
                        if (data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                DataEntity dataEntity = data.get(i);
                                addNormalMarker(dataEntity.getLat(), dataEntity.getLng(), dataEntity.getId() + "", tabType);
                            }
                        } else
                            Toast.makeText(activity, R.string.no_areas, Toast.LENGTH_SHORT).show();

                    } else
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(getActivity(), response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(Call<AreaModel> call, Throwable t) {
                // The overlay is hidden on failure as well, so it never stays on screen after a
                // request ends.
                mRel.setVisibility(View.GONE);
                if (getActivity() != null)
                    Toast.makeText(getActivity(), Util.handleException(getActivity(), t), Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Both views come from the host activity's layout, so the host must contain tabLayout and
        // viewpager.
        tab = getActivity().findViewById(R.id.tabLayout);
        mPager = getActivity().findViewById(R.id.viewpager);
        // A view kept from an earlier creation is detached from its old parent before the field is
        // replaced by a new inflation.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }

        try {
            view = inflater.inflate(R.layout.activity_maps2, container, false);
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
        // These lookups need the inflated layout to contain curr_location and lay_progress.
        mLocation = view.findViewById(R.id.curr_location);
        mRel = view.findViewById(R.id.lay_progress);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The map is a child fragment of this layout; getMapAsync later hands it to onMapReady,
        // and until then mMap stays null.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // The observer of an earlier resume goes, so that each tab change asks once.
        MyLocationActivity.tab_idx.removeObservers(this);

        // MyLocationActivity.pos picks the mode here, while setUserVisibleHint reads the intent
        // extra instead.
        if (MyLocationActivity.pos == 1) {
            dialog = new ProgressDialog(getActivity());
            dialog.setTitle(R.string.alert);
            dialog.setMessage(getString(R.string.please_wait_location));

            GPSTracker gpsTracker = new GPSTracker(getActivity(), new GPSTrakerListner() {
                @Override
                public void onStartTraker() {

                }

                @Override
                public void onTrakerSuccess(Double lat, Double lng) {

                }
            });

            // The fix is taken once per resume, and the observer reuses it on every tab change; if
            // it is null, or the map is not ready yet (onMapReady asks again), no request is made.
            Location location = gpsTracker.getLocation();
            // Each new tab_idx value requests ads for that tab (null for tab 0) and then refreshes
            // the address text.
            MyLocationActivity.tab_idx.observe(this, integer -> {
                if (location != null && mMap != null) {
                    if (MyLocationActivity.tab_idx.getValue() == 0) {
                        sendRequest(null, location.getLatitude(), location.getLongitude());
                    } else
                        sendRequest(MyLocationActivity.tab_idx.getValue().toString(), location.getLatitude(),
                                location.getLongitude());

                    sendRequestAddress(location.getLatitude(), location.getLongitude());
                }
            });
        } else
            MyLocationActivity.tab_idx.observe(this, integer -> {
                if (mMap == null)
                    return;
                if (MyLocationActivity.tab_idx.getValue() == 0) {
                    sendRequestArea(null);
                } else {
                    sendRequestArea(integer + "");

                }
            });

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Stores the current zoom on every camera move, so the later moveCamera calls in
        // addMyLocationMarkers keep the user's zoom level.
        mMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                MyLocationActivity.zoom = mMap.getCameraPosition().zoom;
            }
        });
        // Enabling the my-location layer requires location permission, which the cities entry never
        // asks for; the Maps SDK throws a SecurityException otherwise.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            googleMap.setMyLocationEnabled(true);
        // Requests wait for the map: the tab is handed to the observers again now that it is here.
        MyLocationActivity.tab_idx.setValue(MyLocationActivity.tab_idx.getValue());

    }

    /**
     * Reverse-geocodes "lat,lng" (e.g. 24.7 and 46.6 give "24.7,46.6") in the app language. Only
     * the first result's formatted address is used.
     */
    private void sendRequestAddress(final double lat, double lng) {
        RetroWeb.getLocationClint().create(ServiceApi.class)
                .getLocation(lat + "," + lng, new GlobalPreferences(getActivity()).getAppLanguage(), "YOUR_GOOGLE_MAPS_API_KEY")
                .enqueue(new Callback<AddressModel>() {
                    @Override
                    public void onResponse(Call<AddressModel> call, Response<AddressModel> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getResults().size() > 0) {
                                String address = response.body().getResults().get(0).getFormatted_address();
                                // The button is shown only on tab 0, matching setUserVisibleHint,
                                // even though the text is updated on every tab.
                                if (tab.getSelectedTabPosition() == 0)
                                    mLocation.setVisibility(View.VISIBLE);
                                else
                                    mLocation.setVisibility(View.GONE);
                                if (address != null)
                                    mLocation.setText(address);
                                else
                                    mLocation.setText(R.string.no_detected);
                                Log.e("address", "" + address);
                            } else
                                Log.e("address", "0");
                        } else
                            Toast.makeText(activity, response.message(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<AddressModel> call, Throwable t) {
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), Util.handleException(getActivity(), t), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Bails out when the fragment is detached, because getActivity would then be null. On value
     * "1" it clears the map and adds one price marker per ad with source 2. An empty list toasts,
     * then calls addMyLocationMarkers with a null title, which adds no marker and only recentres
     * on the queried point.
     */
    private void sendRequest(final String tabType, final Double lat, final Double lng) {
        if (!isAdded())
            return;
        mRel.setVisibility(View.VISIBLE);
        if (new GlobalPreferences(getActivity()).getUser() != null)
            user_id = new GlobalPreferences(getActivity()).getUser().getId();

            Log.e("pos", "" + tabType);
        // The coordinates travel as strings, e.g. 24.5 becomes "24.5".
        RetroWeb.getClient().create(ServiceApi.class).myLocation(user_id, lat + "", lng + "", tabType).enqueue(new Callback<TodayAdvModel>() {
            @Override
            public void onResponse(Call<TodayAdvModel> call, Response<TodayAdvModel> response) {
                mRel.setVisibility(View.GONE);
                if (getActivity() == null)
                    return;
                if (response.isSuccessful()) {
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        List<com.brareto.akarcom.models.daily_ads_model.DataEntity> data = response.body().getData();
                        mMap.clear();
                        if (data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                    // The price with a trailing space is the bubble text, e.g.
                                    // price 1500 shows "1500 ".
                                    addMyLocationMarkers(data.get(i), data.get(i).getLat(), data.get(i).getLng(),
                                            data.get(i).getPrice() + " ", data.get(i).getAds_color(), 2);
                            }
                        } else {
                            Toast.makeText(getContext(), R.string.sorry_no_locations, Toast.LENGTH_SHORT).show();
                            addMyLocationMarkers(null, lat, lng, null, "#1B5E20", 2);

                        }
                    } else
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<TodayAdvModel> call, Throwable t) {
                mRel.setVisibility(View.GONE);
                if (getActivity() != null)
                    Toast.makeText(getActivity(), Util.handleException(getActivity(), t), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * The area id rides in the marker snippet so the shared click listener can read it back. The
     * listener is reinstalled for each marker, and the last one set wins, so all area markers use
     * the tabType of the latest response. Returning false keeps the map's default tap handling.
     */
    private void addNormalMarker(double lat, double lng, final String areaId, final String tabType) {
        LatLng ny = new LatLng(lat, lng);
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.placeholder_one));
        options.position(ny);
        options.snippet(areaId);
        mMap.addMarker(options);
        // clicking an area marker loads the ads of that area
        mMap.setOnMarkerClickListener(marker -> {
            sendRequestAdsArea(marker.getSnippet(), tabType);

            return false;
        });

        // On tab 0 the camera animates to each marker in turn at zoom 6, so it ends on the last
        // area in the list.
        if (MyLocationActivity.tab_idx.getValue() == 0) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(ny, 6));
        }
    }

    /**
     * Like sendRequest, but it fetches the ads of one area and tags the markers with source 1. An
     * empty list only toasts, leaving the map cleared.
     */
    private void sendRequestAdsArea(final String id, String tabType) {
        mRel.setVisibility(View.VISIBLE);
        if (new GlobalPreferences(getActivity()).getUser() != null)
            user_id = new GlobalPreferences(getActivity()).getUser().getId();

        RetroWeb.getClient().create(ServiceApi.class).get_area_ads(user_id, id, tabType).enqueue(new Callback<TodayAdvModel>() {
            @Override
            public void onResponse(Call<TodayAdvModel> call, Response<TodayAdvModel> response) {
                mRel.setVisibility(View.GONE);
                if (getActivity() == null)
                    return;
                if (response.isSuccessful()) {
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        List<com.brareto.akarcom.models.daily_ads_model.DataEntity> data = response.body().getData();
                        mMap.clear();
                        if (data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                    addMyLocationMarkers(data.get(i), data.get(i).getLat(), data.get(i).getLng(),
                                            data.get(i).getPrice() + " ", data.get(i).getAds_color(), 1);
                            }
                        } else
                            Toast.makeText(getContext(), R.string.sorry_no_areas, Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<TodayAdvModel> call, Throwable t) {
                mRel.setVisibility(View.GONE);
                if (getActivity() != null)
                    Toast.makeText(activity, Util.handleException(getActivity(), t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A null title means no marker: only the click listener and the camera are set. Otherwise
     * IconGenerator draws a bubble filled with adsColor, a hex string such as "#1B5E20", holding
     * the title text. The DataEntity is attached as tag for onMarkerClick. Color.parseColor throws
     * IllegalArgumentException for a colour string it cannot parse.
     */
    private void addMyLocationMarkers(com.brareto.akarcom.models.daily_ads_model.DataEntity dataEntity, double lat, double lng, String title, String adsColor, int pos) {
        if (title != null) {
            Bitmap markerIcon;

            mMap.setOnInfoWindowClickListener(this);

            IconGenerator generator = new IconGenerator(getContext());
            generator.setColor(Color.parseColor(adsColor));
            generator.setTextAppearance(R.style.MyEditTextTheme);
            markerIcon = generator.makeIcon(title);

            LatLng ny = new LatLng(lat, lng);

            // the title carries the source (2 = my location, 1 = area ads)
            mMap.addMarker(new MarkerOptions().
                    icon(BitmapDescriptorFactory.fromBitmap(markerIcon)).position(ny).title(pos + ""))
                    .setTag(dataEntity);
            // This replaces any area-marker listener set by addNormalMarker, since both act on the
            // same map.
            mMap.setOnMarkerClickListener(this);
            // moveCamera runs once per marker, so the camera settles on the last ad at the saved
            // zoom.
            if (MyLocationActivity.tab_idx.getValue() == 0) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ny, MyLocationActivity.zoom));
            }
        } else {
            mMap.setOnMarkerClickListener(this);
            if (MyLocationActivity.tab_idx.getValue() == 0) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), MyLocationActivity.zoom));
            }
        }
    }

    /**
     * Installs an info window adapter bound to this marker's DataEntity. Returning false lets the
     * map show the info window, which then calls getInfoContents.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        //Ad Click
        com.brareto.akarcom.models.daily_ads_model.DataEntity dataEntity =
                (com.brareto.akarcom.models.daily_ads_model.DataEntity) marker.getTag();

        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            // Set once the window has been drawn again with its image, which Picasso then has in
            // memory and hands over at once, so that it is not drawn again and again.
            private boolean redrawn;

            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null keeps the default window frame and uses getInfoContents for its
                // body.
                return null;
            }


            @Override
            public View getInfoContents(Marker marker1) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.window_info, null);
                ImageView bg = view.findViewById(R.id.bg);
                TextView title = view.findViewById(R.id.title);
                TextView price = view.findViewById(R.id.price);
                TextView area = view.findViewById(R.id.area);
                TextView address = view.findViewById(R.id.address);
                title.setText(dataEntity.getName());
                price.setText(dataEntity.getPrice() + " " + getString(R.string.rs));
                area.setText(dataEntity.getSize() + " " + getString(R.string.metre));
                address.setText(dataEntity.getAddress());
                // The image loads off the main thread; the map draws the window once, so it is
                // shown again when the image has arrived.
                Picasso.with(getContext()).load(dataEntity.getImage()).into(bg, new com.squareup.picasso.Callback.EmptyCallback() {
                    @Override
                    public void onSuccess() {
                        if (!redrawn && marker1.isInfoWindowShown()) {
                            redrawn = true;
                            marker1.showInfoWindow();
                        }
                    }
                });
                // The click listener is reinstalled each time contents are built. It opens
                // PrevAdvActivity with the ad id and coordinates, with act_from 6 when the
                // marker's source is "2" and 7 otherwise.
                mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(Marker marker2) {
                        Intent intent = new Intent(getActivity(), PrevAdvActivity.class);
                        intent.putExtra("adv_id", dataEntity.getId());
                        intent.putExtra("lat", dataEntity.getLat());
                        intent.putExtra("lng", dataEntity.getLng());
                        if (marker2.getTitle().equalsIgnoreCase("2"))
                            intent.putExtra("act_from", 6);
                        else
                            intent.putExtra("act_from", 7);

                        startActivity(intent);
                    }
                });
                return view;
            }
        });
        return false;
    }

    @Override
    public void onDestroyView() {
        // Removes the map fragment registered under R.id.map, if the manager finds one, before the
        // view is torn down.
        Fragment xmlFragment = getFragmentManager().findFragmentById(R.id.map);
        if (xmlFragment != null) {
            getFragmentManager().beginTransaction().remove(xmlFragment).commit();

        }
        super.onDestroyView();
    }


    /**
     * Set as the listener in addMyLocationMarkers and replaced once an info window's contents are
     * built; a click handled here does nothing.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {

    }

}
