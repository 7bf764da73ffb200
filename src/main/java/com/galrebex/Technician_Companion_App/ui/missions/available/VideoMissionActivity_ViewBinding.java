/*
 * Looks up the video screen's texture view, controls, progress indicator and containers in a root
 * view and stores them on the activity; unbind drops the activity reference and nulls all eight
 * fields. The one-argument constructor uses the activity's window decor view as that root.
 */
package com.galrebex.Technician_Companion_App.ui.missions.available;

import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrebex.Technician_Companion_App.R;
import com.galrebex.Technician_Companion_App.ui.missions.MissionCollectView;

/**
 * Binds VideoMissionActivity's view fields to views in its layout and clears them again on unbind.
 */
public final class VideoMissionActivity_ViewBinding implements Unbinder {
  private VideoMissionActivity target;

  public VideoMissionActivity_ViewBinding(VideoMissionActivity target) {
    // The decor view only holds these ids once the activity's content view is set, so this must
    // run after that or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public VideoMissionActivity_ViewBinding(VideoMissionActivity target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'videoView'", TextureView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'videoTitle'", TextView.class);
    target.playBtn = Utils.findRequiredViewAsType(source, R.id.playBtn, "field 'playBtn'", ToggleButton.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.bufferView = Utils.findRequiredViewAsType(source, R.id.bufferView, "field 'bufferView'", ProgressBar.class);
    // Field collectContainer binds id missionCollectView, the same id the other mission screens
    // use for their collect view.
    target.collectContainer = Utils.findRequiredViewAsType(source, R.id.missionCollectView, "field 'collectContainer'", MissionCollectView.class);
    target.videoControlsContainer = Utils.findRequiredViewAsType(source, R.id.videoControlsContainer, "field 'videoControlsContainer'", ConstraintLayout.class);
    // videoControlsContainer and container are both ConstraintLayouts, so swapping their ids would
    // still pass the type check and bind the wrong one.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    VideoMissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.videoTitle = null;
    target.playBtn = null;
    target.seekBar = null;
    target.bufferView = null;
    target.collectContainer = null;
    target.videoControlsContainer = null;
    target.container = null;
  }
}
