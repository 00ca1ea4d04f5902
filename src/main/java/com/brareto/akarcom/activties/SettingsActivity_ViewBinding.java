/*
 * Butter Knife binding for SettingsActivity. The constructor stores the two language radio buttons
 * and the title into the activity's fields and wires debounced click listeners from the back icon
 * to onBack and from the confirm button to onSelect. unbind clears the fields, detaches both
 * listeners and drops the target, and a second call throws.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * The two view fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131296619;

  private View view2131296486;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups throw if a required id is missing or has the wrong view type, so layout mismatches
   * fail here.
   */
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.mAr = Utils.findRequiredViewAsType(source, R.id.arabic, "field 'mAr'", RadioButton.class);
    target.mEn = Utils.findRequiredViewAsType(source, R.id.english, "field 'mEn'", RadioButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_lang, "method 'onSelect'");
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelect();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAr = null;
    target.mEn = null;
    target.mTitle = null;

    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
  }
}
