/*
 * Looks up the photo mission screen's buttons, labels, images and collect view in a given view and
 * stores them on the controller; unbind drops the controller reference and nulls all eight fields.
 */
package com.galrebex.Technician_Companion_App.ui.missions.available;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;
import com.galrebex.Technician_Companion_App.ui.missions.MissionCollectView;

/**
 * Binds TakePhotoMissionController's view fields to views in its layout and clears them again on
 * unbind.
 */
public final class TakePhotoMissionController_ViewBinding implements Unbinder {
  private TakePhotoMissionController target;

  public TakePhotoMissionController_ViewBinding(TakePhotoMissionController target, View source) {
    this.target = target;

    // Field back binds to id backBtn and profileImage to profileImg; the names differ, so both
    // sides must change together.
    target.back = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'back'", ImageButton.class);
    target.missionTitle = Utils.findRequiredViewAsType(source, R.id.missionTitle, "field 'missionTitle'", TextView.class);
    target.missionDescLbl = Utils.findRequiredViewAsType(source, R.id.missionDescLbl, "field 'missionDescLbl'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImg, "field 'profileImage'", ImageView.class);
    target.missionCollectView = Utils.findRequiredViewAsType(source, R.id.missionCollectView, "field 'missionCollectView'", MissionCollectView.class);
    // takePhoto and back are both ImageButtons, so a swapped id would still pass the type check
    // and bind the wrong button.
    target.takePhoto = Utils.findRequiredViewAsType(source, R.id.takePhotoBtn, "field 'takePhoto'", ImageButton.class);
    target.collectBtn = Utils.findRequiredViewAsType(source, R.id.collectBtn, "field 'collectBtn'", Button.class);
    // playArrow must be an ImageView or construction throws.
    target.playArrow = Utils.findRequiredViewAsType(source, R.id.playArrow, "field 'playArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    TakePhotoMissionController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the null check and throws rather than
    // running twice.
    this.target = null;

    target.back = null;
    target.missionTitle = null;
    target.missionDescLbl = null;
    target.profileImage = null;
    target.missionCollectView = null;
    target.takePhoto = null;
    target.collectBtn = null;
    target.playArrow = null;
  }
}
