/*
 * Loads the app's "about" text from the server and shows it. init sets the header title, creates
 * the preferences helper and starts the request. While the request runs, the progress layout is
 * shown and the content layout is hidden. Both callbacks swap them back before showing either the
 * text or a toast. The request sends the stored user's id, or 1 when no user is stored.
 */
package com.brareto.akarcom.activties;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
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
import com.brareto.akarcom.models.settings_model.SettingsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutActivity extends ParentActivity {
    @BindView(R.id.lin)
    LinearLayout mLin;
    @BindView(R.id.iv_name)
    TextView mTitle;
    @BindView(R.id.about_txt)
    TextView mAbout;
    @BindView(R.id.lay_progress)
    RelativeLayout mRel;
    private GlobalPreferences mPrefs;
    /**
     * Default id sent when preferences hold no user; a stored user's id replaces it before the
     * request.
     */
    private int user_id=1;

    @OnClick(R.id.iv_img) void onBack(){
        onBackPressed();
    }

    @Override
    protected void init() {
        mTitle.setText(R.string.about_app);
        // Must exist before sendRequestAbout runs, because that method reads the stored user
        // through it.
        mPrefs = new GlobalPreferences(this);
        sendRequestAbout();
    }

    private void sendRequestAbout() {
        if (mPrefs.getUser()!=null){
            user_id = mPrefs.getUser().getId();
        }
        // Progress stays visible and content stays hidden until one of the two callbacks runs.
        mRel.setVisibility(View.VISIBLE);
        mLin.setVisibility(View.GONE);
        ServiceApi mService = RetroWeb.getClient().create(ServiceApi.class);
        Call<SettingsModel> call = mService.about(user_id);
        call.enqueue(new Callback<SettingsModel>() {
            @Override
            public void onResponse(Call<SettingsModel> call, Response<SettingsModel> response) {
                mRel.setVisibility(View.GONE);
                mLin.setVisibility(View.VISIBLE);
                if (response.isSuccessful()){

                    // A value of "1", compared ignoring case, marks success; any other value shows
                    // the server's message instead of the text.
                    if (response.body().getValue().equalsIgnoreCase("1")){
                        // The server sends HTML, which is parsed and then turned into plain text,
                        // so tags are dropped rather than styled.
                        mAbout.setText(Html.fromHtml(response.body().getData().getAbout()).toString());

                    }
                    else {
                        Toast.makeText(AboutActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    // The HTTP call came back with a non-success status, so its status message is
                    // shown.
                    Toast.makeText(AboutActivity.this,response.message(),Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<SettingsModel> call, Throwable throwable) {
                mRel.setVisibility(View.GONE);
                mLin.setVisibility(View.VISIBLE);
                // No response was obtained; Util.handleException turns the throwable into the text
                // shown in the toast.
                Toast.makeText(AboutActivity.this, Util.handleException(getApplicationContext(), throwable), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_about;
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
    protected boolean isEnableBack() {
        return false;
    }
}
