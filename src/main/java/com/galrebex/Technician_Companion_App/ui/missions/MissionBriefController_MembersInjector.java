/*
 * Injects MissionBriefController's Translator and Picasso. injectMembers reads each provider once
 * and hands each value to a public static setter that assigns the field directly, so either setter
 * can also be called alone.
 */
package com.galrebex.Technician_Companion_App.ui.missions;

import com.squareup.picasso.Picasso;
import com.galrebex.Technician_Companion_App.common.Translator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger fills MissionBriefController's translator and picasso fields by writing to them directly,
 * so those fields must stay non-private.
 */
public final class MissionBriefController_MembersInjector implements MembersInjector<MissionBriefController> {
  private final Provider<Translator> translatorProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * Keeps providers rather than values, so each injectMembers call fetches fresh results from
   * them.
   */
  public MissionBriefController_MembersInjector(Provider<Translator> translatorProvider,
      Provider<Picasso> picassoProvider) {
    this.translatorProvider = translatorProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<MissionBriefController> create(
      Provider<Translator> translatorProvider, Provider<Picasso> picassoProvider) {
    return new MissionBriefController_MembersInjector(translatorProvider, picassoProvider);
  }

  @Override
  public void injectMembers(MissionBriefController instance) {
    // Translator is set before Picasso; if the Picasso provider throws, the translator field is
    // already assigned.
    injectTranslator(instance, translatorProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectTranslator(MissionBriefController instance, Translator translator) {
    instance.translator = translator;
  }

  public static void injectPicasso(MissionBriefController instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
