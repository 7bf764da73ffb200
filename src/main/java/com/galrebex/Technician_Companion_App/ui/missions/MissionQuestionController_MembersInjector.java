/*
 * Injects MissionQuestionController's Translator and Picasso. injectMembers reads each provider
 * once and passes each value to a public static setter that assigns the field directly.
 */
package com.galrebex.Technician_Companion_App.ui.missions;

import com.squareup.picasso.Picasso;
import com.galrebex.Technician_Companion_App.common.Translator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger fills MissionQuestionController's translator and picasso fields by writing to them
 * directly, so those fields must stay non-private.
 */
public final class MissionQuestionController_MembersInjector implements MembersInjector<MissionQuestionController> {
  private final Provider<Translator> translatorProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * Keeps providers rather than values, so every injectMembers call pulls fresh results from them.
   */
  public MissionQuestionController_MembersInjector(Provider<Translator> translatorProvider,
      Provider<Picasso> picassoProvider) {
    this.translatorProvider = translatorProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<MissionQuestionController> create(
      Provider<Translator> translatorProvider, Provider<Picasso> picassoProvider) {
    return new MissionQuestionController_MembersInjector(translatorProvider, picassoProvider);
  }

  @Override
  public void injectMembers(MissionQuestionController instance) {
    // Translator is assigned before Picasso; if the Picasso provider throws, the translator is
    // already set.
    injectTranslator(instance, translatorProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectTranslator(MissionQuestionController instance, Translator translator) {
    instance.translator = translator;
  }

  public static void injectPicasso(MissionQuestionController instance, Picasso picasso) {
    // No null check is made here; the value is written as given.
    instance.picasso = picasso;
  }
}
