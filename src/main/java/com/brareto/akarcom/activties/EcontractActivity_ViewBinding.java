/*
 * Binds the views of EcontractActivity's contract form to the activity's fields and routes seven
 * clickable views to its handler methods. The two-argument constructor finds each view by resource
 * id inside source, casts it and assigns it to the activity. For clickable views it also keeps the
 * view in a private field so the listener can be removed later. The one-argument constructor uses
 * the activity window's decor view as source, so it only finds views once the content layout is in
 * place. unbind reverses all of this exactly once: it nulls the activity fields, detaches every
 * listener and drops its own references.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class EcontractActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind sets it to null, and a later unbind call
   * sees that and throws.
   */
  private EcontractActivity target;

  /**
   * The clickable views are kept here, apart from the activity fields, so unbind can still reach
   * them to detach listeners after the activity fields are nulled.
   */
  private View mImgPhotoView;

  private View mImgIdView;

  private View mSalaryImgView;

  private View mTransImgView;

  private View mTermView;

  private View mConfirmView;

  private View mBackView;

  @UiThread
  public EcontractActivity_ViewBinding(EcontractActivity target) {
    // Searching the whole decor view means every id below must exist somewhere in the window's
    // current hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EcontractActivity_ViewBinding(final EcontractActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
    // message, when the id is missing or the view is not a TextView. A layout that drops any of
    // these ids fails here at bind time, not later with a NullPointerException.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    // The view is fetched once and then cast, because the same view serves both as the mImg1 field
    // and as the click source for onImg.
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'mImg1' and method 'onImg'");
    target.mImg1 = Utils.castView(view, R.id.img_photo, "field 'mImg1'", ImageView.class);
    mImgPhotoView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the previous one, so a quick double tap calls onImg only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.img, "field 'mImg_id' and method 'onImg_id'");
    target.mImg_id = Utils.castView(view, R.id.img, "field 'mImg_id'", ImageView.class);
    mImgIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImg_id();
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mId = Utils.findRequiredViewAsType(source, R.id.person_id, "field 'mId'", EditText.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.rent_mount, "field 'mPrice'", EditText.class);
    target.mPrecentage = Utils.findRequiredViewAsType(source, R.id.precent, "field 'mPrecentage'", EditText.class);
    target.mNum_members = Utils.findRequiredViewAsType(source, R.id.members_num, "field 'mNum_members'", EditText.class);
    target.mSallary_txt = Utils.findRequiredViewAsType(source, R.id.salary, "field 'mSallary_txt'", EditText.class);
    target.mClass = Utils.findRequiredViewAsType(source, R.id.class_of_reside, "field 'mClass'", AutoCompleteTextView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.contract_duration, "field 'mDuration'", AutoCompleteTextView.class);
    target.mContract_type = Utils.findRequiredViewAsType(source, R.id.contract_type, "field 'mContract_type'", AutoCompleteTextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mType'", AutoCompleteTextView.class);
    target.mSal = Utils.findRequiredViewAsType(source, R.id.sal, "field 'mSal'", EditText.class);
    target.mSal_layout = Utils.findRequiredViewAsType(source, R.id.sal_layout, "field 'mSal_layout'", LinearLayout.class);
    // The salary image is both stored and made clickable; mSal_layout and mSal above are plain
    // fields with no handler.
    view = Utils.findRequiredView(source, R.id.img_salary, "field 'mSalery_img' and method 'onSalery'");
    target.mSalery_img = Utils.castView(view, R.id.img_salary, "field 'mSalery_img'", ImageView.class);
    mSalaryImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSalery();
      }
    });
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheck'", AppCompatCheckBox.class);
    target.mTrans = Utils.findRequiredViewAsType(source, R.id.trans_pic, "field 'mTrans'", EditText.class);
    view = Utils.findRequiredView(source, R.id.trans_pic2, "field 'mTrans_img' and method 'onTrans_img'");
    target.mTrans_img = Utils.castView(view, R.id.trans_pic2, "field 'mTrans_img'", ImageView.class);
    mTransImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrans_img();
      }
    });
    target.mTrans_layout = Utils.findRequiredViewAsType(source, R.id.trans_pic_layout, "field 'mTrans_layout'", LinearLayout.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.job, "field 'mJob'", EditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.term, "field 'mTerm' and method 'onTerms'");
    target.mTerm = Utils.castView(view, R.id.term, "field 'mTerm'", TextView.class);
    mTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTerms();
      }
    });
    // btn_confirm has no activity field, only a handler, so the local mConfirmView is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirm'");
    mConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    // iv_img carries only the onBack handler; the view itself is not exposed to the activity.
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EcontractActivity target = this.target;
    // Reading this.target into a local first lets the null check and the clearing below work on
    // one snapshot, and nulling the field immediately makes any repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mImg1 = null;
    target.mImg_id = null;
    target.mName = null;
    target.mId = null;
    target.mPrice = null;
    target.mPrecentage = null;
    target.mNum_members = null;
    target.mSallary_txt = null;
    target.mClass = null;
    target.mDuration = null;
    target.mContract_type = null;
    target.mType = null;
    target.mSal = null;
    target.mSal_layout = null;
    target.mSalery_img = null;
    target.mCheck = null;
    target.mTrans = null;
    target.mTrans_img = null;
    target.mTrans_layout = null;
    target.mJob = null;
    target.mEmail = null;
    target.mTerm = null;

    // Listeners are detached through the private view fields rather than the activity fields,
    // because btn_confirm and iv_img were never stored on the activity and the activity fields
    // were just nulled.
    mImgPhotoView.setOnClickListener(null);
    mImgPhotoView = null;
    mImgIdView.setOnClickListener(null);
    mImgIdView = null;
    mSalaryImgView.setOnClickListener(null);
    mSalaryImgView = null;
    mTransImgView.setOnClickListener(null);
    mTransImgView = null;
    mTermView.setOnClickListener(null);
    mTermView = null;
    mConfirmView.setOnClickListener(null);
    mConfirmView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
