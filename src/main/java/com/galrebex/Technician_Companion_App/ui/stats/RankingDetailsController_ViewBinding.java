/*
 * Binds fifteen view fields of RankingDetailsController from its inflated layout, checking each
 * against its field's type, and wires the back button's clicks to the controller's
 * backButtonClick. The back button is not a controller field; this binding keeps it so that unbind
 * can remove the listener. unbind nulls all fifteen fields, detaches that listener and forgets the
 * controller, and it can run once per instance.
 */
package com.galrebex.Technician_Companion_App.ui.stats;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;

/**
 * Binds RankingDetailsController's view fields and click handlers to views in its layout and clears
 * them again on unbind.
 */
public final class RankingDetailsController_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind uses this to throw.
   */
  private RankingDetailsController target;

  /**
   * Holds the back button only so unbind can take its click listener off again.
   */
  private View viewBackButton;

  /**
   * target is final because the anonymous click listener below captures it.
   */
  public RankingDetailsController_ViewBinding(final RankingDetailsController target, View source) {
    this.target = target;

    // teamFlagTextView must be a TextView at R.id.teamFlag, so the flag is shown as text rather
    // than as an image.
    target.teamFlagTextView = Utils.findRequiredViewAsType(source, R.id.teamFlag, "field 'teamFlagTextView'", TextView.class);
    target.teamNameTextView = Utils.findRequiredViewAsType(source, R.id.teamName, "field 'teamNameTextView'", TextView.class);
    target.teamDistrictTextView = Utils.findRequiredViewAsType(source, R.id.teamDistrict, "field 'teamDistrictTextView'", TextView.class);
    // teamImageView is the one image here; it comes from R.id.teamImage.
    target.teamImageView = Utils.findRequiredViewAsType(source, R.id.teamImage, "field 'teamImageView'", ImageView.class);
    target.pointsLabel = Utils.findRequiredViewAsType(source, R.id.pointsLabel, "field 'pointsLabel'", TextView.class);
    target.pointsValue = Utils.findRequiredViewAsType(source, R.id.pointsValue, "field 'pointsValue'", TextView.class);
    target.bonusLabel = Utils.findRequiredViewAsType(source, R.id.bonusLabel, "field 'bonusLabel'", TextView.class);
    target.bonusValue = Utils.findRequiredViewAsType(source, R.id.bonusValue, "field 'bonusValue'", TextView.class);
    target.wildcardLabel = Utils.findRequiredViewAsType(source, R.id.wildcardLabel, "field 'wildcardLabel'", TextView.class);
    target.wildcardValue = Utils.findRequiredViewAsType(source, R.id.wildcardValue, "field 'wildcardValue'", TextView.class);
    target.totalLabel = Utils.findRequiredViewAsType(source, R.id.totalLabel, "field 'totalLabel'", TextView.class);
    target.totalValue = Utils.findRequiredViewAsType(source, R.id.totalValue, "field 'totalValue'", TextView.class);
    target.rankingLabel = Utils.findRequiredViewAsType(source, R.id.rankingLabel, "field 'rankingLabel'", TextView.class);
    target.rankingValue = Utils.findRequiredViewAsType(source, R.id.rankingValue, "field 'rankingValue'", TextView.class);
    // rowsView is bound from R.id.rows and must be a LinearLayout.
    target.rowsView = Utils.findRequiredViewAsType(source, R.id.rows, "field 'rowsView'", LinearLayout.class);
    // The quoted text names the target method only for the error message; the lookup has no type
    // check because only setOnClickListener is needed.
    View view = Utils.findRequiredView(source, R.id.back_button, "method 'backButtonClick'");
    viewBackButton = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before a reset it posts to
    // the main thread has run, so several quick taps call doClick once. The flag it uses is shared
    // by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the captured constructor parameter, not this.target, so the listener still reaches
        // the controller after unbind has cleared the field.
        target.backButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    RankingDetailsController target = this.target;
    // Throws on a second unbind; otherwise the second call would fail later on the null
    // viewBackButton.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamFlagTextView = null;
    target.teamNameTextView = null;
    target.teamDistrictTextView = null;
    target.teamImageView = null;
    target.pointsLabel = null;
    target.pointsValue = null;
    target.bonusLabel = null;
    target.bonusValue = null;
    target.wildcardLabel = null;
    target.wildcardValue = null;
    target.totalLabel = null;
    target.totalValue = null;
    target.rankingLabel = null;
    target.rankingValue = null;
    target.rowsView = null;

    // Detaching comes first: left in place, the listener would keep the controller reachable from
    // the view, and a later tap would call backButtonClick on an unbound controller.
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
  }
}
