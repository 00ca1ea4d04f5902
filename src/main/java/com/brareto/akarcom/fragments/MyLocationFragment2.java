/*
 * Shows ads near the device's location as price markers on a map, reloading them as the host's
 * tabs change. The map comes in on its own schedule: onActivityCreated asks the child map fragment
 * for it, and onMapReady stores it in mMap. When the pager marks the fragment visible,
 * setUserVisibleHint takes a location from GPSTracker and looks up the host activity's TabLayout.
 * If the host intent allows it, that method asks for ads for the current tab and adds a listener
 * that asks again on each tab change. sendRequest posts the user id and coordinates, and its reply
 * clears the map and draws one marker per ad through addMyLocationMarkers.
 */
package com.brareto.akarcom.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brareto.akarcom.GPS.GPSTracker;
import com.brareto.akarcom.GPS.GPSTrakerListner;
import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.models.daily_ads_model.DataEntity;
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

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the map's ready callback and as its marker click listener, so a marker click ends in
 * onMarkerClick.
 */
public class MyLocationFragment2 extends Fragment implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener {

    private FragmentActivity activity;
    private double lat , lng;
    private Button mLocation;
    private View view ;

   /**
    * Stays null until onMapReady runs, so any code that draws must first check it.
    */
   private GoogleMap mMap;

   /**
    * Belongs to the host activity's layout, not to this fragment's view, so it is looked up
    * through getActivity().
    */
   private TabLayout tab;
    @Override
    public void onStart() {
        super.onStart();
        activity = getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The pager can call this before the fragment is attached; with no activity there is
        // nothing to look up, so the method returns.
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() == null)
            return;
        else if (isVisibleToUser){
            tab = getActivity().findViewById(R.id.tabLayout);
            Log.e("pos",""+tab.getSelectedTabPosition()+" ");

            Location location = null;
            // The listener only logs. The location used below is the one getLocation returns right
            // away, and it may be null.
            location = new GPSTracker(getActivity(), new GPSTrakerListner() {
                @Override
                public void onTrakerSuccess(Double lat, Double lon) {
                    Log.e("lat",""+lat);
                }

                @Override
                public void onStartTraker() {

                }
            }).getLocation();


            // Requests and the current-location button are enabled only when the host was started
            // with extra "pos" equal to 1 and there is a fix; a missing extra reads as -1 and skips
            // all of it.
            if (getActivity().getIntent().getIntExtra("pos",-1)  == 1 && location != null)
            {
                mLocation.setVisibility(View.VISIBLE);
                // The first load happens only if tab 0 is already selected; on any other tab
                // nothing is fetched until the listener below sees a selection.
                if (tab.getTabAt(0).isSelected())
                {
                    sendRequest(null , location);
                }

                // location is assigned twice, so the anonymous listener cannot capture it; this
                // effectively final copy is what it reads.
                Location finalLocation = location;
                tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                 @Override
                 public void onTabSelected(TabLayout.Tab tabs) {
                    // Tab 0 sends a null type and every other tab sends its position as text, so
                    // selecting tab 2 sends "2".
                    if (tabs.getPosition() == 0)
                    {
                        sendRequest(null, finalLocation);
                    }else {
                        sendRequest(tabs.getPosition()+"", finalLocation);
                    }
                 }

                 @Override
                 public void onTabUnselected(TabLayout.Tab tabs) {

                 }

                 @Override
                 public void onTabReselected(TabLayout.Tab tabs) {

                 }
             });
            }




        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // A view kept from an earlier onCreateView may still sit in its old parent, so it is
       // detached before a new one is inflated.
       if (view != null) {
           ViewGroup parent = (ViewGroup) view.getParent();
           if (parent != null)
               parent.removeView(view);
       }
       try {
           view = inflater.inflate(R.layout.activity_maps2, container, false);
       }catch (Exception e){
       }

       // setUserVisibleHint shows this button, so it has to be found here.
       mLocation = view.findViewById(R.id.curr_location);

       return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The map fragment is a child of this fragment's layout, so the child fragment manager
        // finds it. The map arrives later in onMapReady.
        SupportMapFragment mapFragment = (SupportMapFragment)getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onResume(){
        super.onResume();

    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        tab = getActivity().findViewById(R.id.tabLayout);

    }

    /**
     * adv_type may be null, as it is for tab 0, but finalLocation must not be, because its
     * coordinates are read at once.
     */
    private void sendRequest(String adv_type , Location finalLocation) {
        Log.e("gps",""+finalLocation.getLatitude()+" "+finalLocation.getLongitude());
        // A guest asks as user 1, as MyLocationFragment does.
        GlobalPreferences prefs = new GlobalPreferences(getActivity());
        // The coordinates go as strings built by concatenation, so a latitude of 24.5 is sent as
        // "24.5".
        RetroWeb.getClient().create(ServiceApi.class).myLocation(prefs.getUser() == null ? 1 : prefs.getUser().getId(),
                finalLocation.getLatitude()+"",finalLocation.getLongitude()+"",adv_type).enqueue(new Callback<TodayAdvModel>() {
            @Override
            public void onResponse(Call<TodayAdvModel> call, Response<TodayAdvModel> response) {
                // Nothing to show once the user has left the screen.
                if (getActivity() == null)
                    return;
                if (response.isSuccessful())
                {
                    // A value of "1" means the body carries data; any other value is shown to the
                    // user through the body's msg text.
                    if (response.body().getValue().equalsIgnoreCase("1"))
                    {
                        List<DataEntity> data = response.body().getData();

                        // Old markers are cleared before drawing, so switching tabs does not pile
                        // up results. A reply that comes before the map is not drawn.
                        if (mMap == null)
                            return;
                        mMap.clear();


                        // An empty list still clears the map and then shows the "empty" toast.
                        if (data.size() > 0)
                        {

                            for (DataEntity datas : data)
                            {
                                // Each price becomes the label text of its own marker.
                                addMyLocationMarkers(datas.getLat() , datas.getLng() ,datas.getPrice()+""  , "#fffaaa");
                            }

                        }else{

                            Toast.makeText(getContext(), "empty", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_SHORT).show();

                    }
                }else{
                    // A non-2xx reply shows the HTTP status message.
                    Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();

                }


            }

            @Override
            public void onFailure(Call<TodayAdvModel> call, Throwable t) {
                // The same guard as in onResponse: no toast once the fragment is detached.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), Util.handleException(getActivity() , t), Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void addNormalMarker(double lat, double lng) {
        LatLng ksa = new LatLng(lat,lng);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.placeholder_one));
        markerOptions.position(ksa);
        mMap.addMarker(markerOptions);
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                mMap.clear();
                addMyLocationMarkers(26.39679,50.1404 , "title" , "#ffffff");
                return false;
            }
        });
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(ksa , 4));
    }

    /**
     * Draws one ad as a green bubble that shows its price, tags the marker "image", and moves the
     * camera to it at zoom 4. Called in a loop, it leaves the camera on the last ad. The listeners
     * are set again on every call; the map keeps one of each, so the last one set is the one in
     * use.
     */
    private void addMyLocationMarkers(double lat, double lng, String price, String color) {
        mMap.setOnInfoWindowClickListener(this);
        IconGenerator iconGenerator = new IconGenerator(getContext());

        iconGenerator.setColor(Color.GREEN);
        Bitmap iconBitmap = iconGenerator.makeIcon(price);


        LatLng ksa = new LatLng(lat,lng);

         Marker mrk;
          mrk = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(iconBitmap)).position(ksa).title("ksa"));
          mrk.setTag("image");



          mMap.setOnMarkerClickListener(this);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ksa,4));

    }

    @Override
    public void onInfoWindowClick(Marker marker) {


    }

    /**
     * Installs the custom info window contents, then returns false so the map keeps its default
     * behaviour of centring on the marker and opening its info window.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null here makes the map use its default frame and fill it from
                // getInfoContents.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.window_info, null);

                return view;
            }
        });

        return false;
    }

    @Override
    public void onDestroyView() {
        // Looks up the map by its id in the fragment manager that holds this fragment and removes
        // it before the view is destroyed.
        Fragment fragment = getFragmentManager().findFragmentById(R.id.map);
        if (fragment != null) {
            getFragmentManager().beginTransaction().remove(fragment).commit();
        }
        super.onDestroyView();
    }
}
