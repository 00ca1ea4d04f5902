/*
 * Builds a form at runtime from a category list fetched in init, and posts data back when a button
 * is tapped. sendRequest creates one EditText per returned entry inside mLinear. Each field is
 * hinted with the entry's name and stored in mEdits under that name, while data keeps the returned
 * list. onAdd walks that list, reads each field by name into fieldValues with the entry's id, and then
 * calls postData, which sends fieldValues as JSON through postCats.
 */
package com.brareto.akarcom.activties;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.models.CollectModel;
import com.brareto.akarcom.models.DataEntity;
import com.brareto.akarcom.models.TestModel;
import com.brareto.akarcom.models.reset_model.ResetModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TestActivity extends ParentActivity {
    @BindView(R.id.linear)
    LinearLayout mLinear;
    /**
     * Keyed by entry name. If two entries share a name, the later field replaces the earlier one
     * in the map, though both stay on screen.
     */
    HashMap<String,EditText> mEdits = new HashMap<>();
    @OnClick(R.id.btn)void onAdd(){
        fieldValues.clear();
        // Before the categories arrive, mEdits is empty, so the loop body never runs and data,
        // still null, is never read.
        for (int i=0;i<mEdits.size();i++){
            String text = mEdits.get(data.get(i).getName()).getText().toString();
            fieldValues.add(new CollectModel(data.get(i).getId(), text));
        }

        postData();
    }
    private List<DataEntity> data;
    private List<CollectModel> fieldValues = new ArrayList<>();
    private void postData() {
        // Gson turns fieldValues into a JSON array string before sending. The reply's key is then shown
        // as a toast.
        RetroWeb.getClient().create(ServiceApi.class).postCats(new Gson().toJson(fieldValues),1).enqueue(new Callback<ResetModel>() {
            @Override
            public void onResponse(Call<ResetModel> call, Response<ResetModel> response) {
                if (response.isSuccessful())
                    Toast.makeText(TestActivity.this, response.body().getKey(), Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(TestActivity.this, response.message(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<ResetModel> call, Throwable t) {
                Toast.makeText(TestActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_test;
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
        // Vertical orientation stacks the generated fields one per row.
        mLinear.setOrientation(LinearLayout.VERTICAL);
        sendRequest();
    }
    private void sendRequest() {
        RetroWeb.getClient().create(ServiceApi.class).getCats().enqueue(new Callback<TestModel>() {
            @Override
            public void onResponse(Call<TestModel> call, Response<TestModel> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(TestActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }

                Toast.makeText(TestActivity.this, response.body().getSize()+"", Toast.LENGTH_SHORT).show();


                // getSize sets how many fields are built. Each index also reads from getData, so
                // that list must hold at least getSize entries.
                for (int i=0;i<response.body().getSize();i++){
                    EditText input = new EditText(getApplicationContext());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Margins are padding_med at both sides, padding_small on top and none at the
                    // bottom, so the fields sit a small gap apart.
                    lp.setMargins((int) getResources().getDimension(R.dimen.padding_med),(int) getResources().getDimension(R.dimen.padding_small),(int) getResources().getDimension(R.dimen.padding_med),0);
                    input.setLayoutParams(lp);
                    input.setTextColor(getResources().getColor(R.color.black));
                    input.setPadding((int) getResources().getDimension(R.dimen.padding_med), (int) getResources().getDimension(R.dimen.padding_med), (int) getResources().getDimension(R.dimen.padding_med), (int) getResources().getDimension(R.dimen.padding_med));
                    input.setHint(response.body().getData().get(i).getName());
                    // An entry whose status is "odd", in any case, gets a primary-coloured
                    // background with a white hint. Every other status gets the inverse colours.
                    if (response.body().getData().get(i).getStatus().equalsIgnoreCase("odd")){
                        input.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        input.setHintTextColor(getResources().getColor(R.color.colorWhite));

                    }
                    else {
                        input.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                        input.setHintTextColor(getResources().getColor(R.color.colorPrimary));

                    }
                    mLinear.addView(input);
                    mEdits.put(response.body().getData().get(i).getName(),input);
                    // data is assigned only when at least one field is built. With a size of zero
                    // it keeps its earlier value.
                    data = response.body().getData();
                }

            }

            @Override
            public void onFailure(Call<TestModel> call, Throwable t) {
                // On failure mLinear gets no fields, and the handled exception message is shown.
                Toast.makeText(TestActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
