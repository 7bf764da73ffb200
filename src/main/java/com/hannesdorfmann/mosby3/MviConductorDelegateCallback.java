package com.hannesdorfmann.mosby3;

import com.hannesdorfmann.mosby3.mvi.MviPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * This callback is used to tell the delegate which logic to call. It's only meant to be used by
 * the delegate and implemented inside the mvp/mvi view (e.g. activity/fragment/viewgroup)
 *
 * @param <V> The type of the {@link MvpView}
 * @param <P> The type of the {@link MviPresenter}
 */
public interface MviConductorDelegateCallback<V extends MvpView, P extends MviPresenter<V, ?>> {

  /**
   * Must create a new instance of the Presenter
   *
   * @return The presenter instance
   */
  P createPresenter();

  /**
   * Returns the MvpView the presenter is attached to.
   */
  V getMvpView();

  /**
   * Should set a flag in the delegate callback to indicate that the ViewState is currently being
   * restored
   */
  void setRestoringViewState(boolean restoringViewState);
}
