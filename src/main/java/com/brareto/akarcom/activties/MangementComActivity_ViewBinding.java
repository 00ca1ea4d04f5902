/*
 * Wires MangementComActivity's views and taps. The constructor looks up three views by id and
 * stores them in the activity's fields. It attaches debounced click listeners that call onSend and
 * onBack, and keeps those two views so unbind can detach them. The one-argument form binds against
 * the window's decor view, so setContentView must already have run. unbind clears everything, and
 * a second call throws.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class MangementComActivity_ViewBinding implements Unbinder {
  private MangementComActivity target;

  private View viewSendBtn;

  private View viewIvImg;

  public MangementComActivity_ViewBinding(MangementComActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MangementComActivity_ViewBinding(final MangementComActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in the message.
    target.mName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", EditText.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "method 'onSend'");
    viewSendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    viewIvImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    MangementComActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mTitle = null;
    target.mContent = null;

    viewSendBtn.setOnClickListener(null);
    viewSendBtn = null;
    viewIvImg.setOnClickListener(null);
    viewIvImg = null;
  }
}
