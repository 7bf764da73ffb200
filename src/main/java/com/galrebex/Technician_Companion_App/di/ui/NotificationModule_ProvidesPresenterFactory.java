/*
 * Creates NotificationPresenter objects through NotificationModule.providesPresenter, passing it a
 * GetNotificationSettingsUseCase. The factory keeps the module and a Provider for the use case.
 * Each get() asks the Provider anew before calling the module, so the factory holds no presenter
 * between calls. The static proxyProvidesPresenter does the same work with a use case that is
 * already built.
 */
package com.galrebex.Technician_Companion_App.di.ui;

import com.galrebex.Technician_Companion_App.domain.interactor.GetNotificationSettingsUseCase;
import com.galrebex.Technician_Companion_App.ui.notification.NotificationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvidesPresenterFactory implements Factory<NotificationPresenter> {
  private final NotificationModule module;

  private final Provider<GetNotificationSettingsUseCase> notificationSettingsUseCaseProvider;

  public NotificationModule_ProvidesPresenterFactory(
      NotificationModule module,
      Provider<GetNotificationSettingsUseCase> notificationSettingsUseCaseProvider) {
    this.module = module;
    this.notificationSettingsUseCaseProvider = notificationSettingsUseCaseProvider;
  }

  @Override
  public NotificationPresenter get() {
    // A null presenter from the module fails here with a NullPointerException rather than reaching
    // the code that asked for it.
    return Preconditions.checkNotNull(
        module.providesPresenter(notificationSettingsUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotificationModule_ProvidesPresenterFactory create(
      NotificationModule module,
      Provider<GetNotificationSettingsUseCase> notificationSettingsUseCaseProvider) {
    return new NotificationModule_ProvidesPresenterFactory(module, notificationSettingsUseCaseProvider);
  }

  public static NotificationPresenter proxyProvidesPresenter(NotificationModule instance,
      GetNotificationSettingsUseCase notificationSettingsUseCase) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(notificationSettingsUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
