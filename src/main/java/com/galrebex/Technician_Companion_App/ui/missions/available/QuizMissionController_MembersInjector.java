/*
 * Supplies QuizMissionController with a Picasso loader and a Translator. Both providers are stored
 * at construction, and each injectMembers call fetches one value from each and writes picasso
 * first, then translator.
 */
package com.galrebex.Technician_Companion_App.ui.missions.available;

import com.squareup.picasso.Picasso;
import com.galrebex.Technician_Companion_App.common.Translator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger fills QuizMissionController's picasso and translator fields by writing to them directly,
 * so those fields must stay non-private.
 */
public final class QuizMissionController_MembersInjector implements MembersInjector<QuizMissionController> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<Translator> translatorProvider;

  public QuizMissionController_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<Translator> translatorProvider) {
    this.picassoProvider = picassoProvider;
    this.translatorProvider = translatorProvider;
  }

  public static MembersInjector<QuizMissionController> create(Provider<Picasso> picassoProvider,
      Provider<Translator> translatorProvider) {
    return new QuizMissionController_MembersInjector(picassoProvider, translatorProvider);
  }

  @Override
  public void injectMembers(QuizMissionController instance) {
    // If picassoProvider.get() throws, translator is never assigned, leaving the controller half
    // filled.
    injectPicasso(instance, picassoProvider.get());
    injectTranslator(instance, translatorProvider.get());
  }

  public static void injectPicasso(QuizMissionController instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  /**
   * Static, so the translator can be set alone without a provider or an instance of this class.
   */
  public static void injectTranslator(QuizMissionController instance, Translator translator) {
    instance.translator = translator;
  }
}
