/*
 * Connects a LoginController's view fields to the widgets inside an inflated layout, and later
 * clears them. The constructor looks up each id under the given root view, checks the widget's
 * type and stores it on the controller. unbind nulls the same ten fields so the controller stops
 * holding the views. The constructor must run before any of these fields are used, and unbind
 * succeeds only once per binding.
 */
package com.galrebex.Technician_Companion_App.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galrebex.Technician_Companion_App.R;

public final class LoginController_ViewBinding implements Unbinder {
  private LoginController target;

  public LoginController_ViewBinding(LoginController target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or if the view there is not
    // of the given class; the quoted field name goes into that error message. districtSpinner is
    // read from the listTypeSpinner id, so the layout must contain that id.
    target.districtSpinner = Utils.findRequiredViewAsType(source, R.id.listTypeSpinner, "field 'districtSpinner'", Spinner.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.loginContainer, "field 'container'", ConstraintLayout.class);
    // usernameWrapper is bound to the lastNameWrapper id, so renaming either the layout id or this
    // field needs the matching change on this line.
    target.usernameWrapper = Utils.findRequiredViewAsType(source, R.id.lastNameWrapper, "field 'usernameWrapper'", TextInputLayout.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextInputEditText.class);
    target.passwordWrapper = Utils.findRequiredViewAsType(source, R.id.passwordWrapper, "field 'passwordWrapper'", TextInputLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextInputEditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", Button.class);
    target.forgotPasswordButton = Utils.findRequiredViewAsType(source, R.id.forgotPasswordButton, "field 'forgotPasswordButton'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loginIndicator, "field 'loadingView'", ProgressBar.class);
    target.districtLoadingView = Utils.findRequiredViewAsType(source, R.id.districtLoadingView, "field 'districtLoadingView'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoginController target = this.target;
    // A second unbind call throws instead of doing nothing, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the controller's references to the views, so the views are no
    // longer reachable through the controller once the layout is gone.
    target.districtSpinner = null;
    target.container = null;
    target.usernameWrapper = null;
    target.username = null;
    target.passwordWrapper = null;
    target.password = null;
    target.loginBtn = null;
    target.forgotPasswordButton = null;
    target.loadingView = null;
    target.districtLoadingView = null;
  }
}
