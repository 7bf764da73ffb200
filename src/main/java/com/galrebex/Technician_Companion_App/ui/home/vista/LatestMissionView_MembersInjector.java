/*
 * Gives a LatestMissionView its MissionPresenter and Translator after the view is built. The two
 * providers are stored at construction. injectMembers asks each provider for a value and passes it
 * to the static setter that assigns the matching field on the view.
 */
package com.galrebex.Technician_Companion_App.ui.home.vista;

import com.galrebex.Technician_Companion_App.common.Translator;
import com.galrebex.Technician_Companion_App.ui.missions.active.MissionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LatestMissionView_MembersInjector implements MembersInjector<LatestMissionView> {
  private final Provider<MissionPresenter> presenterProvider;

  private final Provider<Translator> translatorProvider;

  public LatestMissionView_MembersInjector(Provider<MissionPresenter> presenterProvider,
      Provider<Translator> translatorProvider) {
    this.presenterProvider = presenterProvider;
    this.translatorProvider = translatorProvider;
  }

  public static MembersInjector<LatestMissionView> create(
      Provider<MissionPresenter> presenterProvider, Provider<Translator> translatorProvider) {
    return new LatestMissionView_MembersInjector(presenterProvider, translatorProvider);
  }

  /**
   * The presenter is set before the translator, so if the presenter provider throws, the
   * translator is never fetched. The setters do no checks, so the view's fields hold whatever the
   * providers return.
   */
  @Override
  public void injectMembers(LatestMissionView instance) {
    injectPresenter(instance, presenterProvider.get());
    injectTranslator(instance, translatorProvider.get());
  }

  public static void injectPresenter(LatestMissionView instance,
      MissionPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTranslator(LatestMissionView instance, Translator translator) {
    instance.translator = translator;
  }
}
