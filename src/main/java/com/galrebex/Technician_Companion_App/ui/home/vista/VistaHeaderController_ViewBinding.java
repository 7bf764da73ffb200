/*
 * Binds the header's team photo view, latest mission view and three value labels into
 * VistaHeaderController, then nulls them in unbind, which throws if it has already run. The two
 * child views are custom types, so the lookups check that the views found are a TeamPhotoView and
 * a LatestMissionView.
 */
package com.galrebex.Technician_Companion_App.ui.home.vista;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;

public final class VistaHeaderController_ViewBinding implements Unbinder {
  private VistaHeaderController target;

  public VistaHeaderController_ViewBinding(VistaHeaderController target, View source) {
    this.target = target;

    target.teamView = Utils.findRequiredViewAsType(source, R.id.teamPhotoView, "field 'teamView'", TeamPhotoView.class);
    target.latestMissionView = Utils.findRequiredViewAsType(source, R.id.latestMissionView, "field 'latestMissionView'", LatestMissionView.class);
    target.totalPointsLbl = Utils.findRequiredViewAsType(source, R.id.starValue, "field 'totalPointsLbl'", TextView.class);
    // Two ids differ only by letter case: wildcardValue feeds totalRankingLbl and wildCardValue
    // feeds wildCardValueLbl. They are distinct resources, so swapping them binds the wrong label.
    target.totalRankingLbl = Utils.findRequiredViewAsType(source, R.id.wildcardValue, "field 'totalRankingLbl'", TextView.class);
    target.wildCardValueLbl = Utils.findRequiredViewAsType(source, R.id.wildCardValue, "field 'wildCardValueLbl'", TextView.class);
  }

  @Override
  public void unbind() {
    VistaHeaderController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamView = null;
    target.latestMissionView = null;
    target.totalPointsLbl = null;
    target.totalRankingLbl = null;
    target.wildCardValueLbl = null;
  }
}
