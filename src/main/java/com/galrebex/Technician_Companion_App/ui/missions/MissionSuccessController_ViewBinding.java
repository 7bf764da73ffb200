/*
 * Looks up the success screen's six views in a given root and stores each on the controller;
 * unbind then drops the controller reference and nulls those fields so the old view tree is no
 * longer held.
 */
package com.galrebex.Technician_Companion_App.ui.missions;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galrebex.Technician_Companion_App.R;

/**
 * Binds MissionSuccessController's view fields to views in its layout and clears them again on
 * unbind.
 */
public final class MissionSuccessController_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null check there turns a second unbind
   * into an IllegalStateException.
   */
  private MissionSuccessController target;

  public MissionSuccessController_ViewBinding(MissionSuccessController target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws, so the success
    // layout must contain all six ids with these types.
    target.animView = Utils.findRequiredViewAsType(source, R.id.lottieAnimView, "field 'animView'", LottieAnimationView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.constraintContainer, "field 'container'", ConstraintLayout.class);
    target.missionCompleteTitle = Utils.findRequiredViewAsType(source, R.id.missionCompleteTitle, "field 'missionCompleteTitle'", TextView.class);
    target.missionCompleteMsg = Utils.findRequiredViewAsType(source, R.id.missionCompleteMessage, "field 'missionCompleteMsg'", TextView.class);
    // The id is endMissionsBtn while the field is endMissionBtn, so renaming one side needs the
    // other kept in step.
    target.endMissionBtn = Utils.findRequiredViewAsType(source, R.id.endMissionsBtn, "field 'endMissionBtn'", Button.class);
    target.missionImage = Utils.findRequiredViewAsType(source, R.id.missionImage, "field 'missionImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MissionSuccessController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animView = null;
    target.container = null;
    target.missionCompleteTitle = null;
    target.missionCompleteMsg = null;
    target.endMissionBtn = null;
    target.missionImage = null;
  }
}
