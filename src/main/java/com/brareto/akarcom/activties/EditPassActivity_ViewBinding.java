/*
 * Binds EditPassActivity's three password inputs, its name views and profile image, and routes the
 * iv_img and btn clicks to onBack and onSave. The constructor finds each view by id under source
 * and throws if any is missing or of the wrong type. unbind clears the activity fields and
 * detaches both listeners exactly once.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditPassActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value makes any further unbind call throw.
   */
  private EditPassActivity target;

  private View mBackView;

  private View mSaveView;

  @UiThread
  public EditPassActivity_ViewBinding(EditPassActivity target) {
    // The decor view is the search root, so the activity's layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPassActivity_ViewBinding(final EditPassActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if old_pass is absent or is not an EditText,
    // so layout mismatches surface at bind time.
    target.mOldPass = Utils.findRequiredViewAsType(source, R.id.old_pass, "field 'mOldPass'", EditText.class);
    target.mNewPass = Utils.findRequiredViewAsType(source, R.id.new_pass, "field 'mNewPass'", EditText.class);
    target.mConfPass = Utils.findRequiredViewAsType(source, R.id.conf_new_pass, "field 'mConfPass'", EditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mName'", TextView.class);
    target.mUser_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'mUser_name'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.circle_img, "field 'mImg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    mBackView = view;
    // The debouncing listener ignores a repeat click that arrives before clicks are re-enabled, so
    // a double tap on back calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Debouncing matters most here: without it a double tap on save could call onSave twice and
    // send two password-change requests.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onSave'");
    mSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPass = null;
    target.mNewPass = null;
    target.mConfPass = null;
    target.mName = null;
    target.mUser_name = null;
    target.mImg = null;

    // iv_img and btn have no activity fields, so these private references are the only way to
    // remove their listeners.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mSaveView.setOnClickListener(null);
    mSaveView = null;
  }
}
