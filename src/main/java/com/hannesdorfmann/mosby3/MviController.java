/*
 * Serves as the base Conductor controller for MVI screens. At construction it registers an
 * MviConductorLifecycleListener and passes itself in as the MviConductorDelegateCallback. It
 * implements the view lookup and restore-flag parts of that callback. Subclasses still supply
 * createPresenter and must themselves implement the view type V.
 */
package com.hannesdorfmann.mosby3;

import android.os.Bundle;

import com.bluelinelabs.conductor.Controller;
import com.hannesdorfmann.mosby3.mvi.MviPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * @param <V> The type of MVP View
 * @param <P> The type of {@link MviPresenter}
 */
public abstract class MviController<V extends MvpView, P extends MviPresenter<V, ?>> extends
    Controller implements MvpView, MviConductorDelegateCallback<V, P> {

  /**
   * Set through setRestoringViewState, it starts false in both constructors.
   */
  protected boolean isRestoringViewState;

  public MviController() {
    // Both constructors register the listener, so the lifecycle hookup exists whichever
    // constructor creates the controller.
    addLifecycleListener(getMosbyLifecycleListener());
    isRestoringViewState = false;
  }

  public MviController(Bundle args) {
    super(args);
    addLifecycleListener(getMosbyLifecycleListener());
    isRestoringViewState = false;
  }

  /**
   * Called from the constructors before any subclass field initialisers run, so an override must
   * not depend on subclass state.
   */
  protected LifecycleListener getMosbyLifecycleListener() {
    return new MviConductorLifecycleListener<>(this);
  }

  @Override public void setRestoringViewState(boolean restoringViewState) {
    isRestoringViewState = restoringViewState;
  }

  /**
   * The cast is unchecked because of erasure; it is correct only when the subclass implements V,
   * and otherwise a ClassCastException appears where the caller uses the result.
   */
  @SuppressWarnings("unchecked") @Override public V getMvpView() {
    return (V) this;
  }
}
