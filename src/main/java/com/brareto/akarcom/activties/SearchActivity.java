/*
 * Runs a search screen. init loads the type list for the current app language, stores it in data
 * and attaches it to the type field's drop-down. onSearch turns the typed type name back into its
 * id and turns the checked radio buttons into sort codes. It then sends those with the text fields
 * and the user id, and on success hands the results to ResultSearchActivity. The drop icon shows
 * or hides the sort group, and back always goes to MyAccountActivity.
 */
package com.brareto.akarcom.activties;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.brareto.akarcom.models.aqar_type.DataEntity;
import com.brareto.akarcom.models.daily_ads_model.TodayAdvModel;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends ParentActivity {
    /**
     * Type list from the last successful type request; it stays null until then, so onSearch does
     * nothing before the list arrives.
     */
    private List<DataEntity>data;


@BindView(R.id.iv_name)
TextView mTitle;

@BindView(R.id.toolbarr)
LinearLayout normal_toolbar;

@BindView(R.id.frame)
FrameLayout mFrame;

@BindView(R.id.aqar_type)
AutoCompleteTextView mType;

@BindView(R.id.aqar_key)
EditText mKey;

@BindView(R.id.aqar_area)
EditText mArea;

@BindView(R.id.aqar_loc)
EditText mLoc;
@BindView(R.id.aqar_price)
EditText mPrice;
@BindView(R.id.aqar_id)
EditText mId;

@BindView(R.id.group)
LinearLayout mGroup;


@BindView(R.id.sort_price)
RadioButton mPrice_radio;

@BindView(R.id.sort_lowest)
RadioButton mPrice_lowest_radio;

@BindView(R.id.newest)
RadioButton mNewest_radio;


@BindView(R.id.oldest)
RadioButton mOldest_radio;
@BindView(R.id.img_drop)
ImageView mImg;

    /**
     * Whether the sort group mGroup is shown; it starts false to match a collapsed layout and is
     * flipped only by onExpand.
     */
    private boolean isExpand = false;
   /**
    * Created in init before the type request, because both requests read the language or user id
    * from it.
    */
   private GlobalPreferences mPrefs;
@OnClick(R.id.search_btn)
void  onSearch()
{
// With no type list loaded, a search click is silently ignored: no request and no message.
if (data!=null) {
    String aqarType_id = null;
    // Case-insensitive match of the typed text against each name; the last match wins, and with no
    // match aqarType_id stays null. For example, typing "villa" matches an entry named "Villa" and
    // sends that entry's id as text.
    for (int i = 0; i < data.size(); i++) {
        if (data.get(i).getName().equalsIgnoreCase(mType.getText().toString())) {
            aqarType_id = data.get(i).getId() + "";
        }
    }

    // later checks take priority over earlier ones
    String date_sort = null;
    String price_sort = null;

    // Date sort code is "2" for newest and "1" for oldest; if neither is checked, null is sent.
    if (mNewest_radio.isChecked())

        date_sort = "2";
    if (mOldest_radio.isChecked())

        date_sort = "1";



    // Price sort code is "1" for sort_lowest and "2" for sort_price, or null if neither is
    // checked.
    if (mPrice_lowest_radio.isChecked())

        price_sort = "1";
    if (mPrice_radio.isChecked())

        price_sort = "2";


    // Arguments are positional, so their order must match ServiceApi.search: id, user id,
    // location, price, area, type id, price sort, date sort, keyword.
    RetroWeb.getClient().create(ServiceApi.class)
            .search(mId.getText().toString(),mPrefs.getUser().getId(), mLoc.getText().toString(), mPrice.getText().toString(), mArea.getText().toString(), aqarType_id, price_sort ,date_sort, mKey.getText().toString())
            .enqueue(new Callback<TodayAdvModel>() {
                @Override
                public void onResponse(Call<TodayAdvModel> call, Response<TodayAdvModel> response) {
                    if (response.isSuccessful()) {
                        // A value of "1" in the body marks success; any other value shows the
                        // server's message instead.
                        if (response.body().getValue().equalsIgnoreCase("1")) {
                            List<com.brareto.akarcom.models.daily_ads_model.DataEntity> data = response.body().getData();

                            Intent intent = new Intent(getApplicationContext(), ResultSearchActivity.class);
                            // The result list goes under the key "data", which
                            // ResultSearchActivity must read with the same key.
                            intent.putExtra("data", (Serializable) data);
                            startActivity(intent);

                        } else {
                            Toast.makeText(SearchActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(SearchActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<TodayAdvModel> call, Throwable t) {

                    Toast.makeText(SearchActivity.this, Util.handleException(getApplicationContext(),t), Toast.LENGTH_SHORT).show();
                }
            });
}

}
@OnClick(R.id.iv_img)
    void onBack()
    {
        onBackPressed();
    }

    /**
     * Back always opens MyAccountActivity and finishes this screen, whichever screen came before
     * it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MyAccountActivity.class));
        finish();
    }

    /**
     * Each click flips isExpand, swapping the arrow icon and showing or removing the sort group
     * (GONE frees its space).
     */
    @OnClick(R.id.img_drop)
    void onExpand() {
        if (!isExpand) {
            isExpand = true;
            mImg.setImageResource(R.mipmap.drop_grey);

            mGroup.setVisibility(View.VISIBLE);
        } else {
            isExpand = false;
            mImg.setImageResource(R.mipmap.drop_grey_right);

            mGroup.setVisibility(View.GONE);
        }
    }
    @Override
    protected void init() {
mTitle.setText(R.string.search);
        normal_toolbar.setVisibility(View.VISIBLE);
        mPrefs = new GlobalPreferences(this);
        // Must come after mPrefs is created, since the request reads the app language from it.
        sendRequestTypes();
    }

    private void sendRequestTypes() {
        RetroWeb.getClient().create(ServiceApi.class).getAqarType(mPrefs.getAppLanguage()).enqueue(new Callback<AqarTypeModel>() {
            @Override
            public void onResponse(Call<AqarTypeModel> call, Response<AqarTypeModel> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(SearchActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                } else if (response.body().getValue().equalsIgnoreCase("1")) {
                    data = response.body().getData();
                    // A one-element array acts as a mutable flag that the anonymous listener can
                    // change, which a captured local boolean cannot.
                    setSpinnerCats(data, new boolean[]{false});
                } else {
                    Toast.makeText(SearchActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AqarTypeModel> call, Throwable t) {
                Toast.makeText(SearchActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setSpinnerCats(List<DataEntity> data, final boolean[] isPop) {


        // ArrayAdapter shows and filters items by each entity's toString, while onSearch matches
        // on getName.
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.drop_down_cat, R.id.text_drop, data);
        mType.setAdapter(adapter);
        mType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the flag starts false, the first click opens the list and the next one
                // closes it. Typing can open or close the list without updating the flag.
                if (!isPop[0]) {
                    mType.showDropDown();
                    isPop[0] = !isPop[0];
                } else {
                    mType.dismissDropDown();
                    isPop[0] = !isPop[0];
                }
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_search;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }
}
