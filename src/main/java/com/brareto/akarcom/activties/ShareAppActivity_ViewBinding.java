/*
 * Butter Knife binding for ShareAppActivity. The constructor looks up the title and the three
 * share icons by id from the root view and stores them in the activity. It attaches debounced
 * click listeners that call onFace, onTwitter and onWhats, and routes the back icon to onBack.
 * Each clickable view is kept in a field so unbind can detach its listener after the activity's
 * view fields are cleared and the target is dropped.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class ShareAppActivity_ViewBinding implements Unbinder {
  private ShareAppActivity target;

  /**
   * The four view fields hold the views that got click listeners, so unbind can detach them.
   */
  private View view2131296561;

  private View view2131296946;

  private View view2131296973;

  private View view2131296619;

  public ShareAppActivity_ViewBinding(ShareAppActivity target) {
    // Binds against the window's decor view, so the ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShareAppActivity_ViewBinding(final ShareAppActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    // Each share icon is both a field and a click target, so it is found once as a plain View and
    // then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.face, "field 'mFace' and method 'onFace'");
    target.mFace = Utils.castView(view, R.id.face, "field 'mFace'", ImageView.class);
    view2131296561 = view;
    // Debouncing drops extra taps that arrive before the current one is handled, which limits
    // duplicate share launches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFace();
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter, "field 'mTwitter' and method 'onTwitter'");
    target.mTwitter = Utils.castView(view, R.id.twitter, "field 'mTwitter'", ImageView.class);
    view2131296946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.whatsapp, "field 'mWhats' and method 'onWhats'");
    target.mWhats = Utils.castView(view, R.id.whatsapp, "field 'mWhats'", ImageView.class);
    view2131296973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhats();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    ShareAppActivity target = this.target;
    // A repeated unbind throws rather than reaching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mFace = null;
    target.mTwitter = null;
    target.mWhats = null;

    // Removing the listeners keeps the views from calling into the activity after its fields are
    // set to null.
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296946.setOnClickListener(null);
    view2131296946 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
  }
}
