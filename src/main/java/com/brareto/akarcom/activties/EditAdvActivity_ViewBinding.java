/*
 * Binds EditAdvActivity's advert screen: slider, rating, map, video, social icons, comment list
 * and state layouts, plus eight clickable views. The two-argument constructor looks up each view
 * by id under source, assigns it to the matching activity field, and for clickable views attaches
 * a debouncing listener that calls one activity method. Each clickable view is also stored
 * privately so unbind can detach its listener. unbind runs once: it clears the activity's view
 * fields, then removes and forgets every listener, and any second call throws.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.Button;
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

public class EditAdvActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value is what marks the
   * binding as already cleared.
   */
  private EditAdvActivity target;

  /**
   * The private view fields exist only so unbind can reach clickable views that have no activity
   * field, or whose activity field it has already nulled.
   */
  private View mFabView;

  private View mEditView;

  private View mPostCommentView;

  private View mRemoveView;

  private View mCamView;

  private View mPrevView;

  private View mNextView;

  private View mBackView;

  @UiThread
  public EditAdvActivity_ViewBinding(EditAdvActivity target) {
    // Uses the decor view as the search root, so all ids below must be present in the window's
    // hierarchy when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAdvActivity_ViewBinding(final EditAdvActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException, quoting the description, if
    // the id is absent or the view is not of the given class. For example, if R.id.map were not a
    // MapView, binding would stop here.
    target.mSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mSlider'", SliderLayout.class);
    target.mRate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'mRate'", RatingBar.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mInputs = Utils.findRequiredViewAsType(source, R.id.inputs, "field 'mInputs'", RecyclerView.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.mViews = Utils.findRequiredViewAsType(source, R.id.num_views, "field 'mViews'", TextView.class);
    target.mAdvs_num = Utils.findRequiredViewAsType(source, R.id.num_advs, "field 'mAdvs_num'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date_adv, "field 'mDate'", TextView.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", VideoView.class);
    target.mTwitter = Utils.findRequiredViewAsType(source, R.id.twitter, "field 'mTwitter'", ImageView.class);
    target.mInsta = Utils.findRequiredViewAsType(source, R.id.insta, "field 'mInsta'", ImageView.class);
    target.mChat = Utils.findRequiredViewAsType(source, R.id.chat, "field 'mChat'", ImageView.class);
    target.mRec_comments = Utils.findRequiredViewAsType(source, R.id.rec_comments, "field 'mRec_comments'", RecyclerView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.my_comment, "field 'mComment'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    // The fab is stored as an ImageView and calls onEdit, while the edit Button below calls the
    // separate onEdit_btn; the two handlers are distinct.
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onEdit'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", ImageView.class);
    mFabView = view;
    // A second click that arrives before the main thread re-enables clicks is ignored, so a fast
    // double tap calls onEdit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "field 'mEdit' and method 'onEdit_btn'");
    target.mEdit = Utils.castView(view, R.id.edit, "field 'mEdit'", Button.class);
    mEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit_btn();
      }
    });
    // post_comment is both the mPost_comment field and the onComment trigger; the text to post
    // lives in mComment, bound above.
    view = Utils.findRequiredView(source, R.id.post_comment, "field 'mPost_comment' and method 'onComment'");
    target.mPost_comment = Utils.castView(view, R.id.post_comment, "field 'mPost_comment'", Button.class);
    mPostCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComment();
      }
    });
    target.mImg_edit = Utils.findRequiredViewAsType(source, R.id.edit_img, "field 'mImg_edit'", RelativeLayout.class);
    target.mCommentLay = Utils.findRequiredViewAsType(source, R.id.comment_lay, "field 'mCommentLay'", LinearLayout.class);
    // The progress, no-internet and empty layouts are bound as plain fields; any switching between
    // them happens in the activity, not here.
    target.mLay_Prog = Utils.findRequiredViewAsType(source, R.id.lay_progress, "field 'mLay_Prog'", RelativeLayout.class);
    target.mLay_Con = Utils.findRequiredViewAsType(source, R.id.lay_no_internet, "field 'mLay_Con'", RelativeLayout.class);
    target.mLay_Empty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'mLay_Empty'", RelativeLayout.class);
    target.mFav = Utils.findRequiredViewAsType(source, R.id.fav_adv, "field 'mFav'", ImageView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mLin = Utils.findRequiredViewAsType(source, R.id.rel_assist, "field 'mLin'", LinearLayout.class);
    // remove_adv is exposed as mRemoveImg and also triggers onDeleted, so the activity can change
    // the icon while the click still routes here.
    view = Utils.findRequiredView(source, R.id.remove_adv, "field 'mRemoveImg' and method 'onDeleted'");
    target.mRemoveImg = Utils.castView(view, R.id.remove_adv, "field 'mRemoveImg'", ImageView.class);
    mRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleted();
      }
    });
    // cam_img, arrow_prev, arrow_next and iv_img have no activity field; the private view fields
    // are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.cam_img, "method 'onEditImg'");
    mCamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow_prev, "method 'onPrev'");
    mPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrev();
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow_next, "method 'onNext'");
    mNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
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
    EditAdvActivity target = this.target;
    // Throws on a second call because this.target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views that were assigned to the activity are cleared here; handler-only views such as
    // cam_img never had an activity field.
    target.mSlider = null;
    target.mRate = null;
    target.mPrice = null;
    target.mInputs = null;
    target.map = null;
    target.mViews = null;
    target.mAdvs_num = null;
    target.mDate = null;
    target.mVideo = null;
    target.mTwitter = null;
    target.mInsta = null;
    target.mChat = null;
    target.mRec_comments = null;
    target.mComment = null;
    target.mTitle = null;
    target.mFab = null;
    target.mEdit = null;
    target.mPost_comment = null;
    target.mImg_edit = null;
    target.mCommentLay = null;
    target.mLay_Prog = null;
    target.mLay_Con = null;
    target.mLay_Empty = null;
    target.mFav = null;
    target.mDesc = null;
    target.mLin = null;
    target.mRemoveImg = null;

    // Detaching each listener removes the anonymous listener's reference to target, and nulling
    // the field lets the view be collected.
    mFabView.setOnClickListener(null);
    mFabView = null;
    mEditView.setOnClickListener(null);
    mEditView = null;
    mPostCommentView.setOnClickListener(null);
    mPostCommentView = null;
    mRemoveView.setOnClickListener(null);
    mRemoveView = null;
    mCamView.setOnClickListener(null);
    mCamView = null;
    mPrevView.setOnClickListener(null);
    mPrevView = null;
    mNextView.setOnClickListener(null);
    mNextView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
