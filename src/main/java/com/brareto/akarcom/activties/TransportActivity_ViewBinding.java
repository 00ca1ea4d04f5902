/*
 * Connects TransportActivity's view fields and click handlers to the views in its layout, and
 * later disconnects them. The constructor finds each required view by id and casts it to the
 * field's type. It then attaches click listeners to the back image and the transfer button,
 * keeping both views in fields so unbind can remove the listeners. unbind clears every view
 * reference and may run only once.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class TransportActivity_ViewBinding implements Unbinder {
  private TransportActivity target;

  private View view2131296619;

  private View view2131296937;

  public TransportActivity_ViewBinding(TransportActivity target) {
    // Searches the activity window's decor view, so the activity's layout must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public TransportActivity_ViewBinding(final TransportActivity target, View source) {
    this.target = target;

    View view;
    target.mAcc_num = Utils.findRequiredViewAsType(source, R.id.acc_num, "field 'mAcc_num'", TextView.class);
    target.mEbiab_num = Utils.findRequiredViewAsType(source, R.id.ebian_number, "field 'mEbiab_num'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mFullName = Utils.findRequiredViewAsType(source, R.id.thirthName, "field 'mFullName'", EditText.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", EditText.class);
    target.mReason = Utils.findRequiredViewAsType(source, R.id.money, "field 'mReason'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    target.mRel_prog = Utils.findRequiredViewAsType(source, R.id.lay_progress, "field 'mRel_prog'", RelativeLayout.class);
    target.mLin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'mLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    view2131296619 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that come in quick succession, so a
    // fast double tap leads to one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.trans_btn, "method 'onTransfer'");
    view2131296937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransfer();
      }
    });
  }

  @Override
  public void unbind() {
    TransportActivity target = this.target;
    // target doubles as a bound flag: it is nulled just below, so a second unbind call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAcc_num = null;
    target.mEbiab_num = null;
    target.mPhone = null;
    target.mFullName = null;
    target.mPrice = null;
    target.mReason = null;
    target.mTitle = null;
    target.mRel_prog = null;
    target.mLin = null;

    // Removing the listeners stops these views from keeping references to the activity's handler
    // methods after unbinding.
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
  }
}
