package com.hannesdorfmann.mosby3;

import android.view.View;

import com.bluelinelabs.conductor.Controller;
import com.hannesdorfmann.mosby3.mvi.MviPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Ties a presenter to a controller's lifecycle: the presenter is created with the first view,
 * attached to every view the controller creates, detached when that view is destroyed and
 * destroyed with the controller. It outlives view re-creation, so a new view is marked as
 * restoring the view state while it is attached.
 *
 * @param <V> The type of MVP View
 * @param <P> The type of {@link MviPresenter}
 */
public class MviConductorLifecycleListener<V extends MvpView, P extends MviPresenter<V, ?>>
    extends Controller.LifecycleListener {

  private final MviConductorDelegateCallback<V, P> callback;
  private P presenter;

  public MviConductorLifecycleListener(MviConductorDelegateCallback<V, P> callback) {
    this.callback = callback;
  }

  @Override public void postCreateView(Controller controller, View view) {
    boolean restoring = presenter != null;
    if (presenter == null) {
      presenter = callback.createPresenter();
    }
    callback.setRestoringViewState(restoring);
    presenter.attachView(callback.getMvpView());
    callback.setRestoringViewState(false);
  }

  @Override public void preDestroyView(Controller controller, View view) {
    presenter.detachView();
  }

  @Override public void postDestroy(Controller controller) {
    if (presenter != null) {
      presenter.destroy();
      presenter = null;
    }
  }
}
