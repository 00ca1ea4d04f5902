/*
 * Collects a contract form for an ad, gathers three images and submits them with the form text in
 * one Retrofit call. The three image slots are slot 1 (views img and img_photo), slot 2 (the
 * trans_pic views) and slot 3 (the salary views). init fills the four drop-down fields with fixed
 * string-resource choices and reads the price, percentage and ad id from the launching Intent.
 * Each slot follows the same path. A choice dialog leads to a camera or gallery method, which asks
 * for a permission first if needed. It then starts an activity whose result onActivityResult
 * decodes, scales, shows and stores as a Base64 string. Those three strings are the shared state
 * that onConfirm checks before sendRequestContract runs, and distinct request codes keep the slots
 * apart in both result callbacks.
 */
package com.brareto.akarcom.activties;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.akarcom.Network.RetroWeb;
import com.brareto.akarcom.Network.ServiceApi;
import com.brareto.akarcom.R;
import com.brareto.akarcom.Utils.GlobalPreferences;
import com.brareto.akarcom.Utils.Util;
import com.brareto.akarcom.base.ParentActivity;
import com.brareto.akarcom.dialogs.ProfileDialogFragment;
import com.brareto.akarcom.models.contract_model.ContractModel;
import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own focus and click listener, so focusing or tapping the trans_pic or sal
 * text field opens the slot 2 or slot 3 image chooser.
 */
public class EcontractActivity extends ParentActivity implements View.OnFocusChangeListener, View.OnClickListener {
    @BindView(R.id.img)
    ImageView mImg_id;
    @BindView(R.id.img_photo)
    ImageView mImg1;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.person_id)
    EditText mId;
    @BindView(R.id.rent_mount)
    EditText mPrice;
    @BindView(R.id.precent)
    EditText mPrecentage;
    @BindView(R.id.members_num)
    EditText mNum_members;
    @BindView(R.id.class_of_reside)
    AutoCompleteTextView mClass;
    @BindView(R.id.contract_duration)
    AutoCompleteTextView mDuration;
    @BindView(R.id.pay_type)
    AutoCompleteTextView mType;
    @BindView(R.id.contract_type)
    AutoCompleteTextView mContract_type;
    @BindView(R.id.trans_pic_layout)
    LinearLayout mTrans_layout;
    @BindView(R.id.sal_layout)
    LinearLayout mSal_layout;
    @BindView(R.id.sal)
    EditText mSal;
    @BindView(R.id.trans_pic)
    EditText mTrans;
    @BindView(R.id.job)
    EditText mJob;
    @BindView(R.id.email)
    EditText mEmail;
    @BindView(R.id.trans_pic2)
    ImageView mTrans_img;
    @BindView(R.id.img_salary)
    ImageView mSalery_img;

    /**
     * Choice lists for the four drop-down fields. init fills each in a fixed order, and the chosen
     * text itself, not an index, is what sendRequestContract sends.
     */
    ArrayList<String> mClasses_list=new ArrayList<>();
    ArrayList<String> mPayType_list=new ArrayList<>();
    ArrayList<String> mContractType_list=new ArrayList<>();
    ArrayList<String> mDurationType_list=new ArrayList<>();

    @BindView(R.id.checkbox)
    AppCompatCheckBox mCheck;
    @BindView(R.id.salary)
    EditText mSallary_txt;
    @BindView(R.id.iv_name)
    TextView mTitle;
    @BindView(R.id.term)
    TextView mTerm;
    private GlobalPreferences mPrefs;
    /**
     * Ad id from the "adv_id" extra. It stays -1 when the launching Intent lacks that extra, and
     * the -1 is then sent as is.
     */
    private int ad_id;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_econtract;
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

    @OnClick(R.id.term)
    void onTerms() {
        startActivity(new Intent(this,ContractTermsActivity.class));
    }

    /**
     * Tapping the shown slot 2 image reopens its chooser, so a chosen image can be replaced.
     */
    @OnClick(R.id.trans_pic2)
    void onTrans_img() {
        setCheckPhoto();
    }

    @OnClick(R.id.img_photo)
    void onImg() {
        setPhoto();
    }

    @OnClick(R.id.img_salary)
    void onSalery() {
        setImageSalary();
    }

    /**
     * Both the placeholder img_photo and the shown img open the same slot 1 chooser, so a picked
     * image can be swapped.
     */
    @OnClick(R.id.img)
    void onImg_id() {
        setPhoto();
    }

    @OnClick(R.id.confirm_btn)
    void onConfirm() {
        // Checks run in a fixed order: the terms box first, then the text fields, then the three
        // images.
        if (mCheck.isChecked()) {
            // The && chain stops at the first check that returns false, so later fields are not
            // checked in that pass.
            if (Util.checkError(mName,this)&&Util.checkError(mId,this)&&Util.checkError(mPrice,this)
                    &&Util.checkError(mPrecentage,this)&&Util.checkError(mNum_members,this)&&Util.checkError(mClass,this)
                    &&Util.checkError(mDuration,this)&&Util.checkError(mType,this)&&Util.checkError(mContract_type,this)
                    &&Util.checkError(mSallary_txt,this)&&Util.checkError(mJob,this)
                    &&Util.checkEmail(mEmail,this) ) {
                // The Base64 strings are set only in onActivityResult, so each stays null until
                // its slot has an image processed.
                if (encodedBase64!=null&&encoded2Base64!=null&&encoded3Base64!=null) {
                    sendRequestContract();
                }else {
                    // Only the first missing image in slot order 1, 2, 3 is reported. For example,
                    // with slots 1 and 3 empty the user sees attach_id, and after filling slot 1
                    // sees sallery_img.
                    if (encodedBase64==null) {
                        Toast.makeText(this, R.string.attach_id, Toast.LENGTH_SHORT).show();
                    }else if (encoded2Base64==null) {
                        Toast.makeText(this, R.string.transfer_img, Toast.LENGTH_SHORT).show();
                    }else if (encoded3Base64==null) {
                        Toast.makeText(this, R.string.sallery_img, Toast.LENGTH_SHORT).show();

                    }
                }
            }
        } else {
            Toast.makeText(this, R.string.terms_agree, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void init() {
        // Created before anything else because sendRequestContract reads the user id from these
        // preferences.
        mPrefs = new GlobalPreferences(this);
        mTitle.setText(R.string.e_contract);
        // terms_presss holds HTML, which is rendered into the tappable term label.
        mTerm.setText(Html.fromHtml(getString(R.string.terms_presss)));
        // The listeners on trans_pic and sal both lead to onFocusChange and onClick below. Those
        // methods treat any view other than trans_pic as sal.
        mTrans.setOnFocusChangeListener(this);
        mTrans.setOnClickListener(this);
        mSal.setOnFocusChangeListener(this);
        mSal.setOnClickListener(this);
        mClasses_list.add(getResources().getString(R.string.singles));
        mClasses_list.add(getResources().getString(R.string.families));
        // Each drop-down gets its own one-element array, so its click lambda can flip an
        // open/closed flag; a captured local variable could not be reassigned.
        setSpinnerClassReside(mClasses_list,new boolean[]{false});

        mDurationType_list.add(getResources().getString(R.string.monthely));
        mDurationType_list.add(getResources().getString(R.string.annual));
        mDurationType_list.add(getResources().getString(R.string.daily));
        setSpinnerDuration(mDurationType_list,new boolean[]{false});

        mContractType_list.add(getResources().getString(R.string.residential));
        mContractType_list.add(getResources().getString(R.string.commertial));
        mContractType_list.add(getResources().getString(R.string.media));
        setSpinnerContract(mContractType_list,new boolean[]{false});

        mPayType_list.add(getResources().getString(R.string.every_month));
        mPayType_list.add(getResources().getString(R.string.every_6months));
        mPayType_list.add(getResources().getString(R.string.every_year));
        setSpinnerPayment(mPayType_list,new boolean[]{false});

        // The price is shown as passed in. sendRequestContract later sends only the text before
        // its first space.
        mPrice.setText(getIntent().getStringExtra("price"));
        // Concatenation turns the float into text: 12.5f shows "12.5", and a missing extra shows
        // "0.0".
        mPrecentage.setText(""+getIntent().getFloatExtra("prec",0));
        ad_id=getIntent().getIntExtra("adv_id",-1);
    }

    /**
     * Slot 1 chooser. ProfileDialogFragment's callback index 0 leads to the camera, and any other
     * index leads to the gallery.
     */
    private void setPhoto() {
        ProfileDialogFragment dialogFragment=new ProfileDialogFragment();
        dialogFragment.onCallBack(new ProfileDialogFragment.ProfileListner() {
            @Override
            public void callBack(int index) {
                if (index==0) {
                    pickCameraImg();
                }else {
                    uploadImage();
                }
            }
        });
        dialogFragment.show(getFragmentManager(),"id_img");
    }

    /**
     * The four setSpinner methods differ only in their target field. Each click alternates between
     * showDropDown and dismissDropDown, starting with show because the flag starts false.
     */
    private void setSpinnerClassReside(List<String> items,boolean [] flag) {
        ArrayAdapter<String> mAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,items);
        mClass.setAdapter(mAdapter);
        mClass.setOnClickListener(v->{
            // The flag counts only this listener's own clicks, so the first tap opens the list and
            // the next closes it.
            if (!flag[0]) {
                mClass.showDropDown();
                flag[0]=!flag[0];
            }else
            if (flag[0]) {
                mClass.dismissDropDown();
                flag[0]=!flag[0];
            }
        });
    }
    private void setSpinnerDuration(List<String> items,boolean [] flag) {
        ArrayAdapter<String> mAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,items);
        mDuration.setAdapter(mAdapter);
        mDuration.setOnClickListener(v->{
            if (!flag[0]) {
                mDuration.showDropDown();
                flag[0]=!flag[0];
            }else
            if (flag[0]) {
                mDuration.dismissDropDown();
                flag[0]=!flag[0];
            }
        });
    }
    private void setSpinnerContract(List<String> items,boolean [] flag) {
        ArrayAdapter<String> mAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,items);
        mContract_type.setAdapter(mAdapter);
        mContract_type.setOnClickListener(v->{
            if (!flag[0]) {
                mContract_type.showDropDown();
                flag[0]=!flag[0];
            }else
            if (flag[0]) {
                mContract_type.dismissDropDown();
                flag[0]=!flag[0];
            }
        });
    }
    private void setSpinnerPayment(List<String> items,boolean [] flag) {
        ArrayAdapter<String> mAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,items);
        mType.setAdapter(mAdapter);
        mType.setOnClickListener(v->{
            if (!flag[0]) {
                mType.showDropDown();
                flag[0]=!flag[0];
            }else
            if (flag[0]) {
                mType.dismissDropDown();
                flag[0]=!flag[0];
            }
        });
    }
    /**
     * Request codes for slot 1. Every code across the three slots must differ, because both result
     * callbacks pick the slot from the code alone.
     */
    private  final  static  int  PERMISSION_REQUEST_CODE1=3;
    private  final  static  int  REQUEST_CODE_UPLOAD1=1;
    private  final  static  int  REQUEST_CODE_SNAP1=2;
    private  final  static  int  REQUEST_CODE_PERM_CAMERA1 = 4;
    /**
     * Latest processed bitmaps for slots 1 to 3. Only their Base64 forms are sent to the server.
     */
    private Bitmap bitmap;
    private Bitmap bitmap2;
    private Bitmap bitmap3;
    /**
     * Each stays null until its slot gets an image, and onConfirm will not submit while any of the
     * three is null.
     */
    private String encoded2Base64;
    private String encoded3Base64;
    private String encodedBase64;


    /**
     * Slot 2 chooser, using the same index rule as setPhoto.
     */
    private void setCheckPhoto() {
        ProfileDialogFragment dialogFragment=new ProfileDialogFragment();
        dialogFragment.onCallBack((index)->{
                if (index==0) {
                    pickCameraImg2();
                }else {
                    uploadImage2();
                }
        });
        dialogFragment.show(getFragmentManager(),"check");
    }

    /**
     * Gallery path for slot 1. Without read-storage permission it only requests it; once the
     * permission is granted, onRequestPermissionsResult calls this method again and it opens the
     * picker.
     */
    private void uploadImage() {
        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new  String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_CODE1);
        }else {
            // Matisse opens a picker limited to one image, and its result arrives in
            // onActivityResult under REQUEST_CODE_UPLOAD1.
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .theme(R.style.Matisse_Dracula)
                    .countable(false)
                    .maxSelectable(1)
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new PicassoEngine())
                    .forResult(REQUEST_CODE_UPLOAD1);
        }
    }
    /**
     * Camera path for slot 1. It asks for camera and write-storage together but checks only the
     * camera permission before capturing.
     */
    private  void  pickCameraImg(){
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA)
                !=PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,
                    new  String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_PERM_CAMERA1);
        }else {
            Intent imgIntent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no app can handle the capture intent, nothing starts and the user gets no
            // message.
            if (imgIntent.resolveActivity(getPackageManager())!=null){
                startActivityForResult(imgIntent,REQUEST_CODE_SNAP1);
            }
        }
    }

    /**
     * The slot 2 and 3 codes repeat the slot 1 digit, for example 2, 22 and 222 for capture, so
     * all twelve values stay distinct.
     */
    private final static int REQUEST_CODE_SNAP2 = 22;
    private final static int REQUEST_CODE_SNAP3 = 222;

    private final static int REQUEST_CODE_PERM_CAMERA2 = 44;
    private final static int REQUEST_CODE_UPLOAD2 = 11;
    private final static int REQUEST_CODE_PERM_CAMERA3 = 444;
    private final static int REQUEST_CODE_UPLOAD3 = 111;

    private final static int PERMISSION_REQUEST_CODE2 = 33;
    private final static int PERMISSION_REQUEST_CODE3 = 333;
    /**
     * Same permission-then-picker flow as uploadImage, using PERMISSION_REQUEST_CODE2 and
     * REQUEST_CODE_UPLOAD2.
     */
    private void uploadImage2() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_CODE2);
        } else {
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .theme(R.style.Matisse_Dracula)
                    .countable(false)
                    .maxSelectable(1)
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new PicassoEngine())
                    .forResult(REQUEST_CODE_UPLOAD2);
        }
    }
    /**
     * Same flow as pickCameraImg, using REQUEST_CODE_PERM_CAMERA2 and REQUEST_CODE_SNAP2.
     */
    private void pickCameraImg2() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_PERM_CAMERA2);
        } else {
            Intent imgIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (imgIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(imgIntent, REQUEST_CODE_SNAP2);
            }
        }
    }

    /**
     * Slot 3 chooser, using the same index rule as setPhoto.
     */
    private void setImageSalary() {
        ProfileDialogFragment dialogFragment=new ProfileDialogFragment();
        dialogFragment.onCallBack(new ProfileDialogFragment.ProfileListner() {
            @Override
            public void callBack(int index) {
                if (index==0) {
                    pickCameraImg3();
                }else {
                    uploadImage3();
                }
            }
        });
        dialogFragment.show(getFragmentManager(),"salary");
    }
    /**
     * Same permission-then-picker flow as uploadImage, using PERMISSION_REQUEST_CODE3 and
     * REQUEST_CODE_UPLOAD3.
     */
    private void uploadImage3() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_CODE3);
        } else {
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .theme(R.style.Matisse_Dracula)
                    .countable(false)
                    .maxSelectable(1)
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new PicassoEngine())
                    .forResult(REQUEST_CODE_UPLOAD3);
        }
    }

    /**
     * Same flow as pickCameraImg, using REQUEST_CODE_PERM_CAMERA3 and REQUEST_CODE_SNAP3.
     */
    private void pickCameraImg3() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_PERM_CAMERA3);
        } else {
            Intent imgIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (imgIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(imgIntent, REQUEST_CODE_SNAP3);
            }
        }
    }
    /**
     * Submits the contract with the user id, the ad id, all field texts and the three Base64
     * images. The progress dialog is shown before enqueueing and dismissed in both callbacks.
     */
    private void sendRequestContract()
    {
        ProgressDialog dialog=Util.loadProgress(this);
        dialog.show();
        // The arguments follow the order ServiceApi.contract declares. The price is cut at its
        // first space, so "1500 SAR" becomes "1500", and a price with no space is sent whole.
        Call<ContractModel> call= RetroWeb.getClient().create(ServiceApi.class).contract(mPrefs.getUser().getId(),ad_id,
                mName.getText().toString(),mId.getText().toString(),encodedBase64,
                mPrice.getText().toString().split(" ")[0],mPrecentage.getText().toString(),mNum_members.getText().toString(),
                mClass.getText().toString(),mDuration.getText().toString(),mContract_type.getText().toString(),encoded2Base64,
                mType.getText().toString(),mSallary_txt.getText().toString(),mJob.getText().toString(),mEmail.getText().toString(),
                encoded3Base64);
        // Retrofit runs the request in the background and delivers these callbacks on Android's
        // main thread, so views and Toasts can be used directly here.
        call.enqueue(new Callback<ContractModel>() {
            @Override
            public void onResponse(Call<ContractModel> call, Response<ContractModel> response) {
                dialog.dismiss();
               if(response.isSuccessful()){
                   // The server signals success with value "1" in a 2xx body. Any other value
                   // shows the body's msg instead.
                   if(response.body().getValue().equalsIgnoreCase("1")) {
                       Log.e("resp",new Gson().toJson(response.body().getData()));
                       Intent intent = new Intent(getApplicationContext(), CongratsActivity.class);
                       intent.putExtra("contract", 1);
                       startActivity(intent);
                       // finish removes this screen, so pressing back from CongratsActivity does
                       // not return to the submitted form.
                       finish();
                   }else {
                       Toast.makeText(EcontractActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                   }
               }else {
                   // A non-2xx reply shows the HTTP status message from the response.
                   Toast.makeText(EcontractActivity.this, response.message(), Toast.LENGTH_SHORT).show();
               }
            }

            @Override
            public void onFailure(Call<ContractModel> call, Throwable t) {
                dialog.dismiss();
                // Network or conversion errors are turned into a display string by
                // Util.handleException.
                Toast.makeText(EcontractActivity.this, Util.handleException(getApplicationContext(),t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the digits inside the last [n] group of the string, or 0 when there is none. For
     * "a[3]b[12]" it gives 12, because each find overwrites i. Digits beyond int range make
     * parseInt throw NumberFormatException.
     */
    public static int getNumber(String string) {
        String regex = "\\[([0-9]+)\\]";
        Matcher matcher = Pattern.compile(regex).matcher(string);
        int i = 0;

        while(matcher.find()){
            i=Integer.parseInt(matcher.group(1));
        }
        return i;
    }
    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each slot's action runs again only once its permission is granted; a denial re-entering
        // it would request again, and a permanent denial would answer at once, endlessly.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
            return;
        // Each permission code reruns the method that asked for it, which now passes its
        // permission check and goes on to the camera or picker.
        if (requestCode == REQUEST_CODE_PERM_CAMERA1){
            pickCameraImg();
        }
        else if(requestCode == PERMISSION_REQUEST_CODE1){
            uploadImage();
        }
        else if(requestCode == REQUEST_CODE_PERM_CAMERA2){
            pickCameraImg2();
        }
        else if(requestCode == PERMISSION_REQUEST_CODE2){
            uploadImage2();
        }
        else if(requestCode == REQUEST_CODE_PERM_CAMERA3){
            pickCameraImg3();
        }
        else if(requestCode == PERMISSION_REQUEST_CODE3){
            uploadImage3();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // There is one independent if chain per slot, and because the codes differ, at most one
        // branch runs for a given result. Gallery branches take the first Matisse result, which is
        // the only one since maxSelectable is 1.
        if (resultCode== RESULT_OK && requestCode==REQUEST_CODE_UPLOAD1) {
            List<Uri> selected= Matisse.obtainResult(data);
            // The bitmap is first given to Util.modifyImgOrientation together with this file path,
            // then to Util.scaleBitmap with 300 by 300, and only then encoded.
            String imgPath=Util.getRealPathFromURI(this, selected.get(0));
            try {
                bitmap= MediaStore.Images.Media.getBitmap(getContentResolver(), selected.get(0));
                bitmap= Util.modifyImgOrientation(bitmap,imgPath);
                bitmap= Util.scaleBitmap(bitmap,300,300);
                encodedBase64= Util. encodedBase64(bitmap);
                Log.e("profile", encodedBase64);
                mImg_id.setVisibility(View.VISIBLE);
                mImg_id.setImageBitmap(bitmap);
                mImg1.setVisibility(View.GONE);

            } catch (IOException e) {
                e.printStackTrace();

            }

        } else if (resultCode==RESULT_OK && requestCode==REQUEST_CODE_SNAP1 && data != null) {
            Bitmap captured=(Bitmap) data.getExtras().get("data");
            bitmap=captured;
            bitmap= Util.scaleBitmap(bitmap,300,300);
            mImg_id.setVisibility(View.VISIBLE);
            mImg_id.setImageBitmap(captured);
            mImg1.setVisibility(View.GONE);
            encodedBase64=Util.encodedBase64(captured);
            Log.e("base",encodedBase64);



        }
        // check
        if (resultCode== RESULT_OK && requestCode==REQUEST_CODE_UPLOAD2) {
            List<Uri> selected= Matisse.obtainResult(data);
            String imgPath=Util.getRealPathFromURI(this, selected.get(0));
            try {
                bitmap2= MediaStore.Images.Media.getBitmap(getContentResolver(), selected.get(0));
                bitmap2= Util.modifyImgOrientation(bitmap2,imgPath);
                bitmap2= Util.scaleBitmap(bitmap2,300,300);
                encoded2Base64= Util. encodedBase64(bitmap2);
                Log.e("profile", encoded2Base64);
                mTrans_img.setVisibility(View.VISIBLE);
                mTrans_layout.setVisibility(View.VISIBLE);
                mTrans.setVisibility(View.GONE);
                mTrans_img.setImageBitmap(bitmap2);

            } catch (IOException e) {
                e.printStackTrace();

            }

        } else if (resultCode==RESULT_OK && requestCode==REQUEST_CODE_SNAP2 && data != null) {
            // The capture is stored in bitmap2 and then passed to Util.scaleBitmap with 300 by 300
            // for display.
            Bitmap captured=bitmap2=(Bitmap) data.getExtras().get("data");
            bitmap2= Util.scaleBitmap(bitmap2,300,300);
           mTrans_img.setVisibility(View.VISIBLE);
           mTrans_layout.setVisibility(View.VISIBLE);
           mTrans_img.setImageBitmap(bitmap2);
           mTrans.setVisibility(View.GONE);
            encoded2Base64=Util.encodedBase64(captured);
            Log.e("base", encoded2Base64);



        }
        //salery
        if (resultCode== RESULT_OK && requestCode==REQUEST_CODE_UPLOAD3) {
            List<Uri> selected= Matisse.obtainResult(data);
            String imgPath=Util.getRealPathFromURI(this, selected.get(0));
            try {
                bitmap3= MediaStore.Images.Media.getBitmap(getContentResolver(), selected.get(0));
                bitmap3= Util.modifyImgOrientation(bitmap3,imgPath);
                bitmap3= Util.scaleBitmap(bitmap3,300,300);
                encoded3Base64= Util. encodedBase64(bitmap3);
                Log.e("profile", encoded3Base64);
                mSalery_img.setVisibility(View.VISIBLE);
                mSal_layout.setVisibility(View.VISIBLE);
                mSal.setVisibility(View.GONE);
                mSalery_img.setImageBitmap(bitmap3);

            } catch (IOException e) {
                e.printStackTrace();

            }

        } else if (resultCode==RESULT_OK && requestCode==REQUEST_CODE_SNAP3 && data != null) {
            // As in slot 2, the capture is stored in bitmap3 and scaled with 300 by 300 for
            // display.
            Bitmap captured=bitmap3=(Bitmap) data.getExtras().get("data");
            bitmap3= Util.scaleBitmap(bitmap3,300,300);
            mSalery_img.setVisibility(View.VISIBLE);
            mSal_layout.setVisibility(View.VISIBLE);
            mSal.setVisibility(View.GONE);
            mSalery_img.setImageBitmap(bitmap3);
           encoded3Base64=Util.encodedBase64(captured);
            Log.e("base", encoded3Base64);



        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (v.getId()==R.id.trans_pic) {
                setCheckPhoto();
            }else {
                setImageSalary();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.trans_pic) {
            setCheckPhoto();
        }else {
            setImageSalary();
        }
    }
}
