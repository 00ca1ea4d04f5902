/*
 * Shows a text page fetched from the server, with a title and a go button that both depend on the
 * add_adv intent extra. The values 1, 2 and 3 set a terms, market or join-us title, load getTerms
 * as plain text, and make go open CategoryActivity, RecordLocationActivity or JoinUsActivity. Any
 * other value, including the default -1, shows the budget title, loads the zawd policy as HTML
 * reduced to text, and opens AqarBudgetActivity. The go button is hidden when the stored status is
 * false.
 */
package com.brareto.akarcom.activties;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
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
import com.brareto.akarcom.models.reset_model.ResetModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IncreaseBudget extends ParentActivity {
    @BindView(R.id.iv_name)
    TextView mTitle;
    @BindView(R.id.terms)
    TextView mTerms;
    @BindView(R.id.lay_progress)
    RelativeLayout mLay_prog;
    @BindView(R.id.go)
    Button mGo ;
    @OnClick(R.id.iv_img)
    void onBack() {
        onBackPressed();
    }

    /**
     * Only calls the superclass, so the back arrow and the system back key behave the same.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_increase_budget;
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

    @Override
    protected void init() {
        // Example: add_adv=2 gives the market_your_state title and the getTerms request; go then
        // opens RecordLocationActivity.
        if (getIntent().getIntExtra("add_adv" , -1) == 1){
            mTitle.setText(R.string.terms);
            sendRequestTerms(new GlobalPreferences(IncreaseBudget.this).getAppLanguage());
        }else if (getIntent().getIntExtra("add_adv" , -1) == 2){
            mTitle.setText(R.string.market_your_state);
            sendRequestTerms(new GlobalPreferences(IncreaseBudget.this).getAppLanguage());
        }else if (getIntent().getIntExtra("add_adv" , -1) == 3){
            mTitle.setText(R.string.join_us);
            sendRequestTerms(new GlobalPreferences(IncreaseBudget.this).getAppLanguage());
        }else {
            mTitle.setText(R.string.increase_budget);
            sendRequestTermsPolicy(new GlobalPreferences(IncreaseBudget.this).getAppLanguage());
        }

        // Only the button is hidden; the text is still requested and shown.
        if (!mPrefs.getStatus()){
            mGo.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the progress layout until a callback hides it, on success or on failure.
     */
    private void sendRequestTermsPolicy(String appLanguage) {
        mLay_prog.setVisibility(View.VISIBLE);
        RetroWeb.getClient().create(ServiceApi.class).getTerms_zawed(appLanguage).enqueue(new Callback<ResetModel>() {
            @Override
            public void onResponse(Call<ResetModel> call, Response<ResetModel> response) {
                mLay_prog.setVisibility(View.GONE);
                if (response.isSuccessful()){
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        // Html.fromHtml followed by toString keeps the text and drops the markup
                        // and styling.
                        String terms = Html.fromHtml(response.body().getZawd_policy()).toString();
                        mTerms.setText(terms);
                    }else {
                        Toast.makeText(IncreaseBudget.this , response.body().getMsg() , Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // A non-2xx reply toasts the HTTP reason phrase, not the status code.
                    Toast.makeText(IncreaseBudget.this , response.message() , Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResetModel> call, Throwable t) {
                mLay_prog.setVisibility(View.GONE);
                Toast.makeText(IncreaseBudget.this , Util.handleException(getApplicationContext() , t) , Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as the policy request, but the terms string is shown as sent, with no HTML
     * parsing.
     */
    private void sendRequestTerms(String appLanguage) {
        mLay_prog.setVisibility(View.VISIBLE);
        RetroWeb.getClient().create(ServiceApi.class).getTerms(appLanguage).enqueue(new Callback<ResetModel>() {
            @Override
            public void onResponse(Call<ResetModel> call, Response<ResetModel> response) {
                mLay_prog.setVisibility(View.GONE);
                if (response.isSuccessful()){
                    if (response.body().getValue().equalsIgnoreCase("1")) {
                        String terms = response.body().getTerms();
                        mTerms.setText(terms);
                    }else {
                        Toast.makeText(IncreaseBudget.this , response.body().getMsg() , Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(IncreaseBudget.this , response.message() , Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResetModel> call, Throwable t) {
                mLay_prog.setVisibility(View.GONE);
                Toast.makeText(IncreaseBudget.this , Util.handleException(getApplicationContext() , t) , Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Repeats the add_adv branches from init, so the destination matches the heading. This screen
     * stays on the back stack.
     */
    public void go(View view) {
        if (getIntent().getIntExtra("add_adv" , -1) == 1){
            startActivity(new Intent(IncreaseBudget.this , CategoryActivity.class));
        }else if (getIntent().getIntExtra("add_adv" , -1) == 2){
            startActivity(new Intent(IncreaseBudget.this , RecordLocationActivity.class));
        }else if (getIntent().getIntExtra("add_adv" , -1) == 3){
            startActivity(new Intent(IncreaseBudget.this , JoinUsActivity.class));
        }else {
            startActivity(new Intent(IncreaseBudget.this , AqarBudgetActivity.class));

        }
    }
}
