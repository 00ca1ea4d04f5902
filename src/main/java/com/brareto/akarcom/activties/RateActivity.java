/*
 * Shows a five-star rating bar and sends the signed-in user's rating to the server each time the
 * user changes it. init sets up the bar, the title and the change listener. sendRequestRate posts
 * the user id and rating through Retrofit. When the reply's value is "1", it writes the server's
 * rate back into the bar and shows a confirmation text; otherwise it toasts the server message,
 * the HTTP status text or the exception text. Both the toolbar back view and the system back
 * button open MainActivity and finish this screen.
 */
package com.brareto.akarcom.activties;

import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.models.rate_app_model.RateAppModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RateActivity extends ParentActivity {
    @BindView(R.id.rate)
    AppCompatRatingBar mRate;
    @BindView(R.id.iv_name)
    TextView mTitle;
    @BindView(R.id.rated)
    TextView mRated;
    /**
     * Assigned in init before the listener is attached, so sendRequestRate always finds it set.
     */
    private GlobalPreferences mPrefs;
    /**
     * Bound to the toolbar back view; it routes to onBackPressed so both back paths behave the
     * same.
     */
    @OnClick(R.id.iv_img)
    void onBack(){
        onBackPressed();
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_rate;
    }

    @Override
    protected void init() {
        mRate.setNumStars(5);
        mTitle.setText(R.string.rate);
        mPrefs = new GlobalPreferences(this);
        // Fires on every rating change, including the server's own setRating below; only the
        // user's changes are sent.
        mRate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (fromUser) sendRequestRate();
            }
        });


    }
    private void sendRequestRate(){
        // Sends the bar's rating as read when the call is made; since the call starts inside the
        // listener, this equals the rating just chosen.
        RetroWeb.getClient().create(ServiceApi.class).rate_app(mPrefs.getUser().getId(),mRate.getRating())
                .enqueue(new Callback<RateAppModel>() {
                    @Override
                    public void onResponse(Call<RateAppModel> call, Response<RateAppModel> response) {
                        if (response.isSuccessful()){
                            // A value of "1" marks success; any other value comes with a message
                            // in msg.
                            if (response.body().getValue().equalsIgnoreCase("1")){
                                float rating =response.body().getRate();
                                // Replaces the user's choice in the bar with the rate the server
                                // returned.
                                mRate.setRating(rating);
                                if (mPrefs.getAppLanguage().equalsIgnoreCase("en")){
                                    mRated.setText(R.string.rated_successfully);
                                }
                                else {
                                    mRated.setText(R.string.rated_successfully);
                                }

                            }else {
                                // The request went through but the server reported a failure, so
                                // its own message is shown.
                                Toast.makeText(RateActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            // Non-success HTTP status; message() gives the status text.
                            Toast.makeText(RateActivity.this,response.message(),Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<RateAppModel> call, Throwable t) {
                        // Network or conversion failure; Util.handleException turns the throwable
                        // into the text shown.
                        Toast.makeText(RateActivity.this, Util.handleException(getApplicationContext(),t),Toast.LENGTH_SHORT).show();

                    }
                });


    }

    @Override
    public void onBackPressed() {
        // Always lands on MainActivity and removes this screen, whatever screen opened it.
        startActivity(new Intent(RateActivity.this, MainActivity.class));
        finish();
    }

    /**
     * All three ParentActivity flags return false here; their effect is decided by the parent
     * class.
     */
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
