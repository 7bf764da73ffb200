/*
 * Fills five view fields of NotificationSettingsController from its inflated layout, each looked
 * up by id and checked against the field's type. unbind nulls the same five fields and forgets the
 * controller, so the views can be released while the controller lives on. Each instance can be
 * unbound only once.
 */
package com.galrebex.Technician_Companion_App.ui.notification;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;
import com.galrebex.Technician_Companion_App.ui.BlurredVistaNav;

/**
 * Binds NotificationSettingsController's view fields to views in its layout and clears them again
 * on unbind.
 */
public final class NotificationSettingsController_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks this binding as used up.
   */
  private NotificationSettingsController target;

  public NotificationSettingsController_ViewBinding(NotificationSettingsController target,
      View source) {
    this.target = target;

    target.parentContainer = Utils.findRequiredViewAsType(source, R.id.parentContainer, "field 'parentContainer'", ConstraintLayout.class);
    // Bound from R.id.placeholder, so the view at that id must be a BlurredVistaNav or a subclass,
    // or the lookup throws.
    target.blurredVistaNav = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'blurredVistaNav'", BlurredVistaNav.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.initialProgress = Utils.findRequiredViewAsType(source, R.id.initialProgress, "field 'initialProgress'", ProgressBar.class);
    target.progressOverlay = Utils.findRequiredViewAsType(source, R.id.progressOverlay, "field 'progressOverlay'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NotificationSettingsController target = this.target;
    // Throws on a second unbind rather than touching an already-cleared controller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentContainer = null;
    target.blurredVistaNav = null;
    target.backBtn = null;
    target.initialProgress = null;
    target.progressOverlay = null;
  }
}
