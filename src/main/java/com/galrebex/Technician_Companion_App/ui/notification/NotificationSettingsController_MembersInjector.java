/*
 * Writes a NotificationPresenter into NotificationSettingsController's presenter field.
 * injectMembers asks the stored Provider for a value on every call and passes it to the static
 * injectPresenter, which can also be called directly with any presenter.
 */
package com.galrebex.Technician_Companion_App.ui.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger fills NotificationSettingsController's presenter field by writing to it directly, so the
 * field must stay non-private.
 */
public final class NotificationSettingsController_MembersInjector implements MembersInjector<NotificationSettingsController> {
  /**
   * The provider is kept rather than one presenter, so each injectMembers call asks it again;
   * whether that yields a new presenter depends on how the provider is scoped.
   */
  private final Provider<NotificationPresenter> presenterProvider;

  public NotificationSettingsController_MembersInjector(
      Provider<NotificationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationSettingsController> create(
      Provider<NotificationPresenter> presenterProvider) {
    return new NotificationSettingsController_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationSettingsController instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NotificationSettingsController instance,
      NotificationPresenter presenter) {
    // No null check: whatever is passed is stored as is.
    instance.presenter = presenter;
  }
}
