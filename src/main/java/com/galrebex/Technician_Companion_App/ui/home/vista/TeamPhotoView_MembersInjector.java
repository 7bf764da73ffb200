/*
 * Sets a TeamPhotoView's TeamPresenter and Picasso fields from two stored providers. injectMembers
 * fetches the presenter first and then the loader. Each static setter writes its field directly,
 * so a caller can set one without the other.
 */
package com.galrebex.Technician_Companion_App.ui.home.vista;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamPhotoView_MembersInjector implements MembersInjector<TeamPhotoView> {
  private final Provider<TeamPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public TeamPhotoView_MembersInjector(Provider<TeamPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<TeamPhotoView> create(Provider<TeamPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    return new TeamPhotoView_MembersInjector(presenterProvider, picassoProvider);
  }

  /**
   * Each provider's get runs on every call, so injecting the same view twice may replace its
   * presenter with another instance, depending on the provider's scoping.
   */
  @Override
  public void injectMembers(TeamPhotoView instance) {
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPresenter(TeamPhotoView instance, TeamPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(TeamPhotoView instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
