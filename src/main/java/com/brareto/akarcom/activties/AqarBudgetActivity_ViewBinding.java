/*
 * Wires an AqarBudgetActivity's view fields and three click handlers to views in its layout, and
 * later undoes that wiring. The one-argument constructor takes the window's decor view as the
 * search root and hands off to the two-argument constructor. That constructor looks up each
 * required view by id, casts it and stores it on the target, then attaches debouncing click
 * listeners that call onBack, onImg and onAdd. The three clickable views are kept in fields so
 * unbind can detach their listeners. unbind clears the target reference first and throws on any
 * second call.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;
import com.daimajia.slider.library.SliderLayout;

public class AqarBudgetActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value here is how a repeated unbind is
     * detected.
     */
    private AqarBudgetActivity target;

    /**
     * Holds the iv_img view only so unbind can remove its click listener; the other two view
     * fields do the same for cam_img and add_btn.
     */
    private View view2131296928;

    private View view2131296808;

    private View view2131296605;

    @UiThread
    public AqarBudgetActivity_ViewBinding(AqarBudgetActivity target) {
        // Lookups run against the whole window's decor view, so the activity's layout must already
        // be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AqarBudgetActivity_ViewBinding(final AqarBudgetActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not found or the view is not of the given
        // class; the quoted description names the field in that error.
        target.mNAme = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNAme'", EditText.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
        target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", EditText.class);
        target.mRegion = Utils.findRequiredViewAsType(source, R.id.region, "field 'mRegion'", EditText.class);
        target.mType = Utils.findRequiredViewAsType(source, R.id.aqar_type, "field 'mType'", AutoCompleteTextView.class);
        target.mYes = Utils.findRequiredViewAsType(source, R.id.ch_yes, "field 'mYes'", AppCompatRadioButton.class);
        target.mNo = Utils.findRequiredViewAsType(source, R.id.ch_no, "field 'mNo'", AppCompatRadioButton.class);
        target.mSell = Utils.findRequiredViewAsType(source, R.id.sell, "field 'mSell'", AppCompatRadioButton.class);
        target.mBuy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'mBuy'", AppCompatRadioButton.class);
        target.mOther = Utils.findRequiredViewAsType(source, R.id.other, "field 'mOther'", AppCompatRadioButton.class);
        target.mBank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mBank_name'", EditText.class);
        target.mAcc_num = Utils.findRequiredViewAsType(source, R.id.acc_num, "field 'mAcc_num'", EditText.class);
        target.mAyban = Utils.findRequiredViewAsType(source, R.id.ayban, "field 'mAyban'", EditText.class);
        target.mOther_details = Utils.findRequiredViewAsType(source, R.id.other_details, "field 'mOther_details'", EditText.class);
        target.mProperty = Utils.findRequiredViewAsType(source, R.id.property_management, "field 'mProperty'", AppCompatRadioButton.class);
        target.mLeasing = Utils.findRequiredViewAsType(source, R.id.easing, "field 'mLeasing'", AppCompatRadioButton.class);
        target.mSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mSlider'", SliderLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
        // The one local variable is reused for each clickable view, so it is copied into its field
        // before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.iv_img, "method 'onBack'");
        view2131296928 = view;
        // The debouncing listener ignores further clicks until a posted reset runs on the main
        // thread, so a fast double tap calls onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.cam_img, "method 'onImg'");
        view2131296808 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImg();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_btn, "method 'onAdd'");
        view2131296605 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAdd();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AqarBudgetActivity target = this.target;
        // A second unbind on the same binding throws here, because the first call left target
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so even if a later step fails this binding counts
        // as unbound.
        this.target = null;

        target.mNAme = null;
        target.mPhone = null;
        target.mCity = null;
        target.mRegion = null;
        target.mType = null;
        target.mYes = null;
        target.mNo = null;
        target.mSell = null;
        target.mBuy = null;
        target.mOther = null;
        target.mBank_name = null;
        target.mAcc_num = null;
        target.mAyban = null;
        target.mOther_details = null;
        target.mProperty = null;
        target.mLeasing = null;
        target.mSlider = null;
        target.mTitle = null;

        // Removing the listeners drops the anonymous listener objects, each of which captured the
        // target activity.
        view2131296928.setOnClickListener(null);
        view2131296928 = null;
        view2131296808.setOnClickListener(null);
        view2131296808 = null;
        view2131296605.setOnClickListener(null);
        view2131296605 = null;
    }
}
