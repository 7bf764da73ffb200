/*
 * Finds MissionNavController's pager and toolbar by id under a source view and stores them in its
 * fields. unbind nulls them, and may run only once per binding.
 */
package com.galrebex.Technician_Companion_App.ui.missions;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;
import com.galrebex.Technician_Companion_App.ui.BlurredVistaNav;

/**
 * Binds MissionNavController's view fields to views in its layout and clears them again on unbind.
 */
public final class MissionNavController_ViewBinding implements Unbinder {
  private MissionNavController target;

  public MissionNavController_ViewBinding(MissionNavController target, View source) {
    this.target = target;

    // Both lookups fail with an IllegalStateException if the id is absent or the view is not the
    // expected class.
    target.missionsPager = Utils.findRequiredViewAsType(source, R.id.vistaPager, "field 'missionsPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.missionToolbar, "field 'toolbar'", BlurredVistaNav.class);
  }

  @Override
  public void unbind() {
    MissionNavController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.missionsPager = null;
    target.toolbar = null;
  }
}
