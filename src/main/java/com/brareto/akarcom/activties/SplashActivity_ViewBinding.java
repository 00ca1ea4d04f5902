/*
 * Binds SplashActivity's logo and building images from the given root and, on unbind, drops both
 * references. Both lookups are required, so a layout missing either view fails at binding time.
 */
package com.brareto.akarcom.activties;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.akarcom.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mBuildings = Utils.findRequiredViewAsType(source, R.id.img, "field 'mBuildings'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogo = null;
    target.mBuildings = null;
  }
}
