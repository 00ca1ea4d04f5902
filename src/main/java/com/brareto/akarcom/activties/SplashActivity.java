/*
 * Plays a two-stage intro and then routes the user. The building image grows from nothing on both
 * axes over 1000 ms. After that, the logo drops from a 700 px upward offset to a 200 px downward
 * offset over another 1000 ms. When the whole set ends, the status flag stored in mPrefs chooses
 * MainActivity or LoginActivity.
 */
package com.brareto.akarcom.activties;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import butterknife.BindView;

import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.base.ParentActivity;

public class SplashActivity extends ParentActivity {


    @BindView(R.id.logo)
    ImageView mLogo;
    @BindView(R.id.img)
    ImageView mBuildings;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_splash;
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

        Log.e("lang", Util.getLanguage());

        ObjectAnimator scaleXbuilding = ObjectAnimator.ofFloat(mBuildings, "scaleX", 0, 1);
        scaleXbuilding.setDuration(1000);
        // The logo is hidden while the buildings scale and shown only when that stage ends, so it
        // first appears as its drop begins.
        scaleXbuilding.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBuildings.setVisibility(View.VISIBLE);
                mLogo.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mBuildings.setVisibility(View.VISIBLE);
                mLogo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        ObjectAnimator scaleYbuilding = ObjectAnimator.ofFloat(mBuildings, "scaleY", 0, 1);
        scaleYbuilding.setDuration(1000);


        ObjectAnimator moveLogo = ObjectAnimator.ofFloat(mLogo, "translationY", -700, 200);
        moveLogo.setDuration(1000);
        // AccelerateInterpolator makes the logo start slowly and speed up as it falls.
        moveLogo.setInterpolator(new AccelerateInterpolator());


        AnimatorSet animationSet = new AnimatorSet();
        // X and Y scaling run together, and moveLogo starts only after both finish, for about 2000
        // ms in total.
        animationSet.play(scaleXbuilding).with(scaleYbuilding).before(moveLogo);
        animationSet.start();
        // Adding the listener after start still works, because the set only ends about two seconds
        // later.
        animationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A true status opens MainActivity and anything else opens LoginActivity. In both
                // cases finish removes the splash so that Back does not return to it.
                if (mPrefs.getStatus()) {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
