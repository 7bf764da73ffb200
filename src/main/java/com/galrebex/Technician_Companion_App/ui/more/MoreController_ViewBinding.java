/*
 * Looks up seven views in MoreController's inflated layout by id when constructed, checks each
 * against its field's type, and writes it straight into the controller's field. unbind nulls the
 * same seven fields and drops the link to the controller. The constructor needs the
 * already-inflated layout as source, and each instance can be unbound only once.
 */
package com.galrebex.Technician_Companion_App.ui.more;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;

/**
 * Binds MoreController's view fields to views in its layout and clears them again on unbind.
 */
public final class MoreController_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the controller; set to null by the first unbind, which is how a
   * second call is caught.
   */
  private MoreController target;

  public MoreController_ViewBinding(MoreController target, View source) {
    this.target = target;

    // The field is filled from R.id.progressBar2, not an id named after the field; the quoted text
    // only names the field in the exception Utils throws when the id is absent or the view has
    // another type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
    target.logoutBtn = Utils.findRequiredViewAsType(source, R.id.logoutBtn, "field 'logoutBtn'", Button.class);
    target.teamProfileBtn = Utils.findRequiredViewAsType(source, R.id.teamProfileBtn, "field 'teamProfileBtn'", ConstraintLayout.class);
    target.notificationBtn = Utils.findRequiredViewAsType(source, R.id.notificationBtn, "field 'notificationBtn'", ConstraintLayout.class);
    target.notiTitle = Utils.findRequiredViewAsType(source, R.id.notiTitle, "field 'notiTitle'", TextView.class);
    // teamPhoto is bound from R.id.teamImage.
    target.teamPhoto = Utils.findRequiredViewAsType(source, R.id.teamImage, "field 'teamPhoto'", ImageView.class);
    target.teamNameLbl = Utils.findRequiredViewAsType(source, R.id.teamName, "field 'teamNameLbl'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreController target = this.target;
    // A repeated unbind fails loudly instead of silently nulling fields of a controller it no
    // longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.logoutBtn = null;
    target.teamProfileBtn = null;
    target.notificationBtn = null;
    target.notiTitle = null;
    target.teamPhoto = null;
    target.teamNameLbl = null;
  }
}
