/*
 * Fills the presenter and picasso fields of an already built BlurredVistaNav from two Providers.
 * The constructor or create keeps the Providers, and injectMembers asks each one for a value and
 * hands it to the matching static setter, which can also be called on its own.
 */
package com.galrebex.Technician_Companion_App.ui;

import com.squareup.picasso.Picasso;
import com.galrebex.Technician_Companion_App.ui.home.vista.TeamPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlurredVistaNav_MembersInjector implements MembersInjector<BlurredVistaNav> {
  private final Provider<TeamPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public BlurredVistaNav_MembersInjector(Provider<TeamPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<BlurredVistaNav> create(Provider<TeamPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    return new BlurredVistaNav_MembersInjector(presenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(BlurredVistaNav instance) {
    // The presenter is set before picasso, and each call asks the Providers again, so whether
    // instances are shared depends on how those Providers are bound.
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPresenter(BlurredVistaNav instance, TeamPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(BlurredVistaNav instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
