/*
 * Fills EditProfileController's presenter, image loader, translator and analytics fields from four
 * Providers. injectMembers takes one value from each provider per call and passes it to the
 * matching static setter. The setters can also be used one at a time to fill a single field
 * directly.
 */
package com.galrebex.Technician_Companion_App.ui.profile.edit;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;
import com.galrebex.Technician_Companion_App.common.Translator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger fills EditProfileController's profilePresenter, picasso, translator and analytics fields
 * by writing to them directly, so those fields must stay non-private.
 */
public final class EditProfileController_MembersInjector implements MembersInjector<EditProfileController> {
  /**
   * Supplies an EditProfilePresenter, although the field it fills is named profilePresenter.
   */
  private final Provider<EditProfilePresenter> profilePresenterProvider;

  /**
   * Supplies the Picasso instance written into the controller.
   */
  private final Provider<Picasso> picassoProvider;

  /**
   * Supplies the Translator for the controller's translator field.
   */
  private final Provider<Translator> translatorProvider;

  /**
   * Supplies the FirebaseAnalytics instance stored in the controller's analytics field.
   */
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public EditProfileController_MembersInjector(
      Provider<EditProfilePresenter> profilePresenterProvider, Provider<Picasso> picassoProvider,
      Provider<Translator> translatorProvider, Provider<FirebaseAnalytics> analyticsProvider) {
    this.profilePresenterProvider = profilePresenterProvider;
    this.picassoProvider = picassoProvider;
    this.translatorProvider = translatorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<EditProfileController> create(
      Provider<EditProfilePresenter> profilePresenterProvider, Provider<Picasso> picassoProvider,
      Provider<Translator> translatorProvider, Provider<FirebaseAnalytics> analyticsProvider) {
    return new EditProfileController_MembersInjector(profilePresenterProvider, picassoProvider,
        translatorProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(EditProfileController instance) {
    // Order of filling: presenter, picasso, translator, analytics. Each get runs just before its
    // own field is set, so if a provider throws, the fields after it stay unset.
    injectProfilePresenter(instance, profilePresenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectTranslator(instance, translatorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectProfilePresenter(EditProfileController instance,
      EditProfilePresenter profilePresenter) {
    // Plain field write; a null from the caller is stored as is.
    instance.profilePresenter = profilePresenter;
  }

  public static void injectPicasso(EditProfileController instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectTranslator(EditProfileController instance, Translator translator) {
    instance.translator = translator;
  }

  public static void injectAnalytics(EditProfileController instance, FirebaseAnalytics analytics) {
    // As with the other setters, no check is made on the value.
    instance.analytics = analytics;
  }
}
