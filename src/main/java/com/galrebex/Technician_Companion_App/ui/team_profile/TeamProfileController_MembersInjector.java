/*
 * Fills a TeamProfileController's presenter and translator fields through Dagger. The constructor,
 * or create, stores one Provider per dependency. injectMembers then pulls a value from each
 * provider and passes it to the matching static setter, the presenter first and then the
 * translator. The static setters can also be called alone to write one field directly, without any
 * provider.
 */
package com.galrebex.Technician_Companion_App.ui.team_profile;

import com.galrebex.Technician_Companion_App.common.Translator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamProfileController_MembersInjector implements MembersInjector<TeamProfileController> {
  private final Provider<TeamProfilePresenter> teamProfilePresenterProvider;
  private final Provider<Translator> translatorProvider;

  public TeamProfileController_MembersInjector(Provider<TeamProfilePresenter> teamProfilePresenterProvider, Provider<Translator> translatorProvider) {
    this.teamProfilePresenterProvider = teamProfilePresenterProvider;
    this.translatorProvider = translatorProvider;
  }

  public static MembersInjector<TeamProfileController> create(Provider<TeamProfilePresenter> teamProfilePresenterProvider, Provider<Translator> translatorProvider) {
    return new TeamProfileController_MembersInjector(teamProfilePresenterProvider, translatorProvider);
  }

  @Override
  public void injectMembers(TeamProfileController instance) {
    // get() runs on every injection, so whether controllers share an instance is decided by the
    // provider's scope, not here.
    injectTeamProfilePresenter(instance, teamProfilePresenterProvider.get());
    injectTranslator(instance, translatorProvider.get());
  }

  public static void injectTeamProfilePresenter(TeamProfileController instance, TeamProfilePresenter teamProfilePresenter) {
    instance.teamProfilePresenter = teamProfilePresenter;
  }

  public static void injectTranslator(TeamProfileController instance, Translator translator) {
    instance.translator = translator;
  }
}
