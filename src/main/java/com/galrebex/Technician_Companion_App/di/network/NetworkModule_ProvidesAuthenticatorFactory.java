/*
 * Supplies an OkHttp Authenticator for Dagger by passing a SharedPreferences, a VistaServiceHolder
 * and a PublishSubject of Boolean to NetworkModule.providesAuthenticator. The factory stores the
 * module and three providers when it is constructed and resolves them only when get() runs, so
 * nothing is built before the first request. A null from the module throws NullPointerException
 * instead of being returned.
 */
package com.galrebex.Technician_Companion_App.di.network;

import android.content.SharedPreferences;

import com.galrebex.Technician_Companion_App.data.VistaServiceHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

import okhttp3.Authenticator;

public final class NetworkModule_ProvidesAuthenticatorFactory implements Factory<Authenticator> {
  private final NetworkModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<VistaServiceHolder> vistaServiceHolderProvider;

  private final Provider<PublishSubject<Boolean>> authenticationSubjectProvider;

  /**
   * Keeps the providers without calling them; a null provider fails only later, when get()
   * dereferences it.
   */
  public NetworkModule_ProvidesAuthenticatorFactory(
      NetworkModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<VistaServiceHolder> vistaServiceHolderProvider,
      Provider<PublishSubject<Boolean>> authenticationSubjectProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.vistaServiceHolderProvider = vistaServiceHolderProvider;
    this.authenticationSubjectProvider = authenticationSubjectProvider;
  }

  @Override
  public Authenticator get() {
    // Each call asks every provider again, in argument order, and then calls the module again.
    // Whether callers share one Authenticator therefore depends on how this factory and its
    // providers are scoped, not on this class.
    return Preconditions.checkNotNull(
        module.providesAuthenticator(
            sharedPreferencesProvider.get(),
            vistaServiceHolderProvider.get(),
            authenticationSubjectProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvidesAuthenticatorFactory create(
      NetworkModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<VistaServiceHolder> vistaServiceHolderProvider,
      Provider<PublishSubject<Boolean>> authenticationSubjectProvider) {
    return new NetworkModule_ProvidesAuthenticatorFactory(
        module, sharedPreferencesProvider, vistaServiceHolderProvider, authenticationSubjectProvider);
  }

  /** Proxies {@link NetworkModule#providesAuthenticator(SharedPreferences, VistaServiceHolder, PublishSubject)}. */
  public static Authenticator proxyProvidesAuthenticator(
      NetworkModule instance,
      SharedPreferences sharedPreferences,
      VistaServiceHolder vistaServiceHolder,
      PublishSubject<Boolean> authenticationSubject) {
    // Takes values that are already built instead of providers, so an Authenticator can be made
    // without a component; the same null check applies.
    return Preconditions.checkNotNull(
        instance.providesAuthenticator(
            sharedPreferences, vistaServiceHolder, authenticationSubject),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
