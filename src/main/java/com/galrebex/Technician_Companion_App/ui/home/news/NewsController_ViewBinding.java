/*
 * Binds NewsController's list and progress bar from a source view by id and clears them in unbind,
 * which may run only once.
 */
package com.galrebex.Technician_Companion_App.ui.home.news;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;

public final class NewsController_ViewBinding implements Unbinder {
  private NewsController target;

  public NewsController_ViewBinding(NewsController target, View source) {
    this.target = target;

    // The list field is filled from the recyclerView id, not an id named after the field; both ids
    // must exist in the layout or the lookup throws.
    target.newsList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'newsList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NewsController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsList = null;
    target.progressBar = null;
  }
}
