/*
 * Looks up the article screen's back button, image, title, body and collect views in a given view
 * and stores them on the controller; unbind drops the controller reference and nulls all five
 * fields.
 */
package com.galrebex.Technician_Companion_App.ui.missions.available;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;
import com.galrebex.Technician_Companion_App.ui.missions.MissionCollectView;

/**
 * Binds ReadArticleMissionController's view fields to views in its layout and clears them again on
 * unbind.
 */
public final class ReadArticleMissionController_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, so a second unbind throws instead of nulling the fields twice.
   */
  private ReadArticleMissionController target;

  public ReadArticleMissionController_ViewBinding(ReadArticleMissionController target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type throws at construction.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.newsImage = Utils.findRequiredViewAsType(source, R.id.newsImage, "field 'newsImage'", ImageView.class);
    // Field names differ from ids here (newsTitle from title, newsText from article), so layout
    // changes must keep these ids.
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'newsTitle'", TextView.class);
    target.newsText = Utils.findRequiredViewAsType(source, R.id.article, "field 'newsText'", TextView.class);
    target.missionCollectView = Utils.findRequiredViewAsType(source, R.id.missionCollectView, "field 'missionCollectView'", MissionCollectView.class);
  }

  @Override
  public void unbind() {
    ReadArticleMissionController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.newsImage = null;
    target.newsTitle = null;
    target.newsText = null;
    target.missionCollectView = null;
  }
}
