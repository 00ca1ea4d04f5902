/*
 * Share screen: each of the three icons passes the app's store listing link to its matching Util
 * share helper, and the back icon or back key always opens MainActivity and finishes this screen.
 */
package com.brareto.akarcom.activties;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.base.ParentActivity;

public class ShareAppActivity extends ParentActivity {
@BindView(R.id.iv_name)
TextView mTitle;
@BindView(R.id.face)
ImageView mFace;
@BindView(R.id.twitter)
ImageView mTwitter;
@BindView(R.id.whatsapp)
ImageView mWhats;
@OnClick(R.id.face)
    void onFace(){
    // The same store link is passed to all three share helpers.
    Util.share_face(this,"https://play.google.com/store/apps/details?id=com.brareto.akarcom");
}
@OnClick(R.id.twitter)
        void onTwitter(){
    Util.share_app_twitter(this,"https://play.google.com/store/apps/details?id=com.brareto.akarcom");
}
@OnClick(R.id.whatsapp)
        void onWhats(){
    Util.share_app_whats(this,"https://play.google.com/store/apps/details?id=com.brareto.akarcom");

}
@OnClick(R.id.iv_img)
    void onBack()
{
    onBackPressed();
}
    @Override
    protected void init() {
   mTitle.setText(R.string.share);
    }

    @Override
    public void onBackPressed() {
        // Always opens MainActivity and finishes this screen, whichever screen came before it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_share_app;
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
