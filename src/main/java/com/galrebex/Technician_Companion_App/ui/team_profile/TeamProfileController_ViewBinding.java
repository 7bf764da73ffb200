/*
 * Binds views from an inflated layout onto a TeamProfileController's fields with ButterKnife, and
 * later clears them. The constructor looks up each view in source by resource id and casts it to
 * the field's type. unbind nulls the same nine fields. It works only once, because it also drops
 * its own target reference.
 */
package com.galrebex.Technician_Companion_App.ui.team_profile;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;
import com.galrebex.Technician_Companion_App.ui.home.vista.TeamPhotoView;

public final class TeamProfileController_ViewBinding implements Unbinder {
  private TeamProfileController target;

  public TeamProfileController_ViewBinding(TeamProfileController target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, and the
    // quoted field name goes into that error.
    target.teamPhotoView = Utils.findRequiredViewAsType(source, R.id.teamPhotoView, "field 'teamPhotoView'", TeamPhotoView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.teamName, "field 'teamName'", TextView.class);
    target.teamDistrict = Utils.findRequiredViewAsType(source, R.id.teamDistrict, "field 'teamDistrict'", TextView.class);
    target.teamLeaderLbl = Utils.findRequiredViewAsType(source, R.id.teamLeaderLbl, "field 'teamLeaderLbl'", TextView.class);
    target.teamLeader = Utils.findRequiredViewAsType(source, R.id.teamLeader, "field 'teamLeader'", TextView.class);
    target.teamCountryLbl = Utils.findRequiredViewAsType(source, R.id.teamCountryLbl, "field 'teamCountryLbl'", TextView.class);
    target.teamCountry = Utils.findRequiredViewAsType(source, R.id.teamCountry, "field 'teamCountry'", TextView.class);
    // languageImage is bound to the languageImg id and is typed as TextView, not as an image view.
    target.languageImage = Utils.findRequiredViewAsType(source, R.id.languageImg, "field 'languageImage'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamProfileController target = this.target;
    // A second unbind finds target already null and throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamPhotoView = null;
    target.backBtn = null;
    target.teamName = null;
    target.teamDistrict = null;
    target.teamLeaderLbl = null;
    target.teamLeader = null;
    target.teamCountryLbl = null;
    target.teamCountry = null;
    target.languageImage = null;
  }
}
