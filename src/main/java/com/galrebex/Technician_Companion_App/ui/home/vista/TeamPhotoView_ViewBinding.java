/*
 * Binds the photo image, upload progress bar, photo button and its card container inside a
 * TeamPhotoView, and clears them in unbind. The one-argument constructor uses the view as its own
 * source.
 */
package com.galrebex.Technician_Companion_App.ui.home.vista;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;

public final class TeamPhotoView_ViewBinding implements Unbinder {
  private TeamPhotoView target;

  public TeamPhotoView_ViewBinding(TeamPhotoView target) {
    this(target, target);
  }

  public TeamPhotoView_ViewBinding(TeamPhotoView target, View source) {
    this.target = target;

    target.teamPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'teamPhoto'", ImageView.class);
    // progress comes from the uploadProgress id. The lookups throw if an id is absent or the view
    // has another type, so the layout needs all four.
    target.progress = Utils.findRequiredViewAsType(source, R.id.uploadProgress, "field 'progress'", ProgressBar.class);
    target.photoBtn = Utils.findRequiredViewAsType(source, R.id.photoBtn, "field 'photoBtn'", ImageButton.class);
    target.photoBtnContainer = Utils.findRequiredViewAsType(source, R.id.photoBtnContainer, "field 'photoBtnContainer'", CardView.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target before clearing the fields makes a second unbind throw.
    TeamPhotoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamPhoto = null;
    target.progress = null;
    target.photoBtn = null;
    target.photoBtnContainer = null;
  }
}
