/*
 * Binds the views of AddAdvActivity's layout to its fields and routes four clicks to its methods,
 * then undoes all of it on unbind. The constructor looks up each required id under the given root
 * view, casts it to the field's type and assigns it straight into the activity's fields. Four
 * views also get debounced click listeners that call onImg, onRemove, onBack and onAdd. unbind may
 * run once after construction: it nulls the activity's fields, detaches the listeners and clears
 * the kept views.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;
import com.daimajia.slider.library.SliderLayout;

public class AddAdvActivity_ViewBinding implements Unbinder {
    private AddAdvActivity target;

    /**
     * The four clickable views are kept only so unbind can remove their listeners; the activity
     * holds no field for iv_img or btn.
     */
    private View mCamImgView;
    private View mRemoveAdvView;
    private View mIvImgView;
    private View mBtnView;

    /**
     * Searches from the window's decor view, so any id in the activity's whole window can be
     * found.
     */
    public AddAdvActivity_ViewBinding(AddAdvActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddAdvActivity_ViewBinding(final AddAdvActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class throws at once, and the quoted text names the
        // field or method so the error points at this binding.
        target.mLinear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'mLinear'", LinearLayout.class);
        target.mSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mSlider'", SliderLayout.class);
        view = Utils.findRequiredView(source, R.id.cam_img, "field 'mImg' and method 'onImg'");
        target.mImg = Utils.castView(view, R.id.cam_img, "field 'mImg'", ImageView.class);
        mCamImgView = view;
        // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap normally
        // calls onImg once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImg();
            }
        });
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", EditText.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mPhone'", EditText.class);
        target.mSize = Utils.findRequiredViewAsType(source, R.id.size, "field 'mSize'", EditText.class);
        target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", EditText.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", EditText.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", EditText.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.remove_adv, "field 'mRemoveImg' and method 'onRemove'");
        target.mRemoveImg = Utils.castView(view, R.id.remove_adv, "field 'mRemoveImg'", ImageView.class);
        mRemoveAdvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemove();
            }
        });
        // iv_img is bound only for its click, so the view is neither cast nor stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
        mIvImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn, "method 'onAdd'");
        mBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAdd();
            }
        });
    }

    @Override
    public void unbind() {
        AddAdvActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinear = null;
        target.mSlider = null;
        target.mImg = null;
        target.mName = null;
        target.mAddress = null;
        target.mPhone = null;
        target.mSize = null;
        target.mVideo = null;
        target.mPrice = null;
        target.mDesc = null;
        target.mTitle = null;
        target.mRemoveImg = null;

        // Removing the listeners drops their references to the activity, so a view that outlives
        // the screen does not keep the activity reachable.
        mCamImgView.setOnClickListener(null);
        mCamImgView = null;
        mRemoveAdvView.setOnClickListener(null);
        mRemoveAdvView = null;
        mIvImgView.setOnClickListener(null);
        mIvImgView = null;
        mBtnView.setOnClickListener(null);
        mBtnView = null;
    }
}
