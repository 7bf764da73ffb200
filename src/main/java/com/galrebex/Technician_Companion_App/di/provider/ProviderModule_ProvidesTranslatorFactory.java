/*
 * Turns a TranslationProvider into a Translator through the module's providesTranslator. This
 * factory sits between the TranslationProvider factory, whose output it consumes, and the
 * MissionMapper factory, which takes a Provider<Translator>. get() resolves the
 * TranslationProvider on each call.
 */
package com.galrebex.Technician_Companion_App.di.provider;

import com.galrebex.Technician_Companion_App.common.Translator;
import com.galrebex.Technician_Companion_App.domain.provider.TranslationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderModule_ProvidesTranslatorFactory implements Factory<Translator> {
  private final ProviderModule module;

  private final Provider<TranslationProvider> translationProvider;

  public ProviderModule_ProvidesTranslatorFactory(
      ProviderModule module, Provider<TranslationProvider> translationProvider) {
    this.module = module;
    this.translationProvider = translationProvider;
  }

  /**
   * Resolving translationProvider may itself build a TranslationProvider from a service and
   * application. A null Translator throws NullPointerException with the message below.
   */
  @Override
  public Translator get() {
    return Preconditions.checkNotNull(
        module.providesTranslator(translationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProviderModule_ProvidesTranslatorFactory create(
      ProviderModule module, Provider<TranslationProvider> translationProvider) {
    return new ProviderModule_ProvidesTranslatorFactory(module, translationProvider);
  }

  /**
   * Takes an existing TranslationProvider instead of a Provider and applies the same null check.
   */
  public static Translator proxyProvidesTranslator(
      ProviderModule instance, TranslationProvider provider) {
    return Preconditions.checkNotNull(
        instance.providesTranslator(provider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
