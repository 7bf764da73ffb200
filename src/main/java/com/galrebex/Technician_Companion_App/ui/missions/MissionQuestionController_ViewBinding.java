/*
 * Connects MissionQuestionController to its quiz layout. Ten fields are filled by id, the back
 * button calls backButtonClick, and each of the three option buttons calls showAndSetAnswer with
 * itself. The option views are looked up twice, once for their click listeners and once for the
 * optionButtons list. The four clickable views are kept so unbind can strip their listeners.
 */
package com.galrebex.Technician_Companion_App.ui.missions;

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

import java.util.List;

/**
 * Binds MissionQuestionController's view fields and click handlers to views in its layout and
 * clears them again on unbind.
 */
public final class MissionQuestionController_ViewBinding implements Unbinder {
  private MissionQuestionController target;

  /**
   * Held only for unbind: the target's fields are nulled there, but listeners must be removed from
   * the views themselves.
   */
  private View viewBack;

  private View viewOption1;

  private View viewOption2;

  private View viewOption3;

  public MissionQuestionController_ViewBinding(final MissionQuestionController target,
      View source) {
    this.target = target;

    // One lookup serves both the backButton field and the click handler; castView then checks that
    // the view is an ImageButton.
    View view = Utils.findRequiredView(source, R.id.back, "field 'backButton' and method 'backButtonClick'");
    target.backButton = Utils.castView(view, R.id.back, "field 'backButton'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButtonClick();
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressTextView = Utils.findRequiredViewAsType(source, R.id.progressText, "field 'progressTextView'", TextView.class);
    target.missionCollectView = Utils.findRequiredViewAsType(source, R.id.missionCollectView, "field 'missionCollectView'", MissionCollectView.class);
    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.questionBody, "field 'questionTextView'", TextView.class);
    target.questionImageView = Utils.findRequiredViewAsType(source, R.id.questionImage, "field 'questionImageView'", ImageView.class);
    target.resultTextView = Utils.findRequiredViewAsType(source, R.id.resultText, "field 'resultTextView'", TextView.class);
    // optionsView is kept as a plain View, so a view of any type with this id passes.
    target.optionsView = Utils.findRequiredView(source, R.id.options, "field 'optionsView'");
    // The option views get listeners only here; their typed references come from the optionButtons
    // list below.
    view = Utils.findRequiredView(source, R.id.option1, "method 'showAndSetAnswer'");
    viewOption1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked view into a QuizButton, throwing an IllegalStateException if
        // the view is another type, so the handler receives the tapped option.
        target.showAndSetAnswer(Utils.castParam(p0, "doClick", 0, "showAndSetAnswer", 0, QuizButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.option2, "method 'showAndSetAnswer'");
    viewOption2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAndSetAnswer(Utils.castParam(p0, "doClick", 0, "showAndSetAnswer", 0, QuizButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.option3, "method 'showAndSetAnswer'");
    viewOption3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAndSetAnswer(Utils.castParam(p0, "doClick", 0, "showAndSetAnswer", 0, QuizButton.class));
      }
    });
    // The list follows the order option1, option2, option3, so index 0 is the first option.
    // listFilteringNull drops nulls, but the required lookups throw instead of returning null, so
    // the list holds three buttons.
    target.optionButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.option1, "field 'optionButtons'", QuizButton.class),
        Utils.findRequiredViewAsType(source, R.id.option2, "field 'optionButtons'", QuizButton.class),
        Utils.findRequiredViewAsType(source, R.id.option3, "field 'optionButtons'", QuizButton.class));
  }

  @Override
  public void unbind() {
    MissionQuestionController target = this.target;
    // A second unbind fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.titleTextView = null;
    target.progressBar = null;
    target.progressTextView = null;
    target.missionCollectView = null;
    target.questionTextView = null;
    target.questionImageView = null;
    target.resultTextView = null;
    target.optionsView = null;
    target.optionButtons = null;

    // Clearing the listeners drops their references to the target, so the views no longer keep the
    // controller reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOption1.setOnClickListener(null);
    viewOption1 = null;
    viewOption2.setOnClickListener(null);
    viewOption2 = null;
    viewOption3.setOnClickListener(null);
    viewOption3 = null;
  }
}
