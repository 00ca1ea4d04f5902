/*
 * Shows the commission text from ServiceApi.getComissions in the app's stored language and decides
 * what the continue button does. init hides that button when no user is stored and starts the
 * request, which covers the content with a progress layout until the callback. Continue either
 * opens TransportActivity or, when the launching intent's addAdv extra is 2, enters a location
 * flow. That flow checks the GPS provider, asks for location permission if neither level is held,
 * and opens MapsActivity once both conditions pass.
 */
package com.brareto.akarcom.activties;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.models.reset_model.ResetModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComissionActivity extends ParentActivity {
    @BindView(R.id.first_option)
    TextView mFirst_option;
    @BindView(R.id.second_option)
    TextView mSecond_option;
    @BindView(R.id.clear_points)
    TextView mClear_points;
    @BindView(R.id.lay_progress)
    RelativeLayout mLay_prog;
    @BindView(R.id.lin)
    LinearLayout mLin;
    @BindView(R.id.iv_name)
    TextView mTitle;
    @BindView(R.id.continues)
    Button mContBtn;
    private GlobalPreferences mPrefs;

    /**
     * Request code passed with the location permission request made in prepareMap.
     */
    private final static int REQUEST_CODE_LOCATION = 11;

    @OnClick(R.id.iv_img)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.continues)
    void onContinue() {
        // A missing addAdv extra reads as -1, so only callers that pass exactly 2 reach the map; 1
        // or no extra opens TransportActivity.
        if (getIntent().getIntExtra("addAdv",-1)==2){
            prepareMap();
            }else { startActivity(new Intent(this,TransportActivity.class));}
    }



    /**
     * Runs the GPS and permission checks in that order; MapsActivity opens only when GPS is on and
     * some location permission is held.
     */
    private void prepareMap() {
        LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Only the GPS provider is checked, so a device with only network location counts as off
        // and gets the dialog.
        boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // if GPS is off, offer to open the location settings
        if (!enabled) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("alert");
            alertDialog.setMessage(getResources().getText(R.string.open_gps));
            // OK opens the system location settings; the map is not opened from this dialog.
            alertDialog.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
            alertDialog.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
            alertDialog.create().show();
        } else {

            // Permission is requested only when neither fine nor coarse location is granted;
            // either one alone is enough to open the map.
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                                android.Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION);
            } else {
                showMap();
            }

        }


    }

    /**
     * The map opens once some location permission asked for in prepareMap is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_LOCATION) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    showMap();
                    return;
                }
            }
        }
    }

    private void showMap() {
        Intent intent = new Intent(this, MapsActivity.class);
        // The map receives act_from 2 plus cat_id and area_id copied from this activity's intent,
        // each falling back to -1 when absent.
        intent.putExtra("act_from", 2);
        intent.putExtra("cat_id",getIntent().getIntExtra("cat_id",-1));
        intent.putExtra("area_id",getIntent().getIntExtra("area_id",-1));
        startActivity(intent);
    }

    @Override
    protected void init() {
        mPrefs = new GlobalPreferences(this);
        mTitle.setText(R.string.comission);
        // Without a stored user the continue button is gone, so guests can read the commission but
        // never reach the transport or map screens.
        if (mPrefs.getUser() == null) {
            mContBtn.setVisibility(View.GONE);
        }
        sendRequest();
    }


    private void sendRequest() {
        // Content stays hidden behind the progress layout until the callback; success and failure
        // both restore it.
        mLay_prog.setVisibility(View.VISIBLE);
        mLin.setVisibility(View.GONE);
        RetroWeb.getClient().create(ServiceApi.class).getComissions(mPrefs.getAppLanguage()).enqueue(new Callback<ResetModel>() {
            @Override
            public void onResponse(Call<ResetModel> call, Response<ResetModel> response) {
                mLay_prog.setVisibility(View.GONE);
                mLin.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    // A value of "1", compared without case, means success; only the first
                    // option's text is filled from getCommissions.
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        String comission = response.body().getCommissions();
                        mFirst_option.setText(comission);
                    } else {
                        // Any other value shows the server's own msg text.
                        Toast.makeText(ComissionActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An HTTP error toasts only the status message, without the code.
                    Toast.makeText(ComissionActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResetModel> call, Throwable t) {
                // On a network or parsing failure the content is still revealed, so the screen is
                // never left behind the progress layout.
                mLay_prog.setVisibility(View.GONE);
                mLin.setVisibility(View.VISIBLE);
                Toast.makeText(ComissionActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
            super.onBackPressed();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_comission;
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }
}
