/*
 * Builds and holds the app's object graph: a root component that wires shared preferences,
 * networking (OkHttp, Retrofit, Gson, Picasso), caches, domain providers, analytics and a
 * connectivity checker, plus nested components for login, country picking and the signed-in
 * screens. Builder.build checks the modules and creates the root, whose initialize links each
 * provider to the providers it depends on, so later get() calls resolve whole chains on demand.
 * The signed-in graph is opened through plus(AuthModule); its AuthComponentImpl in turn creates
 * per-screen components as inner classes that read the root's provider fields directly.
 * Field-injection methods then hand finished objects to activities, controllers, views and the
 * instance-ID service.
 */
package com.galrebex.Technician_Companion_App.di.application;

import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.galrebex.Technician_Companion_App.VistaApplication;
import com.galrebex.Technician_Companion_App.VistaApplication_MembersInjector;
import com.galrebex.Technician_Companion_App.VistaFirebaseInstanceIDService;
import com.galrebex.Technician_Companion_App.VistaFirebaseInstanceIDService_MembersInjector;
import com.galrebex.Technician_Companion_App.common.OnlineChecker;
import com.galrebex.Technician_Companion_App.common.Translator;
import com.galrebex.Technician_Companion_App.data.VistaService;
import com.galrebex.Technician_Companion_App.data.VistaServiceHolder;
import com.galrebex.Technician_Companion_App.data.cache.MissionCache;
import com.galrebex.Technician_Companion_App.data.cache.RankingCache;
import com.galrebex.Technician_Companion_App.data.entities.Session;
import com.galrebex.Technician_Companion_App.data.mapper.MissionMapper;
import com.galrebex.Technician_Companion_App.data.repository.SessionManager;
import com.galrebex.Technician_Companion_App.di.auth.AuthComponent;
import com.galrebex.Technician_Companion_App.di.auth.AuthModule;
import com.galrebex.Technician_Companion_App.di.auth.AuthModule_ProvidesLoggedInUserFactory;
import com.galrebex.Technician_Companion_App.di.auth.AuthModule_ProvidesSessionManagerFactory;
import com.galrebex.Technician_Companion_App.di.cache.CacheModule;
import com.galrebex.Technician_Companion_App.di.cache.CacheModule_ProvidesMissionCacheFactory;
import com.galrebex.Technician_Companion_App.di.cache.CacheModule_ProvidesRankingCacheFactory;
import com.galrebex.Technician_Companion_App.di.network.NetworkModule;
import com.galrebex.Technician_Companion_App.di.network.NetworkModule_ProvidesAuthenticatorFactory;
import com.galrebex.Technician_Companion_App.di.network.NetworkModule_ProvidesCacheFactory;
import com.galrebex.Technician_Companion_App.di.network.NetworkModule_ProvidesGsonFactory;
import com.galrebex.Technician_Companion_App.di.network.NetworkModule_ProvidesOkHttpClientFactory;
import com.galrebex.Technician_Companion_App.di.network.NetworkModule_ProvidesPicassoFactory;
import com.galrebex.Technician_Companion_App.di.network.NetworkModule_ProvidesRetrofitFactory;
import com.galrebex.Technician_Companion_App.di.network.NetworkModule_ProvidesServiceFactory;
import com.galrebex.Technician_Companion_App.di.network.NetworkModule_ProvidesVistaServiceHolderFactory;
import com.galrebex.Technician_Companion_App.di.network.ThreadModule;
import com.galrebex.Technician_Companion_App.di.network.ThreadModule_ProvidesExecutionThreadFactory;
import com.galrebex.Technician_Companion_App.di.provider.ProviderModule;
import com.galrebex.Technician_Companion_App.di.provider.ProviderModule_ProvidesCompetitionProviderFactory;
import com.galrebex.Technician_Companion_App.di.provider.ProviderModule_ProvidesLoginProviderFactory;
import com.galrebex.Technician_Companion_App.di.provider.ProviderModule_ProvidesMissionMapperFactory;
import com.galrebex.Technician_Companion_App.di.provider.ProviderModule_ProvidesMissionProviderFactory;
import com.galrebex.Technician_Companion_App.di.provider.ProviderModule_ProvidesNewsProviderFactory;
import com.galrebex.Technician_Companion_App.di.provider.ProviderModule_ProvidesPhotoProviderFactory;
import com.galrebex.Technician_Companion_App.di.provider.ProviderModule_ProvidesPushManagerFactory;
import com.galrebex.Technician_Companion_App.di.provider.ProviderModule_ProvidesRankingProviderFactory;
import com.galrebex.Technician_Companion_App.di.provider.ProviderModule_ProvidesTranslationProviderFactory;
import com.galrebex.Technician_Companion_App.di.provider.ProviderModule_ProvidesTranslatorFactory;
import com.galrebex.Technician_Companion_App.di.provider.ProviderModule_ProvidesUserProviderFactory;
import com.galrebex.Technician_Companion_App.di.ui.CountryComponent;
import com.galrebex.Technician_Companion_App.di.ui.CountryModule;
import com.galrebex.Technician_Companion_App.di.ui.CountryModule_ProvidesCountriesPresenterFactory;
import com.galrebex.Technician_Companion_App.di.ui.CountryModule_ProvidesCountriesUseCaseFactory;
import com.galrebex.Technician_Companion_App.di.ui.EditProfileComponent;
import com.galrebex.Technician_Companion_App.di.ui.EditProfileModule;
import com.galrebex.Technician_Companion_App.di.ui.EditProfileModule_ProvidesPresenterFactory;
import com.galrebex.Technician_Companion_App.di.ui.LoginComponent;
import com.galrebex.Technician_Companion_App.di.ui.LoginModule;
import com.galrebex.Technician_Companion_App.di.ui.LoginModule_ProvidesPresenterFactory;
import com.galrebex.Technician_Companion_App.di.ui.LogoutComponent;
import com.galrebex.Technician_Companion_App.di.ui.LogoutModule;
import com.galrebex.Technician_Companion_App.di.ui.LogoutModule_ProvidesPresenterFactory;
import com.galrebex.Technician_Companion_App.di.ui.MissionComponent;
import com.galrebex.Technician_Companion_App.di.ui.MissionModule;
import com.galrebex.Technician_Companion_App.di.ui.MissionModule_ProvidesFinishMissionUseCaseFactory;
import com.galrebex.Technician_Companion_App.di.ui.MissionModule_ProvidesFinishPresenterFactory;
import com.galrebex.Technician_Companion_App.di.ui.MissionModule_ProvidesMissionUseCaseFactory;
import com.galrebex.Technician_Companion_App.di.ui.MissionModule_ProvidesPresenterFactory;
import com.galrebex.Technician_Companion_App.di.ui.NewsComponent;
import com.galrebex.Technician_Companion_App.di.ui.NewsModule;
import com.galrebex.Technician_Companion_App.di.ui.NewsModule_ProvidesPresenterFactory;
import com.galrebex.Technician_Companion_App.di.ui.NotificationComponent;
import com.galrebex.Technician_Companion_App.di.ui.NotificationModule;
import com.galrebex.Technician_Companion_App.di.ui.NotificationModule_ProvidesPresenterFactory;
import com.galrebex.Technician_Companion_App.di.ui.ProfileComponent;
import com.galrebex.Technician_Companion_App.di.ui.ProfileModule;
import com.galrebex.Technician_Companion_App.di.ui.ProfileModule_ProvidesPresenterFactory;
import com.galrebex.Technician_Companion_App.di.ui.ProfileModule_ProvidesUseCaseFactory;
import com.galrebex.Technician_Companion_App.di.ui.RankingComponent;
import com.galrebex.Technician_Companion_App.di.ui.RankingModule;
import com.galrebex.Technician_Companion_App.di.ui.RankingModule_ProvidesPresenterFactory;
import com.galrebex.Technician_Companion_App.di.ui.RankingModule_ProvidesUseCaseFactory;
import com.galrebex.Technician_Companion_App.di.ui.TeamComponent;
import com.galrebex.Technician_Companion_App.di.ui.TeamModule;
import com.galrebex.Technician_Companion_App.di.ui.TeamModule_ProvidesPresenterFactory;
import com.galrebex.Technician_Companion_App.di.ui.TeamModule_ProvidesUseCaseFactory;
import com.galrebex.Technician_Companion_App.di.ui.TeamProfileComponent;
import com.galrebex.Technician_Companion_App.di.ui.TeamProfileModule;
import com.galrebex.Technician_Companion_App.di.ui.TeamProfileModule_ProvidesPresenterFactory;
import com.galrebex.Technician_Companion_App.domain.interactor.FinishMissionUseCase;
import com.galrebex.Technician_Companion_App.domain.interactor.GetCompetitionUseCase_Factory;
import com.galrebex.Technician_Companion_App.domain.interactor.GetCountriesUseCase;
import com.galrebex.Technician_Companion_App.domain.interactor.GetMissionsUseCase;
import com.galrebex.Technician_Companion_App.domain.interactor.GetNewsUseCase;
import com.galrebex.Technician_Companion_App.domain.interactor.GetNotificationSettingsUseCase;
import com.galrebex.Technician_Companion_App.domain.interactor.GetRankingUseCase;
import com.galrebex.Technician_Companion_App.domain.interactor.GetTeamPhotoUseCase;
import com.galrebex.Technician_Companion_App.domain.interactor.GetUserDataUseCase;
import com.galrebex.Technician_Companion_App.domain.interactor.GetUserDataUseCase_Factory;
import com.galrebex.Technician_Companion_App.domain.interactor.GetUserTeamUseCase;
import com.galrebex.Technician_Companion_App.domain.interactor.GetUserUseCase;
import com.galrebex.Technician_Companion_App.domain.interactor.LoginUseCase_Factory;
import com.galrebex.Technician_Companion_App.domain.interactor.LogoutUseCase_Factory;
import com.galrebex.Technician_Companion_App.domain.interactor.PostUserDataUseCase;
import com.galrebex.Technician_Companion_App.domain.interactor.ResetPasswordUseCase_Factory;
import com.galrebex.Technician_Companion_App.domain.provider.CompetitionProvider;
import com.galrebex.Technician_Companion_App.domain.provider.LoginProvider;
import com.galrebex.Technician_Companion_App.domain.provider.MissionProvider;
import com.galrebex.Technician_Companion_App.domain.provider.NewsProvider;
import com.galrebex.Technician_Companion_App.domain.provider.PhotoProvider;
import com.galrebex.Technician_Companion_App.domain.provider.PushProvider;
import com.galrebex.Technician_Companion_App.domain.provider.RankingProvider;
import com.galrebex.Technician_Companion_App.domain.provider.TranslationProvider;
import com.galrebex.Technician_Companion_App.domain.provider.UserProvider;
import com.galrebex.Technician_Companion_App.ui.BlurredVistaNav;
import com.galrebex.Technician_Companion_App.ui.BlurredVistaNav_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.MainActivity;
import com.galrebex.Technician_Companion_App.ui.MainActivity_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.MissionAvatar;
import com.galrebex.Technician_Companion_App.ui.MissionAvatar_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.NavigationController;
import com.galrebex.Technician_Companion_App.ui.NavigationController_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.UserUiPresenter;
import com.galrebex.Technician_Companion_App.ui.UserUiPresenter_Factory;
import com.galrebex.Technician_Companion_App.ui.VideoPlayerActivity;
import com.galrebex.Technician_Companion_App.ui.VideoPlayerActivity_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.home.HomeController;
import com.galrebex.Technician_Companion_App.ui.home.HomeController_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.home.news.NewsController;
import com.galrebex.Technician_Companion_App.ui.home.news.NewsController_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.home.news.NewsDetailController;
import com.galrebex.Technician_Companion_App.ui.home.news.NewsDetailController_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.home.news.NewsPresenter;
import com.galrebex.Technician_Companion_App.ui.home.vista.LatestMissionView;
import com.galrebex.Technician_Companion_App.ui.home.vista.LatestMissionView_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.home.vista.TeamPhotoView;
import com.galrebex.Technician_Companion_App.ui.home.vista.TeamPhotoView_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.home.vista.TeamPresenter;
import com.galrebex.Technician_Companion_App.ui.home.vista.VistaHeaderController;
import com.galrebex.Technician_Companion_App.ui.home.vista.VistaHeaderController_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.login.LoginController;
import com.galrebex.Technician_Companion_App.ui.login.LoginController_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.login.LoginPresenter;
import com.galrebex.Technician_Companion_App.ui.login.country.CountriesController;
import com.galrebex.Technician_Companion_App.ui.login.country.CountriesController_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.login.country.CountriesPresenter;
import com.galrebex.Technician_Companion_App.ui.missions.FinishMissionPresenter;
import com.galrebex.Technician_Companion_App.ui.missions.MissionBriefController;
import com.galrebex.Technician_Companion_App.ui.missions.MissionBriefController_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.missions.MissionCollectView;
import com.galrebex.Technician_Companion_App.ui.missions.MissionCollectView_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.missions.MissionNavController;
import com.galrebex.Technician_Companion_App.ui.missions.MissionNavController_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.missions.MissionQuestionController;
import com.galrebex.Technician_Companion_App.ui.missions.MissionQuestionController_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.missions.MissionSuccessController;
import com.galrebex.Technician_Companion_App.ui.missions.MissionSuccessController_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.missions.active.MissionListController;
import com.galrebex.Technician_Companion_App.ui.missions.active.MissionListController_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.missions.active.MissionPresenter;
import com.galrebex.Technician_Companion_App.ui.missions.available.QuizMissionController;
import com.galrebex.Technician_Companion_App.ui.missions.available.QuizMissionController_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.missions.available.ReadArticleMissionController;
import com.galrebex.Technician_Companion_App.ui.missions.available.ReadArticleMissionController_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.missions.available.SubmitFeedbackMissionController;
import com.galrebex.Technician_Companion_App.ui.missions.available.SubmitFeedbackMissionController_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.missions.available.TakePhotoMissionController;
import com.galrebex.Technician_Companion_App.ui.missions.available.TakePhotoMissionController_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.missions.available.VideoMissionActivity;
import com.galrebex.Technician_Companion_App.ui.missions.available.VideoMissionActivity_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.missions.collected.CollectedListController;
import com.galrebex.Technician_Companion_App.ui.missions.collected.CollectedListController_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.more.LogoutPresenter;
import com.galrebex.Technician_Companion_App.ui.more.MoreController;
import com.galrebex.Technician_Companion_App.ui.more.MoreController_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.notification.NotificationPresenter;
import com.galrebex.Technician_Companion_App.ui.notification.NotificationSettingsController;
import com.galrebex.Technician_Companion_App.ui.notification.NotificationSettingsController_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.profile.ProfileController;
import com.galrebex.Technician_Companion_App.ui.profile.ProfileController_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.profile.ProfilePresenter;
import com.galrebex.Technician_Companion_App.ui.profile.edit.EditProfileController;
import com.galrebex.Technician_Companion_App.ui.profile.edit.EditProfileController_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.profile.edit.EditProfilePresenter;
import com.galrebex.Technician_Companion_App.ui.stats.RankingController;
import com.galrebex.Technician_Companion_App.ui.stats.RankingController_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.stats.RankingDetailsController;
import com.galrebex.Technician_Companion_App.ui.stats.RankingDetailsController_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.stats.RankingPresenter;
import com.galrebex.Technician_Companion_App.ui.team_profile.TeamProfileController;
import com.galrebex.Technician_Companion_App.ui.team_profile.TeamProfileController_MembersInjector;
import com.galrebex.Technician_Companion_App.ui.team_profile.TeamProfilePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root component: one instance per build() call. Its memoized providers make each wrapped
 * dependency a single shared instance for the lifetime of that component object. The inner
 * component classes reach those same fields through the enclosing instance, so a child never
 * builds its own copy of a root-level dependency.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Every field here whose type is Provider is wrapped by DoubleCheck.provider in initialize. The
   * first get() on such a field builds the object, and every later get() returns that same
   * instance.
   */
  private Provider<SharedPreferences> providesSharedPrefsProvider;

  /**
   * Connectivity checker. It is assigned last in initialize and read only inside
   * AuthComponentImpl, by the session manager factory and the NavigationController injection.
   * AuthComponentImpl can only be created after construction, so the field is always set by then.
   */
  private Provider<OnlineChecker> providesConnectionInfoProvider;

  private Provider<CompetitionProvider> providesCompetitionProvider;

  private Provider<TranslationProvider> providesTranslationProvider;

  private Provider<Translator> providesTranslatorProvider;

  private Provider<VistaService> providesServiceProvider;

  private Provider<LoginProvider> providesLoginProvider;

  private Provider<UserProvider> providesUserProvider;

  private Provider<MissionMapper> providesMissionMapperProvider;

  private Provider<MissionProvider> providesMissionProvider;

  private Provider<PushProvider> providesPushManagerProvider;

  private Provider<PhotoProvider> providesPhotoProvider;

  private Provider<RankingCache> providesRankingCacheProvider;

  private Provider<MissionCache> providesMissionCacheProvider;

  private Provider<NewsProvider> providesNewsProvider;

  /**
   * Held as the bare factory rather than wrapped by DoubleCheck, so nothing is cached here.
   * CountryComponentImpl, LoginComponentImpl, AuthComponentImpl and LogoutComponentImpl pass it
   * into their factories. The per-screen components instead call the thread module directly
   * through proxyProvidesExecutionThread.
   */
  private ThreadModule_ProvidesExecutionThreadFactory providesExecutionThreadProvider;

  /**
   * Single subject shared by the authenticator factory and
   * AuthComponentImpl.authenticationSubject(), so both refer to the same PublishSubject instance
   * whichever AuthComponentImpl asks for it.
   */
  private Provider<PublishSubject<Boolean>> providesAuthenticationSubjectProvider;

  /**
   * Memoized holder handed both to the authenticator factory and to the service factory, so these
   * two receive one and the same holder instance.
   */
  private Provider<VistaServiceHolder> providesVistaServiceHolderProvider;

  private Provider<RankingProvider> providesRankingProvider;

  /**
   * Application instance from ApplicationModule. The HTTP cache, OkHttp client, translation, login
   * and news providers, Picasso, analytics and the connection checker are all built from it.
   */
  private Provider<VistaApplication> providesVistaAppProvider;

  private Provider<Picasso> providesPicassoProvider;

  private Provider<Gson> providesGsonProvider;

  private Provider<Retrofit> providesRetrofitProvider;

  private Provider<Cache> providesCacheProvider;

  private Provider<Authenticator> providesAuthenticatorProvider;

  private Provider<OkHttpClient> providesOkHttpClientProvider;

  private Provider<FirebaseAnalytics> providesAnalyticsProvider;

  /**
   * Kept after construction because the per-screen components pass this module straight to
   * proxyProvidesExecutionThread instead of going through a provider field.
   */
  private ThreadModule threadModule;

  /**
   * Reached only through Builder.build(), after the required modules have been checked and the
   * optional ones defaulted. initialize reads every module straight from the builder, so no module
   * is stored apart from threadModule.
   */
  private DaggerApplicationComponent(Builder builder) {

    initialize(builder);
  }

  /**
   * Entry point for creating the root component. The application and network modules must be
   * supplied before build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field in dependency order. Each create call receives the current value
   * of the fields it depends on, and Java passes that value at the time of the call. A provider
   * must therefore be assigned before any line that passes it along. Moving the shared-preferences
   * assignment below the authenticator's, for example, would hand that factory a null provider.
   * The wrapped objects themselves are produced only when get() is first called.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Assigned first because the authenticator, OkHttp client, login and user providers, the
    // session manager, the login presenter and several injectors all read these preferences.
    this.providesSharedPrefsProvider =
        DoubleCheck.provider(ApplicationModule_ProvidesSharedPrefsFactory.create(builder.applicationModule));

    // Must precede both the authenticator and the service factory, which each receive this
    // provider.
    this.providesVistaServiceHolderProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesVistaServiceHolderFactory.create(builder.networkModule));

    // Subject from ApplicationModule. It is passed to the authenticator factory just below and
    // returned later by AuthComponentImpl.authenticationSubject().
    this.providesAuthenticationSubjectProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesAuthenticationSubjectFactory.create(
                builder.applicationModule));

    // Built from preferences, the service holder and the authentication subject, so all three must
    // already be set. It must in turn exist before the OkHttp client, which takes it.
    this.providesAuthenticatorProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesAuthenticatorFactory.create(
                builder.networkModule,
                providesSharedPrefsProvider,
                providesVistaServiceHolderProvider,
                providesAuthenticationSubjectProvider));

    // Needed by the cache and client just below and by the translation, login, news, Picasso,
    // analytics and connectivity factories further down.
    this.providesVistaAppProvider =
        DoubleCheck.provider(ApplicationModule_ProvidesVistaAppFactory.create(builder.applicationModule));

    // HTTP cache for the OkHttp client, built from the application instance.
    this.providesCacheProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesCacheFactory.create(builder.networkModule, providesVistaAppProvider));

    // One shared client combining the authenticator, preferences, cache and application. Both
    // Retrofit and Picasso receive this provider, so both are given the same client instance.
    this.providesOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesOkHttpClientFactory.create(
                builder.networkModule,
                providesAuthenticatorProvider,
                providesSharedPrefsProvider,
                providesCacheProvider,
                providesVistaAppProvider));

    // Gson instance that depends only on the network module and is passed to Retrofit below.
    this.providesGsonProvider =
        DoubleCheck.provider(NetworkModule_ProvidesGsonFactory.create(builder.networkModule));

    // Retrofit built on the shared client and Gson. Only the service factory on the next
    // assignment consumes it.
    this.providesRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesRetrofitFactory.create(
                builder.networkModule, providesOkHttpClientProvider, providesGsonProvider));

    // API service created from Retrofit and the holder. Every ProviderModule provider below except
    // the translator and the mission mapper takes it, so it must be assigned before them.
    this.providesServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesServiceFactory.create(
                builder.networkModule, providesRetrofitProvider, providesVistaServiceHolderProvider));

    // Ranking cache from CacheModule. The ranking provider, rankingCache() and MoreController all
    // share this one memoized instance.
    this.providesRankingCacheProvider =
        DoubleCheck.provider(CacheModule_ProvidesRankingCacheFactory.create(builder.cacheModule));

    // The only dependency not memoized at the root. Every use case that the four components listed
    // at the field builds with it is handed this same factory object.
    this.providesExecutionThreadProvider =
        ThreadModule_ProvidesExecutionThreadFactory.create(builder.threadModule);

    // Competition provider over the service. The country use case and the login component's
    // competition use case read it.
    this.providesCompetitionProvider =
        DoubleCheck.provider(
            ProviderModule_ProvidesCompetitionProviderFactory.create(
                builder.providerModule, providesServiceProvider));

    // Translation provider using the service and application. The translator, the country use
    // case, the login use case and the user-data use case take it.
    this.providesTranslationProvider =
        DoubleCheck.provider(
            ProviderModule_ProvidesTranslationProviderFactory.create(
                builder.providerModule, providesServiceProvider, providesVistaAppProvider));

    // Translator wrapping the translation provider, so it must follow that assignment. It feeds
    // the mission mapper and is injected into many controllers and views.
    this.providesTranslatorProvider =
        DoubleCheck.provider(
            ProviderModule_ProvidesTranslatorFactory.create(
                builder.providerModule, providesTranslationProvider));

    // Login provider over service, preferences and application. The login, reset-password and
    // logout use cases use it.
    this.providesLoginProvider =
        DoubleCheck.provider(
            ProviderModule_ProvidesLoginProviderFactory.create(
                builder.providerModule, providesServiceProvider, providesSharedPrefsProvider, providesVistaAppProvider));

    // User provider over service and preferences. The login, user-data, profile, edit-profile and
    // team-profile use cases read it.
    this.providesUserProvider =
        DoubleCheck.provider(
            ProviderModule_ProvidesUserProviderFactory.create(
                builder.providerModule, providesServiceProvider, providesSharedPrefsProvider));

    // Mission cache created ahead of the mapper and mission provider that both receive it;
    // MoreController is later given the same instance.
    this.providesMissionCacheProvider =
        DoubleCheck.provider(CacheModule_ProvidesMissionCacheFactory.create(builder.cacheModule));

    // Mapper taking the mission cache and translator, so both must already be assigned when this
    // line runs.
    this.providesMissionMapperProvider =
        DoubleCheck.provider(
            ProviderModule_ProvidesMissionMapperFactory.create(
                builder.providerModule, providesMissionCacheProvider, providesTranslatorProvider));

    // Mission provider combining service, cache and mapper. The login use case and every missions
    // use case in the signed-in graph use it.
    this.providesMissionProvider =
        DoubleCheck.provider(
            ProviderModule_ProvidesMissionProviderFactory.create(
                builder.providerModule,
                providesServiceProvider,
                providesMissionCacheProvider,
                providesMissionMapperProvider));

    // Push provider over the service. The login, reset-password and notification-settings use
    // cases take it.
    this.providesPushManagerProvider =
        DoubleCheck.provider(
            ProviderModule_ProvidesPushManagerFactory.create(
                builder.providerModule, providesServiceProvider));

    // Photo provider over the service. The team-photo use case and both post-user-data use cases
    // receive it.
    this.providesPhotoProvider =
        DoubleCheck.provider(
            ProviderModule_ProvidesPhotoProviderFactory.create(
                builder.providerModule, providesServiceProvider));

    // Ranking provider over the service and the ranking cache, so the cache must precede it.
    this.providesRankingProvider =
        DoubleCheck.provider(
            ProviderModule_ProvidesRankingProviderFactory.create(
                builder.providerModule, providesServiceProvider, providesRankingCacheProvider));

    // News provider built from the service and application. Only the news use case reads it.
    this.providesNewsProvider =
        DoubleCheck.provider(
            ProviderModule_ProvidesNewsProviderFactory.create(
                builder.providerModule, providesServiceProvider, providesVistaAppProvider));

    // Image loader given the same OkHttp client provider as Retrofit, together with the
    // application instance.
    this.providesPicassoProvider =
        DoubleCheck.provider(
          NetworkModule_ProvidesPicassoFactory.create(
            builder.networkModule, providesOkHttpClientProvider, providesVistaAppProvider));

    // Analytics instance built from the application. It is injected into mission, collected-list,
    // news, ranking and edit-profile controllers.
    this.providesAnalyticsProvider =
        DoubleCheck.provider(
          ApplicationModule_ProvidesAnalyticsFactory.create(
            builder.applicationModule, providesVistaAppProvider));

    // Stored for the per-screen components, which read this field each time they build a use case.
    this.threadModule = builder.threadModule;

    // Assigned last. Nothing earlier in this method depends on it, and its only readers sit in
    // AuthComponentImpl, whose instances exist only after construction ends.
    this.providesConnectionInfoProvider =
        DoubleCheck.provider(ApplicationModule_ProvidesConnectionInfoFactory.create(builder.applicationModule, providesVistaAppProvider));
  }

  /**
   * Gives the application the shared preferences, the same instance every other consumer in the
   * graph receives.
   */
  @Override
  public void inject(VistaApplication application) {
    VistaApplication_MembersInjector.injectSharedPreferences(application, providesSharedPrefsProvider.get());
  }

  /**
   * Exposes the memoized ranking cache, the same object the ranking provider and MoreController
   * use.
   */
  @Override
  public RankingCache rankingCache() {
    return providesRankingCacheProvider.get();
  }

  /**
   * Each call creates a new country component, so its memoized use case and presenter are shared
   * per component instance, not across the app.
   */
  @Override
  public CountryComponent plus(CountryModule countryModule) {
    return new CountryComponentImpl(countryModule);
  }

  /**
   * Each call builds a new login graph whose presenter is memoized only within that instance.
   */
  @Override
  public LoginComponent plus(LoginModule loginModule) {
    return new LoginComponentImpl(loginModule);
  }

  /**
   * Opens the signed-in graph. Each call builds a fresh session, session manager, user-data use
   * case and user presenter for the given AuthModule, while still sharing the root's providers.
   */
  @Override
  public AuthComponent plus(AuthModule authModule) {
    return new AuthComponentImpl(authModule);
  }

  /**
   * The activity only needs the shared preferences.
   */
  @Override
  public void inject(MainActivity activity) {
    MainActivity_MembersInjector.injectSharedPreferences(activity, providesSharedPrefsProvider.get());
  }

  /**
   * Gives the instance-ID service the shared API service and preferences. If nothing requested the
   * service before, this get() triggers building the whole network chain down to the authenticator
   * and HTTP cache.
   */
  @Override
  public void inject(VistaFirebaseInstanceIDService vistaInstanceIDService) {
    VistaFirebaseInstanceIDService_MembersInjector.injectVistaService(vistaInstanceIDService, providesServiceProvider.get());
    VistaFirebaseInstanceIDService_MembersInjector.injectSharedPrefs(vistaInstanceIDService, providesSharedPrefsProvider.get());
  }

  /**
   * Collects modules before build(). Setters return the builder for chaining and reject a null
   * argument through Preconditions.checkNotNull. A module that is never set stays null until
   * build() deals with it.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private CacheModule cacheModule;

    private ThreadModule threadModule;

    private ProviderModule providerModule;

    private Builder() {
    }

    /**
     * Validates or fills in each module, then constructs the component.
     */
    public ApplicationComponent build() {
      // No default exists for the application module, so omitting it fails here with
      // IllegalStateException rather than later inside a factory.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // The network module is likewise required and has no default.
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      // The cache, thread and provider modules are optional: when one is missing, a new
      // no-argument instance is created, so a caller may pass its own to override it.
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      if (threadModule == null) {
        this.threadModule = new ThreadModule();
      }
      if (providerModule == null) {
        this.providerModule = new ProviderModule();
      }
      // All five module fields are non-null at this point, which initialize relies on when passing
      // them to the factories.
      return new DaggerApplicationComponent(this);
    }

    /**
     * Required module. A null argument throws immediately instead of at build().
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Optional. It replaces the default ThreadModule that build() would create, and the same
     * instance ends up in the component's threadModule field as well as in the execution-thread
     * factory.
     */
    public Builder threadModule(ThreadModule threadModule) {
      this.threadModule = Preconditions.checkNotNull(threadModule);
      return this;
    }

    public Builder providerModule(ProviderModule providerModule) {
      this.providerModule = Preconditions.checkNotNull(providerModule);
      return this;
    }

    public Builder cacheModule(CacheModule cacheModule) {
      this.cacheModule = Preconditions.checkNotNull(cacheModule);
      return this;
    }
  }

  /**
   * Country-picker component. Its use case and presenter are memoized per instance, and the
   * presenter wraps that same memoized use case.
   */
  private final class CountryComponentImpl implements CountryComponent {
    private Provider<GetCountriesUseCase> providesCountriesUseCaseProvider;

    private Provider<CountriesPresenter> providesCountriesPresenterProvider;

    /**
     * The module is only checked for null and passed to initialize; it is not kept as a field.
     */
    private CountryComponentImpl(CountryModule countryModule) {
      Preconditions.checkNotNull(countryModule);
      initialize(countryModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CountryModule countryModule) {
      // The use case combines the root's execution-thread factory with the competition and
      // translation providers.
      this.providesCountriesUseCaseProvider =
          DoubleCheck.provider(CountryModule_ProvidesCountriesUseCaseFactory.create(
              countryModule, providesExecutionThreadProvider, providesCompetitionProvider, providesTranslationProvider));

      this.providesCountriesPresenterProvider =
          DoubleCheck.provider(
              CountryModule_ProvidesCountriesPresenterFactory.create(
                  countryModule, providesCountriesUseCaseProvider));
    }

    /**
     * Repeated injections through one component instance share its memoized presenter, while the
     * translator comes from the root.
     */
    @Override
    public void inject(CountriesController countriesController) {
      CountriesController_MembersInjector.injectPresenter(countriesController, providesCountriesPresenterProvider.get());
      CountriesController_MembersInjector.injectTranslator(countriesController, providesTranslatorProvider.get());
    }
  }

  /**
   * Login graph. Its presenter is memoized within the component, while the three use-case
   * factories handed to that presenter are not.
   */
  private final class LoginComponentImpl implements LoginComponent {
    private LoginUseCase_Factory loginUseCaseProvider;

    private ResetPasswordUseCase_Factory resetPasswordUseCaseProvider;

    private GetCompetitionUseCase_Factory getCompetitionUseCaseProvider;

    private Provider<LoginPresenter> providesPresenterProvider;

    private LoginComponentImpl(LoginModule loginModule) {
      Preconditions.checkNotNull(loginModule);
      initialize(loginModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LoginModule loginModule) {
      // Competition use case built on the execution-thread factory and the competition provider.
      this.getCompetitionUseCaseProvider =
          GetCompetitionUseCase_Factory.create(
              providesExecutionThreadProvider, providesCompetitionProvider);

      // This use case depends on the login, user, translation, mission and push providers. All of
      // them are assigned during the root's construction, before any login component can be
      // created.
      this.loginUseCaseProvider =
          LoginUseCase_Factory.create(
              providesExecutionThreadProvider,
              providesLoginProvider,
              providesUserProvider,
              providesTranslationProvider,
              providesMissionProvider,
              providesPushManagerProvider);

      // Shares the login and push providers with the login use case.
      this.resetPasswordUseCaseProvider =
          ResetPasswordUseCase_Factory.create(
              providesExecutionThreadProvider, providesLoginProvider, providesPushManagerProvider);

      // The presenter receives the three use-case factories plus preferences and is memoized, so
      // every LoginController injected through this component instance gets the same presenter.
      this.providesPresenterProvider =
          DoubleCheck.provider(
              LoginModule_ProvidesPresenterFactory.create(
                  loginModule,
                  getCompetitionUseCaseProvider,
                  loginUseCaseProvider,
                  resetPasswordUseCaseProvider,
                  providesSharedPrefsProvider));
    }

    @Override
    public void inject(LoginController loginController) {
      // The presenter comes from this component, while the translator and preferences come from
      // the root, so they are shared app-wide.
      LoginController_MembersInjector.injectPresenter(loginController, providesPresenterProvider.get());
      LoginController_MembersInjector.injectTranslator(loginController, providesTranslatorProvider.get());
      LoginController_MembersInjector.injectSharedPrefs(loginController, providesSharedPrefsProvider.get());
    }
  }

  /**
   * Signed-in graph. It holds the session and session manager for one AuthModule and is the parent
   * of every per-screen component, whose inner classes read both its fields and the root's.
   */
  private final class AuthComponentImpl implements AuthComponent {
    private Provider<Session> providesLoggedInUserProvider;

    private Provider<SessionManager> providesSessionManagerProvider;

    private Provider<GetUserDataUseCase> getUserDataUseCaseProvider;

    private Provider<UserUiPresenter> userUiPresenterProvider;

    private AuthComponentImpl(AuthModule authModule) {
      Preconditions.checkNotNull(authModule);
      initialize(authModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AuthModule authModule) {
      // The session comes solely from the AuthModule. It is memoized, so the session manager is
      // handed one instance.
      this.providesLoggedInUserProvider =
          DoubleCheck.provider(AuthModule_ProvidesLoggedInUserFactory.create(authModule));

      // The session manager needs the session, service, preferences and connection checker. The
      // checker is the root's last-assigned provider, which is already set by the time this runs.
      this.providesSessionManagerProvider =
          DoubleCheck.provider(
              AuthModule_ProvidesSessionManagerFactory.create(
                  authModule,
                  providesLoggedInUserProvider,
                  providesServiceProvider,
                  providesSharedPrefsProvider,
                  providesConnectionInfoProvider));

      // Memoized here, unlike the use cases that the per-screen components build fresh on each
      // call.
      this.getUserDataUseCaseProvider = DoubleCheck.provider(GetUserDataUseCase_Factory.create(providesExecutionThreadProvider, providesUserProvider, providesTranslationProvider));

      // The user presenter for NavigationController, shared by every navigation injection through
      // this AuthComponentImpl.
      this.userUiPresenterProvider = DoubleCheck.provider(UserUiPresenter_Factory.create(getUserDataUseCaseProvider, providesSharedPrefsProvider));
    }

    @Override
    public SessionManager sessionManager() {
      // The same manager for every call on this instance; a new plus(AuthModule) call yields a
      // different one.
      return providesSessionManagerProvider.get();
    }

    /**
     * Returns the root's subject, not a per-session one, so every AuthComponentImpl hands out the
     * same instance.
     */
    @Override
    public PublishSubject<Boolean> authenticationSubject() {
      return providesAuthenticationSubjectProvider.get();
    }

    /**
     * Builds a new missions use case on every call by calling the thread module directly, instead
     * of going through the execution-thread factory field.
     */
    private GetMissionsUseCase getGetMissionsUseCase() {
      return new GetMissionsUseCase(
          ThreadModule_ProvidesExecutionThreadFactory.proxyProvidesExecutionThread(threadModule),
          providesMissionProvider.get());
    }

    /**
     * Creates a new presenter through its constructor on each call. Only the
     * CollectedListController injection uses it.
     */
    private MissionPresenter missionPresenter() {
      return new MissionPresenter(getGetMissionsUseCase());
    }

    /**
     * The plus methods below each return a new child bound to this AuthComponentImpl. None is
     * cached, so two calls yield two separate child graphs.
     */
    @Override
    public NewsComponent plus(NewsModule newsModule) {
      return new NewsComponentImpl(newsModule);
    }

    @Override
    public ProfileComponent plus(ProfileModule profileModule) {
      return new ProfileComponentImpl(profileModule);
    }

    @Override
    public TeamComponent plus(TeamModule teamModule) {
      return new TeamComponentImpl(teamModule);
    }

    @Override
    public RankingComponent plus(RankingModule rankingModule) {
      return new RankingComponentImpl(rankingModule);
    }

    @Override
    public EditProfileComponent plus(EditProfileModule editProfileModule) {
      return new EditProfileComponentImpl(editProfileModule);
    }

    @Override
    public LogoutComponent plus(LogoutModule logoutModule) {
      return new LogoutComponentImpl(logoutModule);
    }

    @Override
    public MissionComponent plus(MissionModule missionModule) {
      return new MissionComponentImpl(missionModule);
    }

    @Override
    public NotificationComponent plus(NotificationModule notificationModule) {
      return new NotificationComponentImpl(notificationModule);
    }

    @Override
    public TeamProfileComponent plus(TeamProfileModule teamProfileModule) {
      return new TeamProfileComponentImpl(teamProfileModule);
    }

    /**
     * Navigation gets the memoized user presenter together with the root's translator, connection
     * checker and preferences.
     */
    @Override
    public void inject(NavigationController navigationController) {
      NavigationController_MembersInjector.injectPresenter(navigationController, userUiPresenterProvider.get());
      NavigationController_MembersInjector.injectTranslator(navigationController, providesTranslatorProvider.get());
      NavigationController_MembersInjector.injectConnectionInfo(navigationController, providesConnectionInfoProvider.get());
      NavigationController_MembersInjector.injectSharedPreferences(navigationController, providesSharedPrefsProvider.get());
    }

    @Override
    public void inject(NewsDetailController newsDetailController) {
      // Detail view needs only root-level objects: the image loader, preferences and translator.
      NewsDetailController_MembersInjector.injectPicasso(newsDetailController, providesPicassoProvider.get());
      NewsDetailController_MembersInjector.injectSharedPreferences(newsDetailController, providesSharedPrefsProvider.get());
      NewsDetailController_MembersInjector.injectTranslator(newsDetailController, providesTranslatorProvider.get());
    }

    @Override
    public void inject(MissionNavController missionNavController) {
      MissionNavController_MembersInjector.injectTranslator(missionNavController, providesTranslatorProvider.get());
      // Mission navigation receives the shared translator and analytics.
      MissionNavController_MembersInjector.injectAnalytics(missionNavController, providesAnalyticsProvider.get());
    }

    @Override
    public void inject(QuizMissionController quizMissionController) {
      QuizMissionController_MembersInjector.injectPicasso(quizMissionController, providesPicassoProvider.get());
      QuizMissionController_MembersInjector.injectTranslator(quizMissionController, providesTranslatorProvider.get());
    }

    @Override
    public void inject(ReadArticleMissionController readArticleMissionController) {
      ReadArticleMissionController_MembersInjector.injectPicasso(readArticleMissionController, providesPicassoProvider.get());
    }

    @Override
    public void inject(SubmitFeedbackMissionController submitFeedbackMissionController) {
      SubmitFeedbackMissionController_MembersInjector.injectTranslator(submitFeedbackMissionController, providesTranslatorProvider.get());
    }

    @Override
    public void inject(TakePhotoMissionController takePhotoMissionController) {
      // The photo mission gets preferences and the image loader from the root.
      TakePhotoMissionController_MembersInjector.injectSharedPrefs(takePhotoMissionController, providesSharedPrefsProvider.get());
      TakePhotoMissionController_MembersInjector.injectPicasso(takePhotoMissionController, providesPicassoProvider.get());
    }

    @Override
    public void inject(VideoMissionActivity videoMissionActivity) {
      VideoMissionActivity_MembersInjector.injectSharedPrefs(videoMissionActivity, providesSharedPrefsProvider.get());
    }

    @Override
    public void inject(MissionSuccessController missionSuccessController) {
      MissionSuccessController_MembersInjector.injectTranslator(missionSuccessController, providesTranslatorProvider.get());
    }

    @Override
    public void inject(HomeController homeController) {
      // The home controller only needs the translator.
      HomeController_MembersInjector.injectTranslator(homeController, providesTranslatorProvider.get());
    }

    @Override
    public void inject(MissionBriefController missionBriefController) {
      MissionBriefController_MembersInjector.injectTranslator(missionBriefController, providesTranslatorProvider.get());
      MissionBriefController_MembersInjector.injectPicasso(missionBriefController, providesPicassoProvider.get());
    }

    @Override
    public void inject(MissionQuestionController missionQuestionController) {
      MissionQuestionController_MembersInjector.injectTranslator(missionQuestionController, providesTranslatorProvider.get());
      MissionQuestionController_MembersInjector.injectPicasso(missionQuestionController, providesPicassoProvider.get());
    }

    @Override
    public void inject(VideoPlayerActivity videoPlayerActivity) {
      VideoPlayerActivity_MembersInjector.injectSharedPrefs(videoPlayerActivity, providesSharedPrefsProvider.get());
    }

    @Override
    public void inject(RankingDetailsController rankingDetailsController) {
      RankingDetailsController_MembersInjector.injectTranslator(rankingDetailsController, providesTranslatorProvider.get());
      RankingDetailsController_MembersInjector.injectPicasso(rankingDetailsController, providesPicassoProvider.get());
    }

    @Override
    public void inject(MissionAvatar missionAvatar) {
      MissionAvatar_MembersInjector.injectPicasso(missionAvatar, providesPicassoProvider.get());
    }

    /**
     * CollectedListController gets a presenter built by missionPresenter(), bypassing
     * MissionModule. MissionComponentImpl routes its own CollectedListController injection to this
     * method as well.
     */
    @Override
    public void inject(CollectedListController collectedListController) {
      CollectedListController_MembersInjector.injectPresenter(collectedListController, missionPresenter());
      CollectedListController_MembersInjector.injectTranslator(collectedListController, providesTranslatorProvider.get());
      CollectedListController_MembersInjector.injectAnalytics(collectedListController, providesAnalyticsProvider.get());
    }

    /**
     * The news screen builds a new use case and presenter for each NewsController injection. The
     * module is kept only to call its presenter method.
     */
    private final class NewsComponentImpl implements NewsComponent {
      private final NewsModule newsModule;

      private NewsComponentImpl(NewsModule newsModule) {
        this.newsModule = Preconditions.checkNotNull(newsModule);
      }

      /**
       * The use case combines the thread module's execution thread with the memoized news
       * provider.
       */
      private GetNewsUseCase getGetNewsUseCase() {
        return new GetNewsUseCase(
            ThreadModule_ProvidesExecutionThreadFactory.proxyProvidesExecutionThread(threadModule),
            providesNewsProvider.get());
      }

      private NewsPresenter getNewsPresenter() {
        // Goes through NewsModule, so whatever that module method does with the use case decides
        // the presenter handed back.
        return NewsModule_ProvidesPresenterFactory.proxyProvidesPresenter(newsModule, getGetNewsUseCase());
      }

      @Override
      public void inject(NewsController newsController) {
        // The presenter is fresh per injection, while the image loader and analytics are the
        // root's shared instances.
        NewsController_MembersInjector.injectNewsPresenter(newsController, getNewsPresenter());
        NewsController_MembersInjector.injectPicasso(newsController, providesPicassoProvider.get());
        NewsController_MembersInjector.injectAnalytics(newsController, providesAnalyticsProvider.get());
      }
    }

    /**
     * Profile screens get presenters built per injection. This component also injects
     * EditProfileController, but it creates the edit presenter through its constructor, whereas
     * EditProfileComponentImpl goes through EditProfileModule.
     */
    private final class ProfileComponentImpl implements ProfileComponent {
      private final ProfileModule profileModule;

      private ProfileComponentImpl(ProfileModule profileModule) {
        this.profileModule = Preconditions.checkNotNull(profileModule);
      }

      /**
       * The module builds the profile use case from the execution thread and the user provider on
       * every call.
       */
      private GetUserUseCase getGetUserUseCase() {
        return ProfileModule_ProvidesUseCaseFactory.proxyProvidesUseCase(
            profileModule,
            ThreadModule_ProvidesExecutionThreadFactory.proxyProvidesExecutionThread(threadModule),
            providesUserProvider.get());
      }

      private ProfilePresenter getProfilePresenter() {
        return ProfileModule_ProvidesPresenterFactory.proxyProvidesPresenter(profileModule, getGetUserUseCase());
      }

      @Override
      public void inject(ProfileController profileController) {
        // The presenter is rebuilt for each ProfileController injection, so two controllers never
        // share one.
        ProfileController_MembersInjector.injectProfilePresenter(profileController, getProfilePresenter());
        ProfileController_MembersInjector.injectPicasso(profileController, providesPicassoProvider.get());
        ProfileController_MembersInjector.injectTranslator(profileController, providesTranslatorProvider.get());
      }

      @Override
      public void inject(EditProfileController editProfileController) {
        EditProfileController_MembersInjector.injectProfilePresenter(editProfileController, getEditProfilePresenter());
        EditProfileController_MembersInjector.injectPicasso(editProfileController, providesPicassoProvider.get());
        EditProfileController_MembersInjector.injectTranslator(editProfileController, providesTranslatorProvider.get());
        EditProfileController_MembersInjector.injectAnalytics(editProfileController, providesAnalyticsProvider.get());
      }

      /**
       * The post-data use case needs both the user provider and the photo provider from the root.
       */
      private PostUserDataUseCase getPostUserDataUseCase() {
        return new PostUserDataUseCase(ThreadModule_ProvidesExecutionThreadFactory.proxyProvidesExecutionThread(threadModule),
            providesUserProvider.get(), providesPhotoProvider.get());
      }

      private EditProfilePresenter getEditProfilePresenter() {
        // Built directly from its constructor here, without consulting any module.
        return new EditProfilePresenter(getPostUserDataUseCase());
      }
    }

    /**
     * Team photo views: TeamPhotoView and BlurredVistaNav each receive a separate TeamPresenter
     * and use case, because getTeamPresenter builds new ones on every call.
     */
    private final class TeamComponentImpl implements TeamComponent {
      private final TeamModule teamModule;

      private TeamComponentImpl(TeamModule teamModule) {
        this.teamModule = Preconditions.checkNotNull(teamModule);
      }

      /**
       * The use case comes from TeamModule, combining the execution thread with the photo
       * provider.
       */
      private GetTeamPhotoUseCase getGetTeamPhotoUseCase() {
        return TeamModule_ProvidesUseCaseFactory.proxyProvidesUseCase(
            teamModule,
            ThreadModule_ProvidesExecutionThreadFactory.proxyProvidesExecutionThread(threadModule),
            providesPhotoProvider.get());
      }

      @Override
      public void inject(TeamPhotoView teamPhotoView) {
        TeamPhotoView_MembersInjector.injectPresenter(teamPhotoView, getTeamPresenter());
        TeamPhotoView_MembersInjector.injectPicasso(teamPhotoView, providesPicassoProvider.get());
      }

      @Override
      public void inject(BlurredVistaNav blurredVistaNav) {
        BlurredVistaNav_MembersInjector.injectPresenter(blurredVistaNav, getTeamPresenter());
        BlurredVistaNav_MembersInjector.injectPicasso(blurredVistaNav, providesPicassoProvider.get());
      }

      /**
       * The presenter is built through TeamModule around a newly made use case.
       */
      private TeamPresenter getTeamPresenter() {
        return TeamModule_ProvidesPresenterFactory.proxyProvidesPresenter(teamModule, getGetTeamPhotoUseCase());
      }
    }

    /**
     * Ranking screens: RankingController and VistaHeaderController each get their own presenter
     * and use case, since nothing is cached in this component.
     */
    private final class RankingComponentImpl implements RankingComponent {
      private final RankingModule rankingModule;

      private RankingComponentImpl(RankingModule rankingModule) {
        this.rankingModule = Preconditions.checkNotNull(rankingModule);
      }

      /**
       * The module builds the use case from the execution thread and the memoized ranking
       * provider, which in turn holds the shared ranking cache.
       */
      private GetRankingUseCase getGetRankingUseCase() {
        return RankingModule_ProvidesUseCaseFactory.proxyProvidesUseCase(
            rankingModule,
            ThreadModule_ProvidesExecutionThreadFactory.proxyProvidesExecutionThread(threadModule),
            providesRankingProvider.get());
      }

      @Override
      public void inject(RankingController rankingController) {
        // The ranking list gets a fresh presenter plus the root's translator, analytics and image
        // loader.
        RankingController_MembersInjector.injectPresenter(rankingController, getRankingPresenter());
        RankingController_MembersInjector.injectTranslator(rankingController, providesTranslatorProvider.get());
        RankingController_MembersInjector.injectAnalytics(rankingController, providesAnalyticsProvider.get());
        RankingController_MembersInjector.injectPicasso(rankingController, providesPicassoProvider.get());
      }

      @Override
      public void inject(VistaHeaderController vistaHeaderController) {
        // The header receives only a presenter, created independently of the one any
        // RankingController holds.
        VistaHeaderController_MembersInjector.injectPresenter(vistaHeaderController, getRankingPresenter());
      }

      private RankingPresenter getRankingPresenter() {
        return RankingModule_ProvidesPresenterFactory.proxyProvidesPresenter(rankingModule, getGetRankingUseCase());
      }
    }

    /**
     * Logout screen. Unlike the other children of the signed-in graph, this one memoizes its
     * presenter and builds its use case through the root's execution-thread factory.
     */
    private final class LogoutComponentImpl implements LogoutComponent {
      private LogoutUseCase_Factory logoutUseCaseProvider;

      private Provider<LogoutPresenter> providesPresenterProvider;

      private LogoutComponentImpl(LogoutModule logoutModule) {
        Preconditions.checkNotNull(logoutModule);
        initialize(logoutModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final LogoutModule logoutModule) {
        // The use case needs only the execution thread and the login provider.
        this.logoutUseCaseProvider =
            LogoutUseCase_Factory.create(
                providesExecutionThreadProvider,
                providesLoginProvider);

        // Memoized, so repeated MoreController injections through one component instance share the
        // presenter.
        this.providesPresenterProvider =
            DoubleCheck.provider(
                LogoutModule_ProvidesPresenterFactory.create(
                    logoutModule, logoutUseCaseProvider));
      }

      @Override
      public void inject(MoreController moreController) {
        // MoreController receives both root caches along with the logout presenter, translator and
        // image loader.
        MoreController_MembersInjector.injectLogoutPresenter(moreController, providesPresenterProvider.get());
        MoreController_MembersInjector.injectRankingCache(moreController, providesRankingCacheProvider.get());
        MoreController_MembersInjector.injectMissionCache(moreController, providesMissionCacheProvider.get());
        MoreController_MembersInjector.injectTranslator(moreController, providesTranslatorProvider.get());
        MoreController_MembersInjector.injectPicasso(moreController, providesPicassoProvider.get());
      }
    }

    /**
     * Edit-profile screen. A fresh presenter is built through EditProfileModule on each injection.
     */
    private final class EditProfileComponentImpl implements EditProfileComponent {
      private final EditProfileModule editProfileModule;

      private EditProfileComponentImpl(EditProfileModule editProfileModule) {
        this.editProfileModule = Preconditions.checkNotNull(editProfileModule);
      }

      @Override
      public void inject(EditProfileController editProfileController) {
        EditProfileController_MembersInjector.injectProfilePresenter(editProfileController, getEditProfilePresenter());
        EditProfileController_MembersInjector.injectPicasso(editProfileController, providesPicassoProvider.get());
        EditProfileController_MembersInjector.injectTranslator(editProfileController, providesTranslatorProvider.get());
        EditProfileController_MembersInjector.injectAnalytics(editProfileController, providesAnalyticsProvider.get());
      }

      /**
       * Same construction as in ProfileComponentImpl: execution thread, user provider and photo
       * provider.
       */
      private PostUserDataUseCase getPostUserDataUseCase() {
        return new PostUserDataUseCase(ThreadModule_ProvidesExecutionThreadFactory.proxyProvidesExecutionThread(threadModule),
            providesUserProvider.get(), providesPhotoProvider.get());
      }

      private EditProfilePresenter getEditProfilePresenter() {
        // Unlike ProfileComponentImpl, the presenter here is produced by the module method.
        return EditProfileModule_ProvidesPresenterFactory.proxyProvidesPresenter(
            editProfileModule, getPostUserDataUseCase());
      }
    }

    /**
     * Team-profile screen, rebuilding its use case and presenter on each injection.
     */
    private final class TeamProfileComponentImpl implements TeamProfileComponent {
      private final TeamProfileModule teamProfileModule;

      private TeamProfileComponentImpl(TeamProfileModule teamProfileModule) {
        this.teamProfileModule = Preconditions.checkNotNull(teamProfileModule);
      }

      @Override
      public void inject(TeamProfileController teamProfileController) {
        TeamProfileController_MembersInjector.injectTeamProfilePresenter(teamProfileController, getTeamProfilePresenter());
        TeamProfileController_MembersInjector.injectTranslator(teamProfileController, providesTranslatorProvider.get());
      }

      private GetUserTeamUseCase getGetUserTeamUseCase() {
        // The use case is built directly from the execution thread and the user provider.
        return new GetUserTeamUseCase(
            ThreadModule_ProvidesExecutionThreadFactory.proxyProvidesExecutionThread(threadModule),
            providesUserProvider.get());
      }

      private TeamProfilePresenter getTeamProfilePresenter() {
        return TeamProfileModule_ProvidesPresenterFactory.proxyProvidesPresenter(
            teamProfileModule, getGetUserTeamUseCase());
      }
    }

    /**
     * Mission screens. List, latest-mission and collect views each receive a newly built
     * presenter, because nothing is cached in this component.
     */
    private final class MissionComponentImpl implements MissionComponent {
      private final MissionModule missionModule;

      private MissionComponentImpl(MissionModule missionModule) {
        this.missionModule = Preconditions.checkNotNull(missionModule);
      }

      @Override
      public void inject(MissionListController missionListController) {
        // The mission list gets a fresh presenter plus the root's image loader, translator and
        // analytics.
        MissionListController_MembersInjector.injectPicasso(missionListController, providesPicassoProvider.get());
        MissionListController_MembersInjector.injectTranslator(missionListController, providesTranslatorProvider.get());
        MissionListController_MembersInjector.injectPresenter(missionListController, getMissionPresenter());
        MissionListController_MembersInjector.injectAnalytics(missionListController, providesAnalyticsProvider.get());
      }

      @Override
      public void inject(LatestMissionView latestMissionView) {
        // The latest-mission view gets its own presenter, separate from any list controller's.
        LatestMissionView_MembersInjector.injectPresenter(latestMissionView, getMissionPresenter());
        LatestMissionView_MembersInjector.injectTranslator(latestMissionView, providesTranslatorProvider.get());
      }

      @Override
      public void inject(MissionCollectView missionCollectView) {
        // The collect view uses the finishing presenter rather than the mission list presenter.
        MissionCollectView_MembersInjector.injectPresenter(missionCollectView, getFinishMissionPresenter());
        MissionCollectView_MembersInjector.injectTranslator(missionCollectView, providesTranslatorProvider.get());
      }

      @Override
      public void inject(CollectedListController collectedListController) {
        // Delegates to the parent AuthComponentImpl, so this controller's presenter is made by
        // MissionPresenter's constructor rather than by MissionModule.
        AuthComponentImpl.this.inject(collectedListController);
      }

      private MissionPresenter getMissionPresenter() {
        // Wraps a new missions use case through MissionModule on each call.
        return MissionModule_ProvidesPresenterFactory.proxyProvidesPresenter(missionModule, getMissionsUseCase());
      }

      private GetMissionsUseCase getMissionsUseCase() {
        // The module builds the use case from the execution thread and the shared mission
        // provider.
        return MissionModule_ProvidesMissionUseCaseFactory.proxyProvidesMissionUseCase(
            missionModule,
            ThreadModule_ProvidesExecutionThreadFactory.proxyProvidesExecutionThread(threadModule),
            providesMissionProvider.get());
      }

      private FinishMissionPresenter getFinishMissionPresenter() {
        // The finishing presenter wraps a new finish use case created on each call.
        return MissionModule_ProvidesFinishPresenterFactory.proxyProvidesFinishPresenter(missionModule, getFinishMissionUseCase());
      }

      private FinishMissionUseCase getFinishMissionUseCase() {
        // The finish use case shares the root's mission provider and therefore its mission cache
        // and mapper.
        return MissionModule_ProvidesFinishMissionUseCaseFactory.proxyProvidesFinishMissionUseCase(
            missionModule, ThreadModule_ProvidesExecutionThreadFactory.proxyProvidesExecutionThread(threadModule), providesMissionProvider.get());
      }
    }

    /**
     * Notification settings: a new settings use case and presenter are built for each injection.
     */
    private final class NotificationComponentImpl implements NotificationComponent {
      private final NotificationModule notificationModule;

      private NotificationComponentImpl(NotificationModule notificationModule) {
        this.notificationModule = Preconditions.checkNotNull(notificationModule);
      }

      private GetNotificationSettingsUseCase getGetNotificationSettingsUseCase() {
        // The settings use case reads the memoized push provider, the same one the login and
        // reset-password use cases receive.
        return new GetNotificationSettingsUseCase(
            ThreadModule_ProvidesExecutionThreadFactory.proxyProvidesExecutionThread(threadModule),
            providesPushManagerProvider.get());
      }

      private NotificationPresenter getNotificationPresenter() {
        return NotificationModule_ProvidesPresenterFactory.proxyProvidesPresenter(notificationModule, getGetNotificationSettingsUseCase());
      }

      @Override
      public void inject(NotificationSettingsController notificationController) {
        // The controller receives only its presenter, with no translator or other root objects.
        NotificationSettingsController_MembersInjector.injectPresenter(notificationController, getNotificationPresenter());
      }
    }
  }
}
