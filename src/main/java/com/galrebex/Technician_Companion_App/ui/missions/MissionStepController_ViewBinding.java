/*
 * Looks up the step controller's child container and confetti container in a given view and stores
 * them on the controller; unbind drops the controller reference and then nulls both fields.
 */
package com.galrebex.Technician_Companion_App.ui.missions;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;

/**
 * Binds MissionStepController's view fields to views in its layout and clears them again on unbind.
 */
public final class MissionStepController_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until the first unbind, so a second unbind is caught by the
   * null check there.
   */
  private MissionStepController target;

  public MissionStepController_ViewBinding(MissionStepController target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not a FrameLayout.
    target.childContainer = Utils.findRequiredViewAsType(source, R.id.childContainer, "field 'childContainer'", FrameLayout.class);
    target.confetti = Utils.findRequiredViewAsType(source, R.id.confettiContainer, "field 'confetti'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MissionStepController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childContainer = null;
    target.confetti = null;
  }
}
