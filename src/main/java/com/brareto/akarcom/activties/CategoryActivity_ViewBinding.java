/*
 * Binds CategoryActivity's title and two auto-complete fields, and routes clicks on go and iv_img
 * to onGo and onBack through debouncing listeners. unbind nulls those fields and removes both
 * listeners, and may run only once per binding.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class CategoryActivity_ViewBinding implements Unbinder {
    private CategoryActivity target;

    private View view2131296580;

    private View view2131296619;

    @UiThread
    public CategoryActivity_ViewBinding(CategoryActivity target) {
        // Searches the activity's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
        // Each required lookup throws, naming the field, if its id is missing or the view is not
        // an AutoCompleteTextView or TextView as given.
        target.mChoose = Utils.findRequiredViewAsType(source, R.id.atv_choose, "field 'mChoose'", AutoCompleteTextView.class);
        target.mAreas = Utils.findRequiredViewAsType(source, R.id.atv_area, "field 'mAreas'", AutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.go, "method 'onGo'");
        view2131296580 = view;
        // Debouncing ignores a second click until a posted reset runs, so a double tap starts
        // ComissionActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGo();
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
    @CallSuper
    public void unbind() {
        CategoryActivity target = this.target;
        // A repeated unbind throws, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mChoose = null;
        target.mAreas = null;

        // Detaching the listeners drops the anonymous objects that captured the activity.
        view2131296580.setOnClickListener(null);
        view2131296580 = null;
        view2131296619.setOnClickListener(null);
        view2131296619 = null;
    }
}
