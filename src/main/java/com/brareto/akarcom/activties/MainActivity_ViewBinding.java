/*
 * Binds MainActivity's drawer, title and grid to their views and forwards taps on the header image
 * to onMenu, which opens the drawer. Construction fails if any of the four ids is missing from the
 * layout. unbind reverses the work by clearing the fields and the one listener, and it throws if
 * called twice.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Holds the iv_img view so unbind can still remove its listener.
   */
  private View view7f09016b;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawer'", DrawerLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_main, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onMenu'");
    view7f09016b = view;
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled, so a double tap opens the drawer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenu();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawer = null;
    target.mTitle = null;
    target.mRecycler = null;

    view7f09016b.setOnClickListener(null);
    view7f09016b = null;
  }
}
