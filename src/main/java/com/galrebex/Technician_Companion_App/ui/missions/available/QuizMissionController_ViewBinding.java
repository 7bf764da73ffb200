/*
 * Looks up the quiz screen's views in a given root, gathers the three option buttons into one list
 * and routes back-button taps to backButtonClick; unbind nulls the bound fields and removes that
 * listener.
 */
package com.galrebex.Technician_Companion_App.ui.missions.available;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;
import com.galrebex.Technician_Companion_App.ui.QuizButton;
import com.galrebex.Technician_Companion_App.ui.missions.MissionCollectView;

import java.util.List;

/**
 * Binds QuizMissionController's view fields and click handlers to views in its layout and clears
 * them again on unbind.
 */
public final class QuizMissionController_ViewBinding implements Unbinder {
  private QuizMissionController target;

  /**
   * Kept only so unbind can detach the click listener; the controller's backButton field is nulled
   * separately.
   */
  private View viewBack;

  public QuizMissionController_ViewBinding(final QuizMissionController target, View source) {
    this.target = target;

    target.optionsView = Utils.findRequiredView(source, R.id.options, "field 'optionsView'");
    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.questionBody, "field 'questionTextView'", TextView.class);
    target.questionImageView = Utils.findRequiredViewAsType(source, R.id.questionImage, "field 'questionImageView'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.back, "field 'backButton' and method 'backButtonClick'");
    // castView throws if the back view is not an ImageButton, and this happens before any listener
    // is attached.
    target.backButton = Utils.castView(view, R.id.back, "field 'backButton'", ImageButton.class);
    viewBack = view;
    // The debouncing listener drops rapid repeat taps, so one double tap does not call
    // backButtonClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButtonClick();
      }
    });
    target.progressTextView = Utils.findRequiredViewAsType(source, R.id.progressText, "field 'progressTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.checkMark = Utils.findRequiredViewAsType(source, R.id.checkMark, "field 'checkMark'", ImageView.class);
    target.missionCollectView = Utils.findRequiredViewAsType(source, R.id.missionCollectView, "field 'missionCollectView'", MissionCollectView.class);
    // All three lookups are required, so the null filter never removes anything here; the list
    // always holds option1, option2 and option3 at indexes 0 to 2.
    target.optionButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.option1, "field 'optionButtons'", QuizButton.class),
        Utils.findRequiredViewAsType(source, R.id.option2, "field 'optionButtons'", QuizButton.class),
        Utils.findRequiredViewAsType(source, R.id.option3, "field 'optionButtons'", QuizButton.class));
  }

  @Override
  public void unbind() {
    QuizMissionController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionsView = null;
    target.questionTextView = null;
    target.questionImageView = null;
    target.backButton = null;
    target.progressTextView = null;
    target.progressBar = null;
    target.checkMark = null;
    target.missionCollectView = null;
    target.optionButtons = null;

    // Without this the back view's listener would still hold the controller after unbind, and a
    // tap would call into it with its view fields already null.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
