/*
 * Binds a LoginOverlayController's video, animation and two container fields to widgets in its
 * layout, and clears them again on unbind. Construction resolves each id under the root view and
 * checks its type. unbind works only once and nulls all four fields.
 */
package com.galrebex.Technician_Companion_App.ui.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galrebex.Technician_Companion_App.R;

public final class LoginOverlayController_ViewBinding implements Unbinder {
  private LoginOverlayController target;

  public LoginOverlayController_ViewBinding(LoginOverlayController target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    // animView takes the view with id animationView, which must be a LottieAnimationView or the
    // lookup throws.
    target.animView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animView'", LottieAnimationView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'container'", RelativeLayout.class);
    // The loginContainer id is typed as FrameLayout here, while LoginController binds the same id
    // as a ConstraintLayout; each lookup searches only under its own root view.
    target.loginContainer = Utils.findRequiredViewAsType(source, R.id.loginContainer, "field 'loginContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LoginOverlayController target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.animView = null;
    target.container = null;
    target.loginContainer = null;
  }
}
