/*
 * Loads the contract terms once from init through a callback-style Retrofit call. The lay_progress
 * overlay shows until either callback runs.
 */
package com.brareto.akarcom.activties;

import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.models.terms_contract_model.TermsContModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the e-contract terms (setting_electPolicy) in the app's language.
 */
public class ContractTermsActivity extends ParentActivity {
    @BindView(R.id.iv_name)
    TextView mTitle;
    @BindView(R.id.terms)
    TextView mTerms;
    @BindView(R.id.lay_progress)
    RelativeLayout mLay_prog;

    @OnClick(R.id.iv_img)
    void onBack() {
        onBackPressed();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_contract_terms;
    }

    @Override
    protected void init() {
        // The header title is set before the request, so it shows while the terms load.
        mTitle.setText(R.string.terms);
        sendRequestTerms();
    }

    private void sendRequestTerms() {
        mLay_prog.setVisibility(View.VISIBLE);
        // Asks for the terms in the language stored in GlobalPreferences, or in the device's
        // language when none is stored.
        RetroWeb.getClient().create(ServiceApi.class).contract_terms(mPrefs.getAppLanguage()).enqueue(new Callback<TermsContModel>() {
            @Override
            public void onResponse(Call<TermsContModel> call, Response<TermsContModel> response) {
                // The overlay is hidden before the result is examined, so it never stays up,
                // whatever the outcome.
                mLay_prog.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        // toString() keeps only the text of the parsed HTML, so tags are dropped
                        // and no bold, links or other spans show.
                        mTerms.setText(Html.fromHtml(response.body().getElect_policy()).toString());
                    } else {
                        // Any value other than "1" shows the server's message and leaves the terms
                        // empty.
                        Toast.makeText(ContractTermsActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ContractTermsActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TermsContModel> call, Throwable t) {
                mLay_prog.setVisibility(View.GONE);
                // Unknown-host, socket and interrupted-IO failures show the check-connection
                // message; other failures show the general error.
                Toast.makeText(ContractTermsActivity.this, Util.handleException(getApplicationContext(), t), Toast.LENGTH_SHORT).show();
            }
        });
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
}
