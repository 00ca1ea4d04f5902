/*
 * Connects a RegionsActivity to its tab strip, pager and title views by finding each one by id
 * under a root view, and clears those references again in unbind. The one-argument constructor
 * uses the activity window's decor view as that root.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;
import com.google.android.material.tabs.TabLayout;

public class RegionsActivity_ViewBinding implements Unbinder {
  private RegionsActivity target;

  public RegionsActivity_ViewBinding(RegionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegionsActivity_ViewBinding(RegionsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent or the view has
    // another type, so a layout change shows up at bind time.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabs'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", ViewPager.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RegionsActivity target = this.target;
    // unbind works once; a second call throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mPager = null;
    target.mTitle = null;
  }
}
