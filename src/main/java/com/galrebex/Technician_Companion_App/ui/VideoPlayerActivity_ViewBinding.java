/*
 * Looks up the video surface, buffering spinner, controls container, play toggle, back button and
 * seek bar of a VideoPlayerActivity, stores them on its fields, and clears them in unbind. The
 * one-argument form searches the window's decor view, so it must run after the activity's content
 * view is set, or the required lookups throw.
 */
package com.galrebex.Technician_Companion_App.ui;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;

public final class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this.target = target;

    // Field names and ids differ here: videoView comes from R.id.textureView and playButton from
    // R.id.playBtn. Renaming an id means changing it in this lookup, not only in the layout.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'videoView'", TextureView.class);
    target.bufferView = Utils.findRequiredViewAsType(source, R.id.bufferView, "field 'bufferView'", ProgressBar.class);
    target.videoControlsContainer = Utils.findRequiredViewAsType(source, R.id.videoControlsContainer, "field 'videoControlsContainer'", ConstraintLayout.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.playBtn, "field 'playButton'", ToggleButton.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageButton.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling the fields a second
    // time.
    this.target = null;

    target.videoView = null;
    target.bufferView = null;
    target.videoControlsContainer = null;
    target.playButton = null;
    target.backButton = null;
    target.seekBar = null;
  }
}
