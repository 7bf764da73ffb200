/*
 * Finds four child views of a LatestMissionView (a button, two labels and a frame) and stores them
 * in its fields, then nulls them in unbind, which throws if repeated.
 */
package com.galrebex.Technician_Companion_App.ui.home.vista;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;

public final class LatestMissionView_ViewBinding implements Unbinder {
  private LatestMissionView target;

  /**
   * With one argument, the view is both target and source, so the lookups search the view's own
   * hierarchy.
   */
  public LatestMissionView_ViewBinding(LatestMissionView target) {
    this(target, target);
  }

  public LatestMissionView_ViewBinding(LatestMissionView target, View source) {
    this.target = target;

    target.showAllBtn = Utils.findRequiredViewAsType(source, R.id.showAllBtn, "field 'showAllBtn'", Button.class);
    // title and description come from the bonusMissionTitle and bonusMissionText ids; a missing id
    // makes the lookup throw.
    target.title = Utils.findRequiredViewAsType(source, R.id.bonusMissionTitle, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.bonusMissionText, "field 'description'", TextView.class);
    target.confettiFrame = Utils.findRequiredViewAsType(source, R.id.confettiContainer, "field 'confettiFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LatestMissionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showAllBtn = null;
    target.title = null;
    target.description = null;
    target.confettiFrame = null;
  }
}
