/*
 * Builds a Translator for Dagger, resolving a TranslationProvider from the stored provider inside
 * get. Each call to get therefore constructs a new Translator.
 */
package com.galrebex.Technician_Companion_App.common;

import com.galrebex.Technician_Companion_App.domain.provider.TranslationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Nothing in this factory caches the result; any reuse of a single Translator depends on how the
 * factory is wrapped.
 */
public final class Translator_Factory implements Factory<Translator> {
  private final Provider<TranslationProvider> translationProvider;

  public Translator_Factory(Provider<TranslationProvider> translationProvider) {
    this.translationProvider = translationProvider;
  }

  @Override
  public Translator get() {
    return new Translator(translationProvider.get());
  }

  public static Translator_Factory create(Provider<TranslationProvider> translationProvider) {
    return new Translator_Factory(translationProvider);
  }
}
