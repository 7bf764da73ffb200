/*
 * Does the same MVI wiring as MviController for Conductor's RestoreViewOnCreateController,
 * registering an MviConductorLifecycleListener with itself as the callback. Unlike MviController,
 * it keeps no restore flag, so subclasses must implement setRestoringViewState, along with
 * createPresenter.
 */
package com.hannesdorfmann.mosby3;

import android.os.Bundle;

import com.bluelinelabs.conductor.RestoreViewOnCreateController;
import com.hannesdorfmann.mosby3.mvi.MviPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * @param <V> The type of MVP View
 * @param <P> The type of {@link MviPresenter}
 */
public abstract class RestoreViewOnCreateMviController<V extends MvpView, P extends MviPresenter<V, ?>>
    extends RestoreViewOnCreateController implements MvpView, MviConductorDelegateCallback<V, P> {

  public RestoreViewOnCreateMviController() {
    addLifecycleListener(getMosbyLifecycleListener());
  }

  public RestoreViewOnCreateMviController(Bundle args) {
    super(args);
    addLifecycleListener(getMosbyLifecycleListener());
  }

  /**
   * Invoked during construction, before subclass fields exist, so overrides must not read subclass
   * state.
   */
  protected LifecycleListener getMosbyLifecycleListener() {
    return new MviConductorLifecycleListener<>(this);
  }

  /**
   * The cast to V is unchecked and holds only when the concrete subclass implements V.
   */
  @SuppressWarnings("unchecked") @Override public V getMvpView() {
    return (V) this;
  }
}
