/*
 * Finds the avatar ImageView inside a view, stores it on a MissionAvatar, and sets it back to null
 * in unbind. With the one-argument constructor the MissionAvatar itself is searched.
 */
package com.galrebex.Technician_Companion_App.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;

public final class MissionAvatar_ViewBinding implements Unbinder {
  private MissionAvatar target;

  public MissionAvatar_ViewBinding(MissionAvatar target) {
    this(target, target);
  }

  public MissionAvatar_ViewBinding(MissionAvatar target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    MissionAvatar target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
  }
}
