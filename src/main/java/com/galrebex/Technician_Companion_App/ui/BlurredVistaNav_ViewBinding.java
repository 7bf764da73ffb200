/*
 * Looks up the header image, the title indicator and the image container inside a view tree,
 * stores them on a BlurredVistaNav, and clears them again in unbind. The one-argument constructor
 * searches the target itself, so the target must already hold its inflated layout.
 */
package com.galrebex.Technician_Companion_App.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.viewpagerindicator.TitlePageIndicator;
import com.galrebex.Technician_Companion_App.R;

public final class BlurredVistaNav_ViewBinding implements Unbinder {
  private BlurredVistaNav target;

  public BlurredVistaNav_ViewBinding(BlurredVistaNav target) {
    this(target, target);
  }

  public BlurredVistaNav_ViewBinding(BlurredVistaNav target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or has another type, so a layout missing
    // any of these three ids breaks construction.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", TitlePageIndicator.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.imgContainer, "field 'frame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BlurredVistaNav target = this.target;
    // Only one unbind is allowed, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.titles = null;
    target.frame = null;
  }
}
