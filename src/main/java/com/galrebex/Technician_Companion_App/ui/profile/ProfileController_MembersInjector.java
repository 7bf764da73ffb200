package com.galrebex.Technician_Companion_App.ui.profile;

import com.squareup.picasso.Picasso;
import com.galrebex.Technician_Companion_App.common.Translator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger fills ProfileController's profilePresenter, picasso and translator fields by writing to
 * them directly, so those fields must stay non-private.
 */
public final class ProfileController_MembersInjector implements MembersInjector<ProfileController> {
  /**
   * Asked once per injectMembers call; the same or a new presenter may come back depending on the
   * provider's scope.
   */
  private final Provider<ProfilePresenter> profilePresenterProvider;

  /**
   * Supplies the Picasso instance the controller uses; the provider decides whether it is shared.
   */
  private final Provider<Picasso> picassoProvider;

  /**
   * Supplies the Translator written into the controller's translator field.
   */
  private final Provider<Translator> translatorProvider;

  public ProfileController_MembersInjector(Provider<ProfilePresenter> profilePresenterProvider,
      Provider<Picasso> picassoProvider, Provider<Translator> translatorProvider) {
    this.profilePresenterProvider = profilePresenterProvider;
    this.picassoProvider = picassoProvider;
    this.translatorProvider = translatorProvider;
  }

  public static MembersInjector<ProfileController> create(
      Provider<ProfilePresenter> profilePresenterProvider, Provider<Picasso> picassoProvider,
      Provider<Translator> translatorProvider) {
    return new ProfileController_MembersInjector(profilePresenterProvider, picassoProvider,
        translatorProvider);
  }

  @Override
  public void injectMembers(ProfileController instance) {
    // Fills presenter, then picasso, then translator; each provider's get runs just before its
    // field is set, so a throwing provider leaves the later fields unset.
    injectProfilePresenter(instance, profilePresenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectTranslator(instance, translatorProvider.get());
  }

  public static void injectProfilePresenter(ProfileController instance,
      ProfilePresenter profilePresenter) {
    // Plain field write with no null check.
    instance.profilePresenter = profilePresenter;
  }

  public static void injectPicasso(ProfileController instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectTranslator(ProfileController instance, Translator translator) {
    instance.translator = translator;
  }
}
