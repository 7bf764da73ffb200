/*
 * Ties MissionBriefController's eight view fields to views found by id under a source view, and
 * clears them in unbind. The binding keeps the target so unbind can reach it. It drops the target
 * on the first unbind, so a second call fails loudly.
 */
package com.galrebex.Technician_Companion_App.ui.missions;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;
import com.galrebex.Technician_Companion_App.ui.MissionTeamStatus;

/**
 * Binds MissionBriefController's view fields to views in its layout and clears them again on
 * unbind.
 */
public final class MissionBriefController_ViewBinding implements Unbinder {
  private MissionBriefController target;

  public MissionBriefController_ViewBinding(MissionBriefController target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing or the
    // view has another type, so the layout must contain all eight ids.
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", ImageButton.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.missionBriefImage, "field 'imageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.missionTitle, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.missionDescription, "field 'descriptionTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.missionBriefTime, "field 'timeTextView'", TextView.class);
    target.startButton = Utils.findRequiredViewAsType(source, R.id.startMissionBtn, "field 'startButton'", Button.class);
    target.missionTeamStatus = Utils.findRequiredViewAsType(source, R.id.missionTeamStatus, "field 'missionTeamStatus'", MissionTeamStatus.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.missionBriefScroll, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    MissionBriefController target = this.target;
    // The stored target is the only record that the bindings are live, so this check is what
    // rejects a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the controller object stays around.
    target.closeBtn = null;
    target.imageView = null;
    target.titleTextView = null;
    target.descriptionTextView = null;
    target.timeTextView = null;
    target.startButton = null;
    target.missionTeamStatus = null;
    target.scrollView = null;
  }
}
