/*
 * Shows offers as markers on a Google map that sits in one page of the host activity's tab pager.
 * onCreateView inflates the layout and onActivityCreated asks for the map. onMapReady then stores
 * the map, finds the host's tab layout, reads a device location and observes
 * SalesActivity.tab_idx, so that each tab change fetches offers for that tab. setUserVisibleHint
 * fetches again when the page becomes visible. sendRequestOffers clears the map and hands each
 * returned offer to addNormalMarker. addNormalMarker places the marker, wires its info window to
 * open the offer's product screen, and moves the camera when the first tab is selected.
 */
package com.brareto.akarcom.fragments;

import android.content.Intent;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brareto.akarcom.GPS.GPSTracker;
import com.brareto.akarcom.GPS.GPSTrakerListner;
import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.activties.MyLocationActivity;
import com.brareto.akarcom.activties.SalesActivity;
import com.brareto.akarcom.activties.SalesProductActivity;
import com.brareto.akarcom.models.offers_model.DataEntity;
import com.brareto.akarcom.models.offers_model.OffersTypeModel;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesFragment extends Fragment implements OnMapReadyCallback {
    /**
     * Stays null until onMapReady; setUserVisibleHint checks it so that no request runs before
     * markers can be drawn.
     */
    private GoogleMap mMap;
    @BindView(R.id.curr_location)
    Button mBtn;
    @BindView(R.id.lay_progress)
    RelativeLayout mRel;
    private TabLayout tab;
    private ViewPager mPager;
    /**
     * Static, so one value is shared by every instance and kept when the fragment is created
     * again. Each camera move updates it, and addNormalMarker animates to it, so a refetch keeps
     * the user's zoom level instead of resetting to 7.
     */
    public static float zoom=7.0f;

    @Override
    public void onStart() {
        super.onStart();
        // Cached for the toasts of the offers request, which run in a network callback where
        // getActivity() may already be null.
        activity = getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only refetch when the page becomes visible after the fragment is resumed and its map is
        // ready; earlier calls are left to onMapReady.
        if (isResumed() && mMap != null) {
            if (isVisibleToUser) {
                // Both listener callbacks do nothing beyond logging; the location is read at once
                // through getLocation, and sendRequestOffers uses it only after a null check.
                final GPSTracker gpsTracker = new GPSTracker(getActivity(), new GPSTrakerListner() {
                    @Override
                    public void onStartTraker() {

                    }

                    @Override
                    public void onTrakerSuccess(Double lat, Double lng) {
                        Log.e("lat",lat+"");

                    }
                });
                Location loc = gpsTracker.getLocation();
                // The filter comes from the shared tab_idx value: 0 sends a null type (all
                // offers), and any other index is sent as its decimal text, e.g. 2 becomes "2".
                if (getActivity().getIntent().getIntExtra("pos",-1)==1){
                    MyLocationActivity.tab_idx.observe(this, integer -> {
                        if (SalesActivity.tab_idx.getValue()==0)
                            sendRequestOffers(null,loc);
                        else{
                            sendRequestOffers(SalesActivity.tab_idx.getValue()+"",loc);

                        }
                    });
                }else {
                    // Without the "pos" extra equal to 1, the tab layout's own selected position
                    // is mapped the same way.
                    if (tab.getSelectedTabPosition() == 0)
                        sendRequestOffers(null, loc);
                    else
                        sendRequestOffers(tab.getSelectedTabPosition() + "", loc);
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Replaces this thread's StrictMode policy with one that permits every operation, so disk
        // or network work on the main thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // A view kept from an earlier onCreateView is first removed from its old parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // If inflation throws, the exception is dropped and view keeps its previous value, which
        // bind and return then use.
        try {
            view = inflater.inflate(R.layout.activity_maps2, container, false);
        } catch (Exception e) {

        }
        // Fills mBtn and mRel through SalesFragment_ViewBinding.
        ButterKnife.bind(this,view);
        return view;
    }

    private View view;
    private FragmentActivity activity;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //Show Google map
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        // The map loads in the background and onMapReady is called on this fragment once it is
        // ready.
        mapFragment.getMapAsync(this);
        mBtn.setVisibility(View.GONE);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Keeps the static zoom equal to the user's latest zoom for later camera animations.
        mMap.setOnCameraMoveListener(() -> {
            zoom=mMap.getCameraPosition().zoom;
        });
        // Looked up in the host activity's layout, so the host must contain tabLayout;
        // setUserVisibleHint and addNormalMarker read the selected tab from it.
        tab = getActivity().findViewById(R.id.tabLayout);
        mPager = getActivity().findViewById(R.id.viewpager);
        final GPSTracker gpsTracker = new GPSTracker(getActivity(), new GPSTrakerListner() {
            @Override
            public void onStartTraker() {

            }

            @Override
            public void onTrakerSuccess(Double lat, Double lng) {

            }

        });
        Location loc = gpsTracker.getLocation();
        // With this fragment as lifecycle owner, the observer gets the current value once the
        // fragment is started and then each change. A value of 0 sends no type; any other value
        // sends the tab layout's selected position, not the observed value.
        SalesActivity.tab_idx.observe(this, integer -> {
            if (SalesActivity.tab_idx.getValue()==0)
                sendRequestOffers(null,loc);
            else{
                sendRequestOffers(tab.getSelectedTabPosition()+"",loc);

            }
        });

    }

    /**
     * The request is async: the overlay stays visible until one of the callbacks hides it. A null
     * type asks for all offers, in the app language stored in preferences.
     */
    private void sendRequestOffers(String type, Location loc) {
        mRel.setVisibility(View.VISIBLE);
        ServiceApi mService = RetroWeb.getClient().create(ServiceApi.class);
        Call<OffersTypeModel> call = mService.get_offers(type,new GlobalPreferences(getActivity()).getAppLanguage());
        call.enqueue(new Callback<OffersTypeModel>() {
            @Override
            public void onResponse(Call<OffersTypeModel> call, Response<OffersTypeModel> response) {
                mRel.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // A body value of "1" is taken as success; any other value shows the server's
                    // message.
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        // Clearing first makes a new tab's offers replace the old markers instead
                        // of adding to them.
                        mMap.clear();

                        List<DataEntity> entities = response.body().getData();
                        if (entities.size() > 0) {

                            for (int i = 0; i < entities.size(); i++) {
                                DataEntity entity = entities.get(i);
                                addNormalMarker(i,entity, entity.getLat(),entity.getLng());
                            }
                        } else {
                            // On an empty list the user is told, and the camera moves to the
                            // device location if one was found; no marker is added for it.
                            Toast.makeText(activity, R.string.no_ads, Toast.LENGTH_SHORT).show();
                            if (loc != null)
                                addNormalMarker(0,null,loc.getLatitude(),loc.getLongitude());
                        }
                    } else {
                        Toast.makeText(activity, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Shows the HTTP status, e.g. "404 Not Found".
                    Toast.makeText(activity, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<OffersTypeModel> call, Throwable t) {
                mRel.setVisibility(View.GONE);
                // Util.handleException turns the throwable into the text shown.
                Toast.makeText(activity, Util.handleException(activity, t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * With an entity, adds a placeholder-icon marker tagged with that entity; with null, it only
     * moves the camera. In both cases the camera animates to the point at the stored zoom only on
     * the first tab; with several offers each animation replaces the last, so the final offer ends
     * up centred.
     */
    private void addNormalMarker(int id,DataEntity entity,double lat,double lng) {
        final LatLng newLoc = new LatLng(lat, lng);
        if (entity!=null) {
            MarkerOptions mOptions = new MarkerOptions();
            mOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.placeholder_one));
            mOptions.position(newLoc);
            Marker marker = mMap.addMarker(mOptions);
            marker.setTag(entity);
            // Setting the listener on the map replaces the one from the previous marker. Because
            // it reads the clicked marker's tag, one listener serves every marker.
            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker m) {
                    DataEntity customData = (DataEntity) m.getTag();
                    // Each click installs a new adapter and info-window click listener bound to
                    // the clicked marker's entity. The last click therefore decides what any info
                    // window shows and opens.
                    mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                        // Set once the window has been drawn again with its image, which Picasso
                        // then has in memory and hands over at once, so that it is not drawn again
                        // and again.
                        private boolean redrawn;

                        @Override
                        public View getInfoWindow(Marker m1) {
                            // Returning null keeps the default window frame and fills it from
                            // getInfoContents.
                            return null;
                        }

                        @Override
                        public View getInfoContents(Marker m1) {
                            View views = LayoutInflater.from(getContext()).inflate(R.layout.window_info_sales, null);
                            ImageView image = views.findViewById(R.id.bg);
                            // The image is resized to 300×300 before it goes into the image view.
                            Picasso.with(getActivity()).load(customData.getImage())
                                    .resize(300, 300).into(image, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    // redraw the info window once the image has loaded
                                    if (!redrawn && m1 != null && m1.isInfoWindowShown()) {
                                        redrawn = true;
                                        m1.hideInfoWindow();
                                        m1.showInfoWindow();
                                    }
                                }

                                @Override
                                public void onError() {

                                }
                            });
                            TextView title = views.findViewById(R.id.title);
                            title.setText(customData.getName());
                            TextView name = views.findViewById(R.id.name);
                            name.setText(customData.getDesc());
                            return views;
                        }
                    });
                    mMap.setOnInfoWindowClickListener(clickedMarker -> {
                        Intent intent=new Intent(getContext(),SalesProductActivity.class);
                        intent.putExtra("offer_id",customData.getId());
                        startActivity(intent);
                    });
                    // Returning false lets the map's default behaviour run: it centres on the
                    // marker and opens its info window, which calls the adapter just set.
                    return false;
                }
            });
            if (tab.getSelectedTabPosition() == 0){
                Log.e("offers","not null");
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(newLoc, zoom));
            }
        }else{
            Log.e("offers","null");

            if (tab.getSelectedTabPosition() == 0)
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(newLoc, zoom));
        }



    }

}
