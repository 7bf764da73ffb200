/*
 * Supplies a NewsDetailController with a Picasso loader, SharedPreferences and a Translator after
 * the controller exists. The constructor and create only keep the three providers. injectMembers
 * pulls one value from each provider and hands it to the matching static setter, which writes the
 * field directly. A caller can also use one setter alone to place a known instance.
 */
package com.galrebex.Technician_Companion_App.ui.home.news;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;
import com.galrebex.Technician_Companion_App.common.Translator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsDetailController_MembersInjector implements MembersInjector<NewsDetailController> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Translator> translatorProvider;

  public NewsDetailController_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Translator> translatorProvider) {
    this.picassoProvider = picassoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.translatorProvider = translatorProvider;
  }

  public static MembersInjector<NewsDetailController> create(Provider<Picasso> picassoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Translator> translatorProvider) {
    return new NewsDetailController_MembersInjector(picassoProvider, sharedPreferencesProvider, translatorProvider);
  }

  /**
   * The order is Picasso, then SharedPreferences, then Translator, and a failing provider stops
   * the rest, leaving later fields unset. Each get call may yield a new object per injection,
   * depending on the provider.
   */
  @Override
  public void injectMembers(NewsDetailController instance) {
    injectPicasso(instance, picassoProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectTranslator(instance, translatorProvider.get());
  }

  public static void injectPicasso(NewsDetailController instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectSharedPreferences(NewsDetailController instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectTranslator(NewsDetailController instance, Translator translator) {
    instance.translator = translator;
  }
}
