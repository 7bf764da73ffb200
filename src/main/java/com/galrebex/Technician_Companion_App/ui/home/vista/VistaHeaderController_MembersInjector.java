/*
 * Assigns a RankingPresenter from the stored provider to a VistaHeaderController's presenter field
 * when injectMembers runs; injectPresenter alone sets a presenter the caller already has.
 */
package com.galrebex.Technician_Companion_App.ui.home.vista;

import com.galrebex.Technician_Companion_App.ui.stats.RankingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VistaHeaderController_MembersInjector implements MembersInjector<VistaHeaderController> {
  private final Provider<RankingPresenter> presenterProvider;

  public VistaHeaderController_MembersInjector(Provider<RankingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VistaHeaderController> create(
      Provider<RankingPresenter> presenterProvider) {
    return new VistaHeaderController_MembersInjector(presenterProvider);
  }

  /**
   * The provider is queried on each call, so injecting again replaces the presenter with whatever
   * the provider returns at that time.
   */
  @Override
  public void injectMembers(VistaHeaderController instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VistaHeaderController instance,
      RankingPresenter presenter) {
    instance.presenter = presenter;
  }
}
