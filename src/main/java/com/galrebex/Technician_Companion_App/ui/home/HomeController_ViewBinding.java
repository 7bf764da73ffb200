/*
 * Looks up five views by id in a source view and stores them in HomeController's fields, then
 * clears those fields again in unbind. Build the binding only after the layout exists, and unbind
 * it at most once, because a second unbind throws.
 */
package com.galrebex.Technician_Companion_App.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;

public final class HomeController_ViewBinding implements Unbinder {
  private HomeController target;

  public HomeController_ViewBinding(HomeController target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout must contain all five ids; note that noNewsLbl comes from the noNews id.
    target.container3 = Utils.findRequiredViewAsType(source, R.id.container3, "field 'container3'", FrameLayout.class);
    target.container1 = Utils.findRequiredViewAsType(source, R.id.container1, "field 'container1'", FrameLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.overlay = Utils.findRequiredViewAsType(source, R.id.overlay, "field 'overlay'", FrameLayout.class);
    target.noNewsLbl = Utils.findRequiredViewAsType(source, R.id.noNews, "field 'noNewsLbl'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling this.target before clearing the fields means a
    // repeated call sees null and throws instead of clearing twice.
    HomeController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container3 = null;
    target.container1 = null;
    target.swipeRefresh = null;
    target.overlay = null;
    target.noNewsLbl = null;
  }
}
