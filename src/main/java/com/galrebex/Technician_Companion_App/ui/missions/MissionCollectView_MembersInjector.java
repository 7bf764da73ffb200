/*
 * Injects MissionCollectView's FinishMissionPresenter and Translator. injectMembers fetches one
 * value from each provider and stores it through public static setters that assign the fields
 * directly.
 */
package com.galrebex.Technician_Companion_App.ui.missions;

import com.galrebex.Technician_Companion_App.common.Translator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger fills MissionCollectView's presenter and translator fields by writing to them directly, so
 * those fields must stay non-private.
 */
public final class MissionCollectView_MembersInjector implements MembersInjector<MissionCollectView> {
  /**
   * Providers are kept so values are resolved at injection time, not when this injector is built.
   */
  private final Provider<FinishMissionPresenter> presenterProvider;

  private final Provider<Translator> translatorProvider;

  public MissionCollectView_MembersInjector(Provider<FinishMissionPresenter> presenterProvider,
      Provider<Translator> translatorProvider) {
    this.presenterProvider = presenterProvider;
    this.translatorProvider = translatorProvider;
  }

  public static MembersInjector<MissionCollectView> create(
      Provider<FinishMissionPresenter> presenterProvider, Provider<Translator> translatorProvider) {
    return new MissionCollectView_MembersInjector(presenterProvider, translatorProvider);
  }

  @Override
  public void injectMembers(MissionCollectView instance) {
    // The presenter is set before the translator; if the translator provider throws, the presenter
    // is already assigned.
    injectPresenter(instance, presenterProvider.get());
    injectTranslator(instance, translatorProvider.get());
  }

  public static void injectPresenter(MissionCollectView instance,
      FinishMissionPresenter presenter) {
    // A direct assignment replaces whatever presenter the view held, so injecting again after the
    // view has started using one swaps it.
    instance.presenter = presenter;
  }

  public static void injectTranslator(MissionCollectView instance, Translator translator) {
    instance.translator = translator;
  }
}
