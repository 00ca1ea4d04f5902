/*
 * Attaches JoinUsActivity's form fields and header title to their views and routes two taps to it:
 * the send button to onSend and the header image to onBack. The constructor looks up every id
 * under the given root and fails at once if one is absent. unbind later nulls the same fields and
 * removes both listeners. The two view fields keep the clicked views so unbind can still reach
 * them after the activity's fields are cleared.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class JoinUsActivity_ViewBinding implements Unbinder {
  private JoinUsActivity target;

  private View viewSend_btn;

  private View viewIv_img;

  /**
   * Searches the whole window from its decor view, so the activity's layout must already be set
   * when this runs.
   */
  public JoinUsActivity_ViewBinding(JoinUsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinUsActivity_ViewBinding(final JoinUsActivity target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mRegion = Utils.findRequiredViewAsType(source, R.id.hay, "field 'mRegion'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mDetails = Utils.findRequiredViewAsType(source, R.id.other_details, "field 'mDetails'", EditText.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    // The send button is both stored in mBtn and given a click listener, so one lookup serves
    // both; the cast fails if the view at send_btn is not a Button.
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'mBtn' and method 'onSend'");
    target.mBtn = Utils.castView(view, R.id.send_btn, "field 'mBtn'", Button.class);
    viewSend_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    viewIv_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    JoinUsActivity target = this.target;
    // Checking target first makes unbind one-shot, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mRegion = null;
    target.mPhone = null;
    target.mDetails = null;
    target.mCity = null;
    target.mTitle = null;
    target.mBtn = null;

    viewSend_btn.setOnClickListener(null);
    viewSend_btn = null;
    viewIv_img.setOnClickListener(null);
    viewIv_img = null;
  }
}
