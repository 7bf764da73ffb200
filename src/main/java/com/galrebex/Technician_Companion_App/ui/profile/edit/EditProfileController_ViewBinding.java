/*
 * Looks up sixteen views in EditProfileController's inflated layout when constructed: buttons,
 * four text inputs with their wrapping TextInputLayouts, two spinners, the profile image and the
 * outer container. Each is checked against its field's type before it is written into the
 * controller. unbind nulls the same sixteen fields and drops the controller reference, and it can
 * run only once per instance.
 */
package com.galrebex.Technician_Companion_App.ui.profile.edit;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galrebex.Technician_Companion_App.R;

/**
 * Binds EditProfileController's view fields to views in its layout and clears them again on unbind.
 */
public final class EditProfileController_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind detectable.
   */
  private EditProfileController target;

  public EditProfileController_ViewBinding(EditProfileController target, View source) {
    this.target = target;

    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicator'", ProgressBar.class);
    // cancelBtn and saveBtn are ImageButtons, not Buttons; a layout change to a plain Button would
    // make these lookups throw.
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", ImageButton.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.saveBtn, "field 'saveBtn'", ImageButton.class);
    // takePhoto is bound from R.id.takePhotoBtn.
    target.takePhoto = Utils.findRequiredViewAsType(source, R.id.takePhotoBtn, "field 'takePhoto'", ImageButton.class);
    // The four inputs and their four TextInputLayout wrappers are separate fields; the wrapper is
    // the Material view that shows the hint and error text for the input inside it.
    target.firstName = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstName'", TextInputEditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.lastName, "field 'lastName'", TextInputEditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextInputEditText.class);
    // phone is bound from R.id.phoneNumber.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phone'", TextInputEditText.class);
    target.firstNameWrapper = Utils.findRequiredViewAsType(source, R.id.firstNameWrapper, "field 'firstNameWrapper'", TextInputLayout.class);
    target.lastNameWrapper = Utils.findRequiredViewAsType(source, R.id.lastNameWrapper, "field 'lastNameWrapper'", TextInputLayout.class);
    target.emailWrapper = Utils.findRequiredViewAsType(source, R.id.emailWrapper, "field 'emailWrapper'", TextInputLayout.class);
    target.phoneWrapper = Utils.findRequiredViewAsType(source, R.id.phoneWrapper, "field 'phoneWrapper'", TextInputLayout.class);
    // Both spinners must be android.widget.Spinner or a subclass at these ids.
    target.languageSpinner = Utils.findRequiredViewAsType(source, R.id.languageSpinner, "field 'languageSpinner'", Spinner.class);
    target.professionalRoleSpinner = Utils.findRequiredViewAsType(source, R.id.professionalRoleSpinner, "field 'professionalRoleSpinner'", Spinner.class);
    // R.id.profileImg is the same id ProfileController_ViewBinding uses; this works because each
    // lookup searches only under its own source view.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImg, "field 'profileImage'", ImageView.class);
    // container must be a ConstraintLayout; a different root type at R.id.container would fail the
    // check here.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    EditProfileController target = this.target;
    // A repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingIndicator = null;
    target.cancelBtn = null;
    target.saveBtn = null;
    target.takePhoto = null;
    target.firstName = null;
    target.lastName = null;
    target.email = null;
    target.phone = null;
    target.firstNameWrapper = null;
    target.lastNameWrapper = null;
    target.emailWrapper = null;
    target.phoneWrapper = null;
    target.languageSpinner = null;
    target.professionalRoleSpinner = null;
    target.profileImage = null;
    // After this, the controller holds no references to the layout's views.
    target.container = null;
  }
}
