/*
 * Binds the PrevAdvActivity layout's views into the activity's fields and attaches click listeners
 * that call its handler methods. unbind undoes all of it. The constructor searches under a source
 * view for each required id and casts the result to the declared widget type. For every clickable
 * id it also keeps the view in a private field, so unbind can later remove that view's listener.
 * Binding must happen after the activity's layout is in place, and unbind may run only once.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;
import com.daimajia.slider.library.SliderLayout;
import com.google.android.gms.maps.MapView;

public class PrevAdvActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private PrevAdvActivity target;

  /**
   * Views that carry click listeners. They are held only so unbind can detach those listeners; the
   * activity has no field for some of them.
   */
  private View view7f0902b2;

  private View view7f090167;

  private View view7f0900d0;

  private View view7f090133;

  private View view7f09012a;

  private View view7f09016b;

  private View view7f090210;

  private View view7f090202;

  private View view7f090226;

  private View view7f090258;

  @UiThread
  public PrevAdvActivity_ViewBinding(PrevAdvActivity target) {
    // Searches from the window's decor view, so the content view must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrevAdvActivity_ViewBinding(final PrevAdvActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type. The quoted text names the field in that error.
    target.mSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mSlider'", SliderLayout.class);
    target.mRate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'mRate'", RatingBar.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mInputs = Utils.findRequiredViewAsType(source, R.id.inputs, "field 'mInputs'", RecyclerView.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.mViews = Utils.findRequiredViewAsType(source, R.id.num_views, "field 'mViews'", TextView.class);
    target.mAdvs_num = Utils.findRequiredViewAsType(source, R.id.num_advs, "field 'mAdvs_num'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date_adv, "field 'mDate'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", VideoView.class);
    // Ids that serve as both a field and a click target are looked up once and cast separately.
    // The activity field and the listener therefore share the same View instance.
    view = Utils.findRequiredView(source, R.id.twitter, "field 'mTwitter' and method 'onTwitter'");
    target.mTwitter = Utils.castView(view, R.id.twitter, "field 'mTwitter'", ImageView.class);
    view7f0902b2 = view;
    // Each listener captures the final target parameter, not this.target. Clicks keep reaching the
    // activity until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.insta, "field 'mInsta' and method 'onInsta'");
    target.mInsta = Utils.castView(view, R.id.insta, "field 'mInsta'", ImageView.class);
    view7f090167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInsta();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat, "field 'mChat' and method 'onChat'");
    target.mChat = Utils.castView(view, R.id.chat, "field 'mChat'", ImageView.class);
    view7f0900d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChat();
      }
    });
    // Plain field bindings resume here. Only the ids that also name a method get a stored view and
    // a listener.
    target.mRec_comments = Utils.findRequiredViewAsType(source, R.id.rec_comments, "field 'mRec_comments'", RecyclerView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.my_comment, "field 'mComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fav_adv, "field 'mFav' and method 'onLike'");
    target.mFav = Utils.castView(view, R.id.fav_adv, "field 'mFav'", ImageView.class);
    view7f090133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLike();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    target.mLay_Prog = Utils.findRequiredViewAsType(source, R.id.lay_progress, "field 'mLay_Prog'", RelativeLayout.class);
    target.mLay_Con = Utils.findRequiredViewAsType(source, R.id.lay_no_internet, "field 'mLay_Con'", RelativeLayout.class);
    target.mLay_Empty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'mLay_Empty'", RelativeLayout.class);
    target.mCommentLay = Utils.findRequiredViewAsType(source, R.id.comment_lay, "field 'mCommentLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.etPhoneLay, "field 'mLinPhone' and method 'onPhone'");
    target.mLinPhone = Utils.castView(view, R.id.etPhoneLay, "field 'mLinPhone'", LinearLayout.class);
    view7f09012a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhone();
      }
    });
    target.mSize = Utils.findRequiredViewAsType(source, R.id.size_real, "field 'mSize'", TextView.class);
    target.mLin = Utils.findRequiredViewAsType(source, R.id.main, "field 'mLin'", LinearLayout.class);
    // From here on, the ids (back image, rating layout, comment post, reserve, signature) have no
    // activity field. Only the listener and the private reference exist.
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
    view7f09016b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_lay, "method 'onRate_lay'");
    view7f090210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRate_lay();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_comment, "method 'onComment'");
    view7f090202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.reserve, "method 'onReserve'");
    view7f090226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReserve();
      }
    });
    view = Utils.findRequiredView(source, R.id.signature, "method 'onSignature'");
    view7f090258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignature();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrevAdvActivity target = this.target;
    // Calling unbind a second time is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the binder's own reference first, so any later call fails at the check above.
    this.target = null;

    // Drops every view reference held by the activity, so its fields are null after unbind.
    target.mSlider = null;
    target.mRate = null;
    target.mPrice = null;
    target.mInputs = null;
    target.map = null;
    target.mViews = null;
    target.mAdvs_num = null;
    target.mDate = null;
    target.mDesc = null;
    target.mVideo = null;
    target.mTwitter = null;
    target.mInsta = null;
    target.mChat = null;
    target.mRec_comments = null;
    target.mComment = null;
    target.mFav = null;
    target.mTitle = null;
    target.mLay_Prog = null;
    target.mLay_Con = null;
    target.mLay_Empty = null;
    target.mCommentLay = null;
    target.mLinPhone = null;
    target.mSize = null;
    target.mLin = null;

    // Removes each listener before dropping the view. Each anonymous listener captures target, so
    // a view left holding one would still reach the activity.
    view7f0902b2.setOnClickListener(null);
    view7f0902b2 = null;
    view7f090167.setOnClickListener(null);
    view7f090167 = null;
    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
    view7f090133.setOnClickListener(null);
    view7f090133 = null;
    view7f09012a.setOnClickListener(null);
    view7f09012a = null;
    view7f09016b.setOnClickListener(null);
    view7f09016b = null;
    view7f090210.setOnClickListener(null);
    view7f090210 = null;
    view7f090202.setOnClickListener(null);
    view7f090202 = null;
    view7f090226.setOnClickListener(null);
    view7f090226 = null;
    view7f090258.setOnClickListener(null);
    view7f090258 = null;
  }
}
