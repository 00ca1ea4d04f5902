/*
 * Provides a property search form. onAttach loads the property types into the type autocomplete.
 * onSearch turns the form into a search request and opens ResultSearchActivity with the results.
 * The image toggle shows or hides the sort options. The types request is held in disposable and
 * cleared in onDestroy.
 */
package com.brareto.akarcom.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.activties.ResultSearchActivity;
import com.brareto.akarcom.base.BaseFragment;
import com.brareto.akarcom.models.daily_ads_model.TodayAdvModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFragment extends BaseFragment {
    @BindView(R.id.frame)
    FrameLayout mFrame;
    @BindView(R.id.iv_name)
    TextView mTitle;
    @BindView(R.id.aqar_type)
    AutoCompleteTextView mType;
    @BindView(R.id.aqar_key)
    EditText mKey;
    @BindView(R.id.aqar_loc)
    EditText mLoc;
    @BindView(R.id.aqar_price)
    EditText mPrice;
    @BindView(R.id.aqar_area)
    EditText mArea;
    @BindView(R.id.img_drop)
    ImageView mImg;
    @BindView(R.id.group)
    LinearLayout mGroup;
    @BindView(R.id.sort_price)
    RadioButton mPrice_radio;
    @BindView(R.id.newest)
    RadioButton mNewest_radio;
    @BindView(R.id.sort_lowest)
    RadioButton mPrice_lowest_radio;
    @BindView(R.id.oldest)
    RadioButton mOldest_radio;
    @BindView(R.id.aqar_id)
    EditText mId;
    @BindView(R.id.search_btn)
    Button mSearch;
    private GlobalPreferences mPrefs;
    /**
     * Stays null until the types load with at least one entry; until then onSearch does nothing.
     */
    List<com.brareto.akarcom.models.aqar_type.DataEntity> data;
    /**
     * Holds the types subscription so that onDestroy can cancel it.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected String SetTitle() {
        return null;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_search;
    }


    @Override
    protected void init(View view) {
        mTitle.setText(R.string.search);
        mPrefs = new GlobalPreferences(getActivity());

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        sendRequestTypes();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
            // The search button's click is wired here rather than through the binding class.
            mSearch.setOnClickListener(view -> onSearch());
    }

    /**
     * Sent as 1 when no user is stored in preferences.
     */
    private int user_id = 1;
    private boolean isExpand = false;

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
    public void onClick(View view) {

    }

    /**
     * Builds the filters from the form; text fields are sent as typed, with empty ones as "".
     */
    void onSearch() {
        if(data!=null) {
            String typ = null;
            // The typed text is compared with each type name, ignoring case; e.g. "villa" matches
            // a type named "Villa" with id 3 and gives "3". If several names match, the last one
            // wins; no match leaves the type null.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getName().equalsIgnoreCase(mType.getText().toString()))
                    typ = data.get(i).getId() + "";
            }
            // Codes: newest is "2" and oldest "1"; price is "2" and lowest price "1". If both
            // buttons of a pair are checked, the later check decides; none checked sends null.
            String time_sort = null;
            if (mNewest_radio.isChecked())
                time_sort = "2";
            if (mOldest_radio.isChecked())
                time_sort = "1";
            String price_sort = null;
            if (mPrice_lowest_radio.isChecked())
                price_sort = "1";
            if (mPrice_radio.isChecked())
                price_sort = "2";
            if (mPrefs.getUser() != null)
                user_id = mPrefs.getUser().getId();

            ServiceApi mService = RetroWeb.getClient().create(ServiceApi.class);
            Call<TodayAdvModel> call = mService.search(mId.getText().toString(), user_id, mLoc.getText().toString(),

                    mPrice.getText().toString(), mArea.getText().toString(), typ, price_sort, time_sort, mKey.getText().toString());
            call.enqueue(new Callback<TodayAdvModel>() {
                @Override
                public void onResponse(Call<TodayAdvModel> call, Response<TodayAdvModel> response) {
                    // Nothing to open or show once the user has left the screen.
                    if (getActivity() == null)
                        return;
                    if (response.isSuccessful()) {
                        if (response.body().getValue().equalsIgnoreCase("1")) {
                            List<com.brareto.akarcom.models.daily_ads_model.DataEntity> data = response.body().getData();

                            Intent intent = new Intent(getActivity(), ResultSearchActivity.class);
                            // The cast requires the list returned by getData to be Serializable,
                            // so it can travel in the intent.
                            intent.putExtra("data", (Serializable) data);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<TodayAdvModel> call, Throwable t) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), Util.handleException(getActivity(), t), Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    private void sendRequestTypes() {
        // Not cancelable, so the screen is blocked until the request ends.
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.please_wait));
        dialog.show();
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // the dialog and views can be touched.
        disposable.add(RetroWeb.getClient2()
                .getAqarTypeRx(new GlobalPreferences(getContext()).getAppLanguage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(__ -> dialog.show())
                .subscribe(responseBody -> {
                        // The dialog is dismissed on success and on error alike.
                        dialog.dismiss();
                        if (getActivity() != null)
                            if (responseBody.getValue().equals("1")) {
                                // A non-"1" value or an empty list leaves data unchanged, so
                                // search stays inactive.
                                if (responseBody.getData().size() > 0) {
                                    data = responseBody.getData();

                                        // A one-element array so that the click listener below can
                                        // flip the dropdown's open state.
                                        boolean [] isPop={false};
                                        setSpinnerCats(data,isPop);

                                }
                            }
                }, throwable -> {
                    dialog.dismiss();
                    Log.e("error22", "" + throwable.getMessage());
                    Toast.makeText(getActivity(), Util.handleException(getActivity(), throwable), Toast.LENGTH_SHORT).show();
                }, () -> {})
        );

    }


    private   void setSpinnerCats(List<com.brareto.akarcom.models.aqar_type.DataEntity> catsList, final boolean[] isPop) {
        ArrayAdapter<com.brareto.akarcom.models.aqar_type.DataEntity> adapter = new ArrayAdapter(getActivity(), R.layout.drop_down_cat, R.id.text_drop, catsList);
        mType.setAdapter(adapter);
        // Each click on the field opens the dropdown if it is closed and closes it otherwise.
        mType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
    public void onDestroy() {
        super.onDestroy();
        // clear(), unlike dispose(), lets a later attach of this instance load the types again.
        disposable.clear();
    }


}
