/*
 * Butter Knife binding for SearchActivity. The constructor looks up every annotated view by id
 * from the root, stores it in the activity's fields, and attaches debounced click listeners. These
 * route the drop icon to onExpand, the back icon to onBack and the search button to onSearch. The
 * clickable views are kept in fields so unbind can detach their listeners, after it clears the
 * activity's view fields and drops the target.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SearchActivity target;

  /**
   * The three view fields hold the views that got click listeners, so unbind can detach them.
   */
  private View view2131296608;

  private View view2131296619;

  private View view2131296832;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing or the view has the wrong type, so a
    // layout change fails at bind time rather than at first use.
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mFrame'", FrameLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.aqar_type, "field 'mType'", AutoCompleteTextView.class);
    target.mKey = Utils.findRequiredViewAsType(source, R.id.aqar_key, "field 'mKey'", EditText.class);
    target.mLoc = Utils.findRequiredViewAsType(source, R.id.aqar_loc, "field 'mLoc'", EditText.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.aqar_price, "field 'mPrice'", EditText.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.aqar_area, "field 'mArea'", EditText.class);
    // img_drop is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.img_drop, "field 'mImg' and method 'onExpand'");
    target.mImg = Utils.castView(view, R.id.img_drop, "field 'mImg'", ImageView.class);
    view2131296608 = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the current one is handled,
    // which limits double searches from a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpand();
      }
    });
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", LinearLayout.class);
    target.mPrice_radio = Utils.findRequiredViewAsType(source, R.id.sort_price, "field 'mPrice_radio'", RadioButton.class);
    target.mNewest_radio = Utils.findRequiredViewAsType(source, R.id.newest, "field 'mNewest_radio'", RadioButton.class);
    target.mPrice_lowest_radio = Utils.findRequiredViewAsType(source, R.id.sort_lowest, "field 'mPrice_lowest_radio'", RadioButton.class);
    target.mOldest_radio = Utils.findRequiredViewAsType(source, R.id.oldest, "field 'mOldest_radio'", RadioButton.class);
    target.mId = Utils.findRequiredViewAsType(source, R.id.aqar_id, "field 'mId'", EditText.class);
    target.normal_toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarr, "field 'normal_toolbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onSearch'");
    view2131296832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind call fails here instead of dereferencing already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrame = null;
    target.mTitle = null;
    target.mType = null;
    target.mKey = null;
    target.mLoc = null;
    target.mPrice = null;
    target.mArea = null;
    target.mImg = null;
    target.mGroup = null;
    target.mPrice_radio = null;
    target.mNewest_radio = null;
    target.mPrice_lowest_radio = null;
    target.mOldest_radio = null;
    target.mId = null;
    target.normal_toolbar = null;

    // Detaching the listeners stops the views from calling back into an activity whose fields are
    // now null.
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
  }
}
