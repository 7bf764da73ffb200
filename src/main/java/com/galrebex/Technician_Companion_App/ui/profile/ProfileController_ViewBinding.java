/*
 * Binds sixteen view fields of ProfileController to views in its inflated layout when constructed
 * and nulls the same sixteen in unbind. Fifteen lookups check the view's type against the field's
 * type; the divider is taken as a plain View. The controller keeps working with these fields only
 * between construction and unbind, and each binding instance can be unbound once.
 */
package com.galrebex.Technician_Companion_App.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;

/**
 * Binds ProfileController's view fields to views in its layout and clears them again on unbind.
 */
public final class ProfileController_ViewBinding implements Unbinder {
  /**
   * Held only for unbind; null once unbind has run.
   */
  private ProfileController target;

  public ProfileController_ViewBinding(ProfileController target, View source) {
    this.target = target;

    target.professionDistrict = Utils.findRequiredViewAsType(source, R.id.professionDistrict, "field 'professionDistrict'", TextView.class);
    // findRequiredView does no type check, so any view at R.id.firstDivider is accepted; it still
    // throws if the id is missing.
    target.divider = Utils.findRequiredView(source, R.id.firstDivider, "field 'divider'");
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    // teamNameView is bound from R.id.teamNameLbl.
    target.teamNameView = Utils.findRequiredViewAsType(source, R.id.teamNameLbl, "field 'teamNameView'", TextView.class);
    // Bound from R.id.profileImg; the field name and id differ.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImg, "field 'profileImage'", ImageView.class);
    target.emailLbl = Utils.findRequiredViewAsType(source, R.id.emailLbl, "field 'emailLbl'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.phoneLbl = Utils.findRequiredViewAsType(source, R.id.phoneLbl, "field 'phoneLbl'", TextView.class);
    target.overlay = Utils.findRequiredViewAsType(source, R.id.overlay, "field 'overlay'", FrameLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    // loadingIndicator is bound from R.id.loadingProfile.
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loadingProfile, "field 'loadingIndicator'", ProgressBar.class);
    target.languageLbl = Utils.findRequiredViewAsType(source, R.id.languageLbl, "field 'languageLbl'", TextView.class);
    target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", TextView.class);
    // Despite its name, languageImg is checked as a TextView, so the view at R.id.languageImg must
    // be a TextView or a subclass.
    target.languageImg = Utils.findRequiredViewAsType(source, R.id.languageImg, "field 'languageImg'", TextView.class);
    // editBtn is bound from R.id.changeContactInfo and must be a Button.
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.changeContactInfo, "field 'editBtn'", Button.class);
    // A ConstraintLayout Group sets the visibility of all the views it references together.
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
  }

  @Override
  public void unbind() {
    ProfileController target = this.target;
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.professionDistrict = null;
    target.divider = null;
    target.userName = null;
    target.teamNameView = null;
    target.profileImage = null;
    target.emailLbl = null;
    target.email = null;
    target.phoneLbl = null;
    target.overlay = null;
    target.phone = null;
    target.loadingIndicator = null;
    target.languageLbl = null;
    target.language = null;
    target.languageImg = null;
    target.editBtn = null;
    target.group = null;
  }
}
