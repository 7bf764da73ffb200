/*
 * Binds MissionCollectView's buttons, progress bar and text field by id, and wires the continue
 * button to continueBtnClick. The click listener is a debouncing wrapper set on the view. The view
 * is remembered so unbind can remove the listener.
 */
package com.galrebex.Technician_Companion_App.ui.missions;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;

/**
 * Binds MissionCollectView's view fields and click handlers to views in its layout and clears them
 * again on unbind.
 */
public final class MissionCollectView_ViewBinding implements Unbinder {
  private MissionCollectView target;

  private View viewContinueBtn;

  public MissionCollectView_ViewBinding(MissionCollectView target) {
    // The one-argument form searches the target itself, since the view is its own root.
    this(target, target);
  }

  public MissionCollectView_ViewBinding(final MissionCollectView target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.continueBtn, "field 'continueBtn' and method 'continueBtnClick'");
    target.continueBtn = Utils.castView(view, R.id.continueBtn, "field 'continueBtn'", Button.class);
    viewContinueBtn = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap calls continueBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueBtnClick();
      }
    });
    target.collectBtn = Utils.findRequiredViewAsType(source, R.id.collectBtn, "field 'collectBtn'", Button.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicator'", ProgressBar.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.progressText, "field 'loadingText'", TextView.class);
  }

  @Override
  public void unbind() {
    MissionCollectView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueBtn = null;
    target.collectBtn = null;
    target.loadingIndicator = null;
    target.loadingText = null;

    // Removing the listener breaks the anonymous listener's reference from the button back to the
    // target.
    viewContinueBtn.setOnClickListener(null);
    viewContinueBtn = null;
  }
}
