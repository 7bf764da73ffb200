/*
 * Connects a CountriesController's spinner, progress bar, container, button, text and image fields
 * to the widgets of an inflated layout, then releases them. The constructor resolves each id under
 * the root view with a required, type-checked lookup. unbind nulls the eight fields once and
 * rejects any later call.
 */
package com.galrebex.Technician_Companion_App.ui.login.country;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;

public final class CountriesController_ViewBinding implements Unbinder {
  private CountriesController target;

  public CountriesController_ViewBinding(CountriesController target, View source) {
    this.target = target;

    // spinner is read from the languageSpinner id. If that id is absent under source, or the view
    // there is not a Spinner, construction throws and names field 'spinner' in the error.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.languageSpinner, "field 'spinner'", Spinner.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.slogan = Utils.findRequiredViewAsType(source, R.id.slogan, "field 'slogan'", TextView.class);
    // fillText maps to the textView id, so the layout bound to this controller must contain a
    // TextView with that id or binding fails when the constructor runs.
    target.fillText = Utils.findRequiredViewAsType(source, R.id.textView, "field 'fillText'", TextView.class);
    target.volvoLogo = Utils.findRequiredViewAsType(source, R.id.volvoLogo, "field 'volvoLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    CountriesController target = this.target;
    // A repeated unbind throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.progressBar = null;
    target.container = null;
    target.button = null;
    target.title = null;
    target.slogan = null;
    target.fillText = null;
    target.volvoLogo = null;
  }
}
