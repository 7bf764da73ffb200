/*
 * Looks up the mission list's RecyclerView and SwipeRefreshLayout in a given view and stores them
 * on the controller; unbind drops the controller reference and nulls both fields.
 */
package com.galrebex.Technician_Companion_App.ui.missions.active;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;

/**
 * Binds MissionListController's view fields to views in its layout and clears them again on unbind.
 */
public final class MissionListController_ViewBinding implements Unbinder {
  private MissionListController target;

  public MissionListController_ViewBinding(MissionListController target, View source) {
    this.target = target;

    // Both lookups are required and typed, so the layout must hold missionList as a RecyclerView
    // and missionRefresh as a SwipeRefreshLayout or construction throws.
    target.missionList = Utils.findRequiredViewAsType(source, R.id.missionList, "field 'missionList'", RecyclerView.class);
    target.missionRefresh = Utils.findRequiredViewAsType(source, R.id.missionRefresh, "field 'missionRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MissionListController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.missionList = null;
    target.missionRefresh = null;
  }
}
