/*
 * Locates the bottom navigation bar, the paging content container and the loading indicator inside
 * a given view, and writes them onto a NavigationController; unbind nulls them again. There is
 * only the two-argument constructor, so the caller must pass the root view to search.
 */
package com.galrebex.Technician_Companion_App.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galrebex.Technician_Companion_App.R;
import com.galrebex.Technician_Companion_App.common.CustomViewPager;

public final class NavigationController_ViewBinding implements Unbinder {
  private NavigationController target;

  public NavigationController_ViewBinding(NavigationController target, View source) {
    this.target = target;

    target.navView = Utils.findRequiredViewAsType(source, R.id.navView, "field 'navView'", BottomNavigationView.class);
    // The view under contentContainer must be a CustomViewPager, not just any view, or the lookup
    // throws.
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", CustomViewPager.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicator'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NavigationController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navView = null;
    target.contentContainer = null;
    target.loadingIndicator = null;
  }
}
