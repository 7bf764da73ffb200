/*
 * Looks up the collected missions' RecyclerView and SwipeRefreshLayout in a given view and stores
 * them on the controller; unbind drops the controller reference and nulls both fields.
 */
package com.galrebex.Technician_Companion_App.ui.missions.collected;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;

/**
 * Binds CollectedListController's view fields to views in its layout and clears them again on
 * unbind.
 */
public final class CollectedListController_ViewBinding implements Unbinder {
  private CollectedListController target;

  public CollectedListController_ViewBinding(CollectedListController target, View source) {
    this.target = target;

    // Uses id missionList, the same id as the active mission list, but stores it in
    // completedMissionList; a missing id or wrong view type throws.
    target.completedMissionList = Utils.findRequiredViewAsType(source, R.id.missionList, "field 'completedMissionList'", RecyclerView.class);
    target.missionRefresh = Utils.findRequiredViewAsType(source, R.id.missionRefresh, "field 'missionRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectedListController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.completedMissionList = null;
    target.missionRefresh = null;
  }
}
