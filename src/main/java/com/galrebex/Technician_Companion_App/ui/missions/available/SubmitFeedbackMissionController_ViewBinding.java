/*
 * Looks up the feedback screen's title, description, input field, close button and collect view in
 * a given view and stores them on the controller; unbind drops the controller reference and nulls
 * all five fields.
 */
package com.galrebex.Technician_Companion_App.ui.missions.available;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;
import com.galrebex.Technician_Companion_App.ui.missions.MissionCollectView;

/**
 * Binds SubmitFeedbackMissionController's view fields to views in its layout and clears them again
 * on unbind.
 */
public final class SubmitFeedbackMissionController_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private SubmitFeedbackMissionController target;

  public SubmitFeedbackMissionController_ViewBinding(SubmitFeedbackMissionController target,
      View source) {
    this.target = target;

    // Every lookup is required and typed: the layout must hold feedBackDescription and
    // feedBackTitle as TextViews and feedbackField as an EditText, or construction throws.
    target.description = Utils.findRequiredViewAsType(source, R.id.feedBackDescription, "field 'description'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.feedBackTitle, "field 'title'", TextView.class);
    target.feedbackField = Utils.findRequiredViewAsType(source, R.id.feedbackField, "field 'feedbackField'", EditText.class);
    target.missionCollectView = Utils.findRequiredViewAsType(source, R.id.missionCollectView, "field 'missionCollectView'", MissionCollectView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SubmitFeedbackMissionController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.title = null;
    target.feedbackField = null;
    target.missionCollectView = null;
    // Afterwards the controller's view fields stay null until a new binding is made.
    target.closeBtn = null;
  }
}
