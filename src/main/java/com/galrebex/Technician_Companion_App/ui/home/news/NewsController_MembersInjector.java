/*
 * Sets three fields on an existing NewsController: its presenter, Picasso image loader and
 * FirebaseAnalytics, each taken from its own Provider. create and the constructor only store the
 * providers, and nothing is fetched until injectMembers runs. The static inject methods let a
 * caller set one field directly with an instance it already holds.
 */
package com.galrebex.Technician_Companion_App.ui.home.news;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsController_MembersInjector implements MembersInjector<NewsController> {
  private final Provider<NewsPresenter> newsPresenterProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  public NewsController_MembersInjector(
      Provider<NewsPresenter> newsPresenterProvider, Provider<Picasso> picassoProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    this.newsPresenterProvider = newsPresenterProvider;
    this.picassoProvider = picassoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<NewsController> create(
      Provider<NewsPresenter> newsPresenterProvider, Provider<Picasso> picassoProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new NewsController_MembersInjector(newsPresenterProvider, picassoProvider, analyticsProvider);
  }

  /**
   * Fields are filled in a fixed order, presenter then Picasso then analytics, so if a provider
   * throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(NewsController instance) {
    injectNewsPresenter(instance, newsPresenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Each static setter writes its field with no check, so passing null leaves the controller
   * without that dependency.
   */
  public static void injectNewsPresenter(NewsController instance,
      NewsPresenter newsPresenter) {
    instance.newsPresenter = newsPresenter;
  }

  public static void injectPicasso(NewsController instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectAnalytics(NewsController instance,
      FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
