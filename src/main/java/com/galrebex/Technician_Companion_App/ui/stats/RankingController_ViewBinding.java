/*
 * Binds RankingController's list and pull-to-refresh views from its inflated layout when
 * constructed, checking each view's type, and nulls both fields in unbind, which may run only
 * once.
 */
package com.galrebex.Technician_Companion_App.ui.stats;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;

/**
 * Binds RankingController's view fields to views in its layout and clears them again on unbind.
 */
public final class RankingController_ViewBinding implements Unbinder {
  private RankingController target;

  public RankingController_ViewBinding(RankingController target, View source) {
    this.target = target;

    target.rankingList = Utils.findRequiredViewAsType(source, R.id.rankingList, "field 'rankingList'", RecyclerView.class);
    // rankRefresh is bound from R.id.refresh and must be a SwipeRefreshLayout.
    target.rankRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'rankRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RankingController target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingList = null;
    target.rankRefresh = null;
  }
}
