/*
 * Lets the user edit an existing ad in a dialog. onCreateDialog reads the ad, its images and the
 * ids of removed images from the arguments, fills the fixed fields, and adds one text field per ad
 * option into mLinear, keeping each field in mEdits under its option name. Focusing the location
 * field goes through a GPS check and a permission check before MapsActivity opens, and the map's
 * result sets the address and coordinates. The submit button validates the fields and posts them,
 * together with image parts held in EditAdvActivity.parts, to the edit endpoint. On a success
 * value of 1 it clears those parts, tells the OnBack listener 1 and closes.
 */
package com.brareto.akarcom.dialogs;

import android.Manifest;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.activties.EditAdvActivity;
import com.brareto.akarcom.activties.MapsActivity;
import com.brareto.akarcom.models.CollectModel;
import com.brareto.akarcom.models.ImagesEditData;
import com.brareto.akarcom.models.adv_details.DataEntity;
import com.brareto.akarcom.models.adv_details.OptionsEntity;
import com.brareto.akarcom.models.options_model.OptionsModel;
import com.brareto.akarcom.models.reset_model.ResetModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditDialog extends DialogFragment {
    /**
     * Request code for MapsActivity. onActivityResult accepts a map result only when it arrives
     * under this code together with result code 5.
     */
    private static final int REQUEST_CODE_MAP = 12;
    /**
     * Request code for the location permission prompt. onRequestPermissionsResult reruns
     * prepareMap when a result comes back under it.
     */
    private static final int REQUEST_CODE_LOCATION = 22;

    /**
     * Receives 1 after a successful edit. It is set through onCallBack and must be set before a
     * submit, since the success path calls it directly.
     */
    public OnBack onBack;

    @BindView(R.id.lin)
    LinearLayout mP_layout;
    @BindView(R.id.linear)
    LinearLayout mLinear;
    @BindView(R.id.lay_progress)
    RelativeLayout mRel_prog;
    @BindView(R.id.loc)
    EditText mLoc;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.size)
    EditText mSize;
    @BindView(R.id.desc)
    EditText mDesc;
    @BindView(R.id.video)
    EditText mVideo;
    @BindView(R.id.price)
    EditText mPrice;
    @BindView(R.id.btn)
    Button mBtn;
    @BindView(R.id.etPhone)
    EditText mPhone;
    /**
     * Coordinates from the last map pick. If no location is picked while the dialog is open, they
     * stay null and are passed to edit_ads as null.
     */
    private String mLat;
    private String mLng;
    private GlobalPreferences mPrefs;
    private DataEntity mData;
    private List<ImagesEditData> mImgs;
    /**
     * Replaced in onCreateDialog by the arguments' deleted_imgs_ids list and sent as JSON on
     * submit.
     */
    private List<Integer> img_ids = new ArrayList<>();

    /**
     * Maps each option's name to its EditText. A HashMap keeps no insertion order, so its values
     * come back in hash order rather than layout order.
     */
    private HashMap<String, EditText> mEdits = new HashMap<>();

    /**
     * Pairs of option id and typed text, rebuilt from mEdits on each submit and sent as one JSON
     * string.
     */
    private List<CollectModel> options = new ArrayList<>();

    public void onCallBack(OnBack onBack){
        this.onBack=onBack;
    }

    @OnClick(R.id.btn)
    void onBtn() {
        // && stops at the first fixed field that fails, so the checks after it do not run and the
        // bad_format toast is shown.
        if (Util.checkError(mName, getActivity())&&Util.checkError(mSize,getActivity())&&Util.checkErrorVideo(mVideo,getActivity())
                &&Util.checkError(mPrice,getActivity())&&Util.checkError(mLoc,getActivity())){
            // These option fields come out in HashMap order, not in the order they were added to
            // the layout.
            List<EditText> edits = new ArrayList<>(mEdits.values());
            // marks the first invalid option field; the request is sent either way
            for (int i=0;i<edits.size();i++){
                if (!Util.checkError(edits.get(i),getActivity())){
                    break;
                }
            }
            sendRequest();

        }else {
            Toast.makeText(getActivity(), R.string.bad_format,Toast.LENGTH_SHORT).show();
        }
    }

    private void sendRequest() {
        // Option fields are matched to mData's options by name at each index. Two options with the
        // same name would collide in mEdits and shift this pairing.
        // options is filled afresh on each submit, so a second one after a failure sends each once.
        options.clear();
        // The loop runs mEdits.size() times over mData's options, and the name of the option at
        // index i picks its field. Example: options Rooms and Floor give two entries, each holding
        // that option's id and the text typed in its field.
        for (int i = 0;i<mEdits.size();i++){
            EditText edit = mEdits.get(mData.getOptions().get(i).getName());
            options.add(new CollectModel(mData.getOptions().get(i).getId() , edit.getText().toString()));
        }
        // Stays null when there are no options, so null is passed instead of an empty JSON array.
        String json_options = null;
        if (options.size()>0){
            json_options = new Gson().toJson(options);
        }
        // Shown before the call and dismissed in each callback, unless the activity is already
        // gone.
        ProgressDialog dialog = Util.loadProgress(getActivity());
        dialog.show();
        // Arguments go in this order: user id, ad id, address, lat, lng, name, size, video, price,
        // description, options JSON, image parts, phone, and the removed image ids as JSON.
        RetroWeb.getClient().create(ServiceApi.class).edit_ads(
                mPrefs.getUser().getId(),
                mData.getId(),
                mLoc.getText().toString(),
                mLat,
                mLng,
                mName.getText().toString(),
                mSize.getText().toString(),
                mVideo.getText().toString(),
                mPrice.getText().toString(),
                mDesc.getText().toString(),
                json_options,
                // OkHttp builds no multipart body without a part: with no image added, the ad's
                // id (also in the query) goes as the only part.
                EditAdvActivity.parts.isEmpty() ? Collections.singletonList(MultipartBody.Part.createFormData("ads_id", "" + mData.getId())) : EditAdvActivity.parts,
                mPhone.getText().toString(),
                new Gson().toJson(img_ids)

        ).enqueue(new Callback<ResetModel>() {
            @Override
            public void onResponse(Call<ResetModel> call, Response<ResetModel> response) {
                // A turn of the screen took this form, and the progress with it, off the old screen
                // meanwhile: nothing here is left to update.
                if (getActivity() == null)
                    return;
                dialog.dismiss();
                if (response.isSuccessful()){
                    // A value of 1, compared ignoring case, marks success. Any other value shows
                    // the server's message and keeps the dialog open for another try.
                    if (response.body().getValue().equalsIgnoreCase("1")){
                        // The parts list is static state shared with EditAdvActivity. It is
                        // cleared only on success, so the chosen images are still there for a
                        // retry after a failed edit.
                        EditAdvActivity.parts.clear();
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        // The listener hears 1 before dismiss closes the dialog.
                        onBack.onBack(1);
                        dismiss();
                    }else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // A response outside the 2xx range shows the HTTP status message instead of a
                    // body message.
                    Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<ResetModel> call, Throwable t) {
                if (getActivity() == null)
                    return;
                dialog.dismiss();
                // A network or conversion failure shows the error's message, and the dialog stays
                // open.
                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Order matters here. ButterKnife must bind the fields before setData and the option
        // builder touch them, and mPrefs must exist before a submit reads the user id from it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.my_dialog, null);
        builder.setView(view);
        builder.setCancelable(true);
        ButterKnife.bind(this, view);
        mPrefs = new GlobalPreferences(getActivity());
        // The arguments must carry data, because setData and sendRequestOptions use mData straight
        // away. imgs and deleted_imgs_ids are read from them as well.
        Bundle bundle = getArguments();
        mImgs = (List<ImagesEditData>) bundle.getSerializable("imgs");
        img_ids = bundle.getIntegerArrayList("deleted_imgs_ids");
        mData = (DataEntity) bundle.getSerializable("data");
        setMapAction();
        setData();
        sendRequestOptions(mData);



        return builder.create();
    }

    /**
     * The map opens when the field gains focus, not when it is clicked, so tapping a location
     * field that already has focus opens nothing new.
     */
    private void setMapAction() {
        mLoc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    prepareMap();
                }
            }
        });
    }

    /**
     * There are three outcomes. With GPS off, a prompt appears whose OK opens the location
     * settings. With GPS on but neither fine nor coarse location granted, both permissions are
     * requested. Otherwise the map opens.
     */
    private void prepareMap() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("alert");
            builder.setMessage("برجاء فتح ال GPS لتحديد الموقع");
            builder.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION);
            } else {
                showMap();
            }
        }
    }

    private void showMap() {
        Intent i = new Intent(getActivity(), MapsActivity.class);
        // Started from the fragment, so the result comes back to this dialog's onActivityResult.
        startActivityForResult(i, REQUEST_CODE_MAP);


    }

    private void setData() {

        mName.setText(mData.getName());
        // Joining with an empty string turns size and price into text whatever their type.
        mSize.setText(""+mData.getSize());
        mDesc.setText(mData.getDesc());
        mVideo.setText(mData.getVideoUrl());
        mPrice.setText(""+mData.getPrice());
        mLoc.setText(mData.getAddress());
        mPhone.setText(mData.getPhone());


    }



    /**
     * Adds one EditText to mLinear for each of the ad's options, with medium padding and margins,
     * the option name as hint and the stored value as text. An isNumber of 1 gives a numeric input
     * type and any other value gives plain text. Each field also goes into mEdits under the option
     * name, which sendRequest later uses to pair fields with option ids.
     */
    private void sendRequestOptions(DataEntity data) {
        for (int i=0;i<data.getOptions().size();i++){
            EditText edit = new EditText(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            lp.setMargins(
                    (int) getResources().getDimension(R.dimen.padding_med),
                    (int) getResources().getDimension(R.dimen.padding_med),
                    (int) getResources().getDimension(R.dimen.padding_med),
                    (int) getResources().getDimension(R.dimen.padding_med)
            );
            edit.setLayoutParams(lp);
            edit.setTextColor(getResources().getColor(R.color.black));
            edit.setPadding(
                    (int) getResources().getDimension(R.dimen.padding_med),
                    (int) getResources().getDimension(R.dimen.padding_med),
                    (int) getResources().getDimension(R.dimen.padding_med),
                    (int) getResources().getDimension(R.dimen.padding_med)

            );
            edit.setHint(data.getOptions().get(i).getName());
            edit.setText(data.getOptions().get(i).getValue());
           if (data.getOptions().get(i).getIsNumber()==1){
               edit.setInputType(InputType.TYPE_CLASS_NUMBER);
           }else {
               edit.setInputType(InputType.TYPE_CLASS_TEXT);
           }

            mLinear.addView(edit);
            mEdits.put(data.getOptions().get(i).getName(),edit);
        }

    }

    /**
     * Builds option fields for a category from the server's option list instead of from the ad.
     * The layout, input-type rule and mEdits keying match the ad-based overload, but the fields
     * get only hints and no values.
     */
    private void sendRequestOptions(int catId) {

        // The app language from preferences and the category id select which option list comes
        // back.
        RetroWeb.getClient().create(ServiceApi.class).get_aqar_options(mPrefs.getAppLanguage(),catId).enqueue(new Callback<OptionsModel>() {
            @Override
            public void onResponse(Call<OptionsModel> call, Response<OptionsModel> response) {
                if (response.isSuccessful()){
                    if (response.body().getValue().equalsIgnoreCase("1")){
                        List<com.brareto.akarcom.models.options_model.DataEntity> data = response
                                .body()
                                .getData();
                        for (int i=0;i<data.size();i++){
                            EditText edit = new EditText(getActivity());
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );
                            lp.setMargins(
                                    (int) getResources().getDimension(R.dimen.padding_med),
                                    (int) getResources().getDimension(R.dimen.padding_med),
                                    (int) getResources().getDimension(R.dimen.padding_med),
                                    (int) getResources().getDimension(R.dimen.padding_med)
                            );
                            edit.setLayoutParams(lp);
                            edit.setTextColor(getResources().getColor(R.color.black));
                            edit.setPadding(
                                    (int) getResources().getDimension(R.dimen.padding_med),
                                    (int) getResources().getDimension(R.dimen.padding_med),
                                    (int) getResources().getDimension(R.dimen.padding_med),
                                    (int) getResources().getDimension(R.dimen.padding_med)
                            );
                            edit.setHint(response.body().getData().get(i).getName());

                            // This model spells the flag getIsnumber. As in the ad-based overload,
                            // 1 gives a numeric field.
                            if (data.get(i).getIsnumber()==1){
                                edit.setInputType(InputType.TYPE_CLASS_NUMBER);
                            }else {
                                edit.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                            mLinear.addView(edit);
                            mEdits.put(response.body().getData().get(i).getName(),edit);
                        }




                    }else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_SHORT).show();                }
                }else {
                    Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OptionsModel> call, Throwable t) {
                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array means the prompt was interrupted, so nothing is done.
        if (grantResults.length > 0) {
            switch (requestCode) {
                case REQUEST_CODE_LOCATION: {
                    // Rerunning the check opens the map if either permission is now granted, and
                    // asks again if not.
                    prepareMap();
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 5 from MapsActivity counts. Its intent carries lat, lng and address as
        // strings.
        if (resultCode == 5 && requestCode == REQUEST_CODE_MAP) {
            mLat = data.getStringExtra("lat");
            mLng = data.getStringExtra("lng");
            String address = data.getStringExtra("address");
            mLoc.setText(address);
        }
    }
/**
 * Lets the host learn that an edit finished. It receives 1 on success.
 */
public interface OnBack{
        void onBack(int result);
}
}
