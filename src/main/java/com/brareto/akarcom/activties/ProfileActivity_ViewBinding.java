/*
 * Connects a ProfileActivity's fields and click handlers to views found under a source view, and
 * later undoes that wiring. The constructor looks up each required view by id and stores it in the
 * matching activity field. For each clickable view, it attaches a DebouncingOnClickListener that
 * calls a handler method on the activity, and keeps that view in a private field of its own.
 * unbind clears the activity's fields, removes each listener and drops the kept views. It can
 * succeed once per binding, since a second call throws.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private ProfileActivity target;

  /**
   * Each View field keeps one clickable view so that unbind can remove its listener. There are
   * eight, one per click handler bound below.
   */
  private View view7f0900cf;

  private View view7f0901cd;

  private View view7f0901f7;

  private View view7f0901fd;

  private View view7f090109;

  private View view7f09011a;

  private View view7f0900a8;

  private View view7f09016b;

  /**
   * Uses the window's decor view as the root, so every lookup below searches the whole activity
   * layout; each required view must already be in it or the lookup throws.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted description strings only feed the error message thrown when a view is missing or
   * has the wrong type.
   */
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.circle_img, "field 'mAvatar'", CircleImageView.class);
    // This view is both a field and a click target, so it is found once with findRequiredView and
    // then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.change, "field 'mChange_img' and method 'onImage'");
    target.mChange_img = Utils.castView(view, R.id.change, "field 'mChange_img'", ImageView.class);
    view7f0900cf = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap runs onImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImage();
      }
    });
    target.mUser_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'mUser_name'", TextView.class);
    target.mUser_inp = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUser_inp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.name_edit, "field 'mName_edit' and method 'onEditName'");
    target.mName_edit = Utils.castView(view, R.id.name_edit, "field 'mName_edit'", ImageView.class);
    view7f0901cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditName();
      }
    });
    target.mPass = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pass_edit, "field 'mPass_edit' and method 'onPass'");
    target.mPass_edit = Utils.castView(view, R.id.pass_edit, "field 'mPass_edit'", ImageView.class);
    view7f0901f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPass();
      }
    });
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phone_edit, "field 'mPhone_edit' and method 'onPhone_edit'");
    target.mPhone_edit = Utils.castView(view, R.id.phone_edit, "field 'mPhone_edit'", ImageView.class);
    view7f0901fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhone_edit();
      }
    });
    target.mCreated_at = Utils.findRequiredViewAsType(source, R.id.date, "field 'mCreated_at'", EditText.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.desc_edit, "field 'mDesc_edit' and method 'onDesc'");
    target.mDesc_edit = Utils.castView(view, R.id.desc_edit, "field 'mDesc_edit'", ImageView.class);
    view7f090109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDesc();
      }
    });
    // The edit view is bound as an ImageView and calls onEdit, while the separate button below
    // calls onSave.
    view = Utils.findRequiredView(source, R.id.edit, "field 'mEdit_btn' and method 'onEdit'");
    target.mEdit_btn = Utils.castView(view, R.id.edit, "field 'mEdit_btn'", ImageView.class);
    view7f09011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onSave'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    view7f0900a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    // mName gets a field but no click handler, so no view is kept for it.
    target.mName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mName'", TextView.class);
    // The back view has a handler but no field on the activity, so view7f09016b is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    view7f09016b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing, so a second unbind call fails
    // fast instead of clearing twice.
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any code in the activity that reads these fields sees null.
    target.mAvatar = null;
    target.mChange_img = null;
    target.mUser_name = null;
    target.mUser_inp = null;
    target.mName_edit = null;
    target.mPass = null;
    target.mPass_edit = null;
    target.mPhone = null;
    target.mPhone_edit = null;
    target.mCreated_at = null;
    target.mDesc = null;
    target.mDesc_edit = null;
    target.mEdit_btn = null;
    target.mBtn = null;
    target.mName = null;

    // Each listener holds the activity through target, so it is removed from its view before the
    // stored reference is dropped.
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;
    view7f0901f7.setOnClickListener(null);
    view7f0901f7 = null;
    view7f0901fd.setOnClickListener(null);
    view7f0901fd = null;
    view7f090109.setOnClickListener(null);
    view7f090109 = null;
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
    view7f09016b.setOnClickListener(null);
    view7f09016b = null;
  }
}
