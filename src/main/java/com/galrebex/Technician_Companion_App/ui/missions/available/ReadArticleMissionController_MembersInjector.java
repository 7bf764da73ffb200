/*
 * Supplies ReadArticleMissionController with a Picasso loader: the provider is kept at
 * construction and asked once per injectMembers call, with its result stored directly.
 */
package com.galrebex.Technician_Companion_App.ui.missions.available;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger fills ReadArticleMissionController's picasso field by writing to it directly, so the field
 * must stay non-private.
 */
public final class ReadArticleMissionController_MembersInjector implements MembersInjector<ReadArticleMissionController> {
  private final Provider<Picasso> picassoProvider;

  public ReadArticleMissionController_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<ReadArticleMissionController> create(
      Provider<Picasso> picassoProvider) {
    return new ReadArticleMissionController_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(ReadArticleMissionController instance) {
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * Static and provider-free, so the picasso field can be set alone; any value, null included, is
   * stored unchecked.
   */
  public static void injectPicasso(ReadArticleMissionController instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
