/*
 * Sets the picasso field of a MissionAvatar from a Provider. create keeps the Provider, and
 * injectMembers calls get on it each time and passes the result to the static injectPicasso, which
 * also works alone.
 */
package com.galrebex.Technician_Companion_App.ui;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MissionAvatar_MembersInjector implements MembersInjector<MissionAvatar> {
  private final Provider<Picasso> picassoProvider;

  public MissionAvatar_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<MissionAvatar> create(Provider<Picasso> picassoProvider) {
    return new MissionAvatar_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(MissionAvatar instance) {
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPicasso(MissionAvatar instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
