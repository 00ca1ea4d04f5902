/*
 * Screen where the user picks a property category and an area from two auto-complete fields, then
 * moves on to ComissionActivity. init sets the title and starts two asynchronous requests, one for
 * categories in the app language and one for areas. Each request fills its list and dropdown
 * adapter when the server answers with value "1". onGo checks both fields, maps the typed text
 * back to ids by a case-insensitive name match against the loaded lists, and starts the next
 * screen only when both names matched. Until a request returns, its list is empty, so no name in
 * that field can match.
 */
package com.brareto.akarcom.activties;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.models.aqar_type.AqarTypeModel;
import com.brareto.akarcom.models.area_model.AreaModel;
import com.brareto.akarcom.models.area_model.DataEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryActivity extends ParentActivity {

    @BindView(R.id.atv_choose)
    AutoCompleteTextView mChoose;
    @BindView(R.id.atv_area)
    AutoCompleteTextView mAreas;
    @BindView(R.id.iv_name)
    TextView mTitle;
    private GlobalPreferences mPrefs;
    /**
     * Empty until sendRequestCategories replaces it with the server's list; onGo searches it by
     * name.
     */
    private List<com.brareto.akarcom.models.aqar_type.DataEntity> data = new ArrayList<>();
    /**
     * Empty until sendRequestAreas replaces it with the server's list.
     */
    private List<DataEntity> areas_data = new ArrayList<>();
    /**
     * Set anew on each click; if the typed text matches no entry they stay 0 and the field is
     * marked instead of going on.
     */
    private int cat_id;
    private int area_id;

    @OnClick(R.id.go)
    void onGo() {
        // Util.checkError runs on the area field only if it returned true for the category field.
        if (Util.checkError(mChoose, this) && Util.checkError(mAreas, this)) {
            cat_id = 0;
            area_id = 0;
            // The loop does not stop at the first match, so when two entries share a name
            // (ignoring case) the last one wins: entries "Villa" id 3 and "villa" id 7 with typed
            // text "VILLA" give cat_id 7.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getName().equalsIgnoreCase(mChoose.getText().toString())) {
                    cat_id = data.get(i).getId();
                }
            }
            for (int i=0;i<areas_data.size();i++){
                if (areas_data.get(i).getName().equalsIgnoreCase(mAreas.getText().toString())){
                    area_id = areas_data.get(i).getId();
                }
            }
            // A result of 0 means no match, so an entry whose own id is 0 is also treated as
            // unmatched. The category field takes the error when both fail; with cat_id 4 and
            // area_id 0 only the area field is marked.
            if (cat_id == 0 || area_id == 0) {
                (cat_id == 0 ? mChoose : mAreas).setError(getString(R.string.msg_choose_from_list));
                return;
            }
            Intent intent = new Intent(getApplicationContext(), ComissionActivity.class);
            // The next screen gets addAdv 2 together with both matched ids as int extras.
            intent.putExtra("addAdv", 2);
            intent.putExtra("area_id", area_id);
            intent.putExtra("cat_id", cat_id);
            startActivity(intent);
        }
    }

    @OnClick(R.id.iv_img)
    void onBack() {
        onBackPressed();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_category;
    }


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

    @Override
    protected void init() {
        mTitle.setText(R.string.choose_cat);
        // mPrefs must exist before sendRequestCategories, which reads the app language from it.
        mPrefs = new GlobalPreferences(CategoryActivity.this);
        // Both requests run at the same time, and either may answer first; each touches only its
        // own list and field.
        sendRequestCategories();
        sendRequestAreas();
    }

    private void sendRequestAreas() {
        ServiceApi service = RetroWeb.getClient().create(ServiceApi.class);
        Call<AreaModel> call = service.getAqarArea(0);
        call.enqueue(new Callback<AreaModel>() {
            @Override
            public void onResponse(Call<AreaModel> call, Response<AreaModel> response) {
                if (response.isSuccessful()) {
                    // Only a value of "1" counts as success; any other value shows the server's
                    // msg in a toast and leaves the list as it was.
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        // The list reference is replaced, so later onGo calls match against the
                        // server's entries.
                        areas_data = response.body().getData();
                        // A fresh one-element array gives the click listener its own open/closed
                        // flag that it can change, since a captured local must stay effectively
                        // final.
                        setSpinnerAreas(areas_data, new boolean[]{false});
                    } else {
                        Toast.makeText(CategoryActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CategoryActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AreaModel> call, Throwable t) {
                Toast.makeText(CategoryActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * ArrayAdapter shows each entry's toString() in text_drop, while onGo compares against
     * getName(); the two must give the same text for a picked suggestion to match.
     */
    private void setSpinnerAreas(List<DataEntity> areas_data, boolean[] isPop) {
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.drop_down_cat, R.id.text_drop, areas_data);
        mAreas.setAdapter(adapter);
        mAreas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click on the field toggles the flag: the first click opens the dropdown,
                // the next one closes it.
                if (!isPop[0]) {
                    mAreas.showDropDown();
                    isPop[0] = !isPop[0];
                } else {
                    mAreas.dismissDropDown();
                    isPop[0] = !isPop[0];
                }
            }
        });

    }

    private void sendRequestCategories() {
        ServiceApi service = RetroWeb.getClient().create(ServiceApi.class);
        // Category names are requested in the language stored in preferences, so typed names are
        // matched against names in that language.
        Call<AqarTypeModel> call = service.getAqarType(mPrefs.getAppLanguage());
        call.enqueue(new Callback<AqarTypeModel>() {
            @Override
            public void onResponse(Call<AqarTypeModel> call, Response<AqarTypeModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        data = response.body().getData();
                        setSpinnerData(data, new boolean[]{false});
                    } else {
                        Toast.makeText(CategoryActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CategoryActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AqarTypeModel> call, Throwable t) {
                Toast.makeText(CategoryActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Same as setSpinnerAreas, but for the category field and list.
     */
    private void setSpinnerData(List<com.brareto.akarcom.models.aqar_type.DataEntity> data, boolean[] isPop) {

        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.drop_down_cat, R.id.text_drop, data);
        mChoose.setAdapter(adapter);
        mChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPop[0]) {
                    mChoose.showDropDown();
                    isPop[0] = !isPop[0];
                } else {
                    mChoose.dismissDropDown();
                    isPop[0] = !isPop[0];
                }
            }
        });
    }
}
