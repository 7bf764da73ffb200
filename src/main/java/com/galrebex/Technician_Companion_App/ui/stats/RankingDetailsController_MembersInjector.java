/*
 * Fills RankingDetailsController's translator and image-loader fields from two Providers; it
 * injects no presenter. injectMembers takes one value from each provider per call and passes it to
 * the static setter for that field. Either setter can also be called on its own.
 */
package com.galrebex.Technician_Companion_App.ui.stats;

import com.squareup.picasso.Picasso;
import com.galrebex.Technician_Companion_App.common.Translator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger fills RankingDetailsController's translator and picasso fields by writing to them
 * directly, so those fields must stay non-private.
 */
public final class RankingDetailsController_MembersInjector implements MembersInjector<RankingDetailsController> {
  /**
   * Asked on each injectMembers call for the Translator to store.
   */
  private final Provider<Translator> translatorProvider;

  /**
   * Asked on each injectMembers call for the Picasso instance to store.
   */
  private final Provider<Picasso> picassoProvider;

  public RankingDetailsController_MembersInjector(Provider<Translator> translatorProvider,
      Provider<Picasso> picassoProvider) {
    this.translatorProvider = translatorProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<RankingDetailsController> create(
      Provider<Translator> translatorProvider, Provider<Picasso> picassoProvider) {
    return new RankingDetailsController_MembersInjector(translatorProvider, picassoProvider);
  }

  @Override
  public void injectMembers(RankingDetailsController instance) {
    // Translator is set before picasso; if translatorProvider throws, picasso stays unset.
    injectTranslator(instance, translatorProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectTranslator(RankingDetailsController instance, Translator translator) {
    // The value is stored as given, null included.
    instance.translator = translator;
  }

  public static void injectPicasso(RankingDetailsController instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
