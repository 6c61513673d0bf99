/*
 * Builds and holds the app's dependency graph. Builder gathers six modules, creating defaults for
 * all but ApplicationContextModule, and build() returns an AppComponentImpl. In AppComponentImpl,
 * each application-wide Provider field wraps a SwitchingProvider in DoubleCheck, so it builds its
 * value on first get() and reuses it afterwards. Nested builders create service,
 * activity-retained, activity, view-model and fragment components, and each of these keeps
 * references to its parents and reads their cached providers and create* helpers. Objects from
 * create* helpers and view-model providers are new on every call. View models are found by class
 * name through getHiltViewModelMap(), which must agree with getViewModelClassNames().
 */
package ai.chat.gpt.app;

import ai.chat.gpt.app.ui.chat.ChatFragment;
import ai.chat.gpt.app.ui.chat.ChatViewModel;
import ai.chat.gpt.app.ui.more.MoreFragment;
import ai.chat.gpt.app.ui.more.MoreViewModel;
import ai.chat.gpt.app.ui.onboarding.OnboardingParentFragment;
import ai.chat.gpt.app.ui.onboarding.OnboardingViewModel;
import ai.chat.gpt.app.ui.onboarding.OnboardingParentFragmentInjectHelper;
import ai.chat.gpt.app.ui.onboarding.OnboardingService;
import ai.chat.gpt.app.ui.onboarding.OnboardingViewModelKeyProvider;
import ai.chat.gpt.app.ui.paywall.PaywallFragment;
import ai.chat.gpt.app.ui.paywall.PaywallViewModel;
import ai.chat.gpt.app.ui.paywall.dialog.PurchaseStatusDialog;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyradex.billing.db.AppDatabase;
import com.cyradex.notifications.FirebaseNotificationsService;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

/**
 * Serves only as the entry point to Builder; the component object itself is AppComponentImpl,
 * returned as SingletonC.
 */
public final class AppComponent {

    /**
     * Returns a new, empty Builder on every call; GeneratedApplication calls this from inside its
     * component supplier.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the modules and creates the application component.
     */
    public static final class Builder {
        /**
         * Only applicationContextModule has a setter, so the other five fields stay null until
         * build() replaces each with a module made by its no-argument constructor.
         */
        private services.ServiceModule serviceModule;
        private ApplicationContextModule applicationContextModule;
        private modules.CacheModule cacheModule;
        private network.NetworkModule networkModule;
        private modules.BillingModule billingModule;
        private remoteconfig.RepositoryModule repositoryModule;

        /**
         * Private, so a Builder can only be obtained through AppComponent.builder().
         */
        private Builder() {}

        /**
         * Rejects null at once with NullPointerException; this module is the source of every
         * Context and Application used across the graph.
         */
        public Builder applicationModule(ApplicationContextModule module) {
            applicationContextModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Fills in the default modules, then fails with IllegalStateException if
         * applicationModule() was never called, since ApplicationContextModule has no default.
         */
        public ai.chat.gpt.app.SingletonC build() {
            if (serviceModule == null) {
                serviceModule = new services.ServiceModule();
            }
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            if (cacheModule == null) {
                cacheModule = new modules.CacheModule();
            }
            if (networkModule == null) {
                networkModule = new network.NetworkModule();
            }
            if (billingModule == null) {
                billingModule = new modules.BillingModule();
            }
            if (repositoryModule == null) {
                repositoryModule = new remoteconfig.RepositoryModule();
            }
            // Each build() makes an independent AppComponentImpl with its own DoubleCheck
            // providers, so two calls would give two DataStorePrefs objects and two separate sets
            // of cached values.
            return new AppComponentImpl(serviceModule, applicationContextModule, cacheModule, networkModule, billingModule, repositoryModule);
        }
    }

        /**
         * Dagger implementation of the application component used by {@link
         * AiAssistantApp}.
         */
        private static final class AppComponentImpl extends SingletonC {
          /**
           * Module references are kept so the create* helpers and SwitchingProvider can call the
           * module factories lazily, long after construction.
           */
          private final ApplicationContextModule applicationContextModule;
          private final services.ServiceModule serviceModule;
          private final remoteconfig.RepositoryModule repositoryModule;
          private final network.NetworkModule networkModule;
          private final modules.BillingModule billingModule;
          /**
           * Passed to every SwitchingProvider and child builder so they can reach this component's
           * providers and helpers.
           */
          private final AppComponentImpl self = this;
          private final modules.CacheModule cacheModule;
          /**
           * Each Provider field here is assigned once in initialize() and wraps a
           * SwitchingProvider in DoubleCheck, so the first get() builds the value and every later
           * get() on this component returns that same instance.
           */
          private Provider<data.DataStorePrefs> dataStorePrefsProvider;
          private Provider<remoteconfig.RemoteConfigRepository> remoteConfigRepositoryProvider;
          private Provider<FirebaseAnalytics> analyticsProvider;
          private Provider<service.MessagingService> messagingServiceProvider;
          private Provider<analytics.AnalyticsClient> analyticsClientProvider;
          private Provider<purchases.PurchasesDao> daoProvider;
          private Provider<AppDatabase> databaseProvider;
          private Provider<billing.BillingClientSource> billingClientSourceProvider;
          private Provider<billing.PurchasesRepository> purchasesRepositoryProvider;
          private Provider<OnboardingService> onboardingServiceProvider;
          private Provider<ads.AdService> adServiceProvider;
          /**
           * Stores the modules and then calls initialize(); no binding is built yet, because a
           * SwitchingProvider reads the modules only when its get() first runs.
           */
          private AppComponentImpl(
              services.ServiceModule serviceModule, ApplicationContextModule applicationContextModule, modules.CacheModule cacheModule, network.NetworkModule networkModule, modules.BillingModule billingModule, remoteconfig.RepositoryModule repositoryModule) {
            this.applicationContextModule = applicationContextModule;
            this.repositoryModule = repositoryModule;
            this.networkModule = networkModule;
            this.serviceModule = serviceModule;
            this.billingModule = billingModule;
            this.cacheModule = cacheModule;
            initialize(serviceModule, applicationContextModule, cacheModule, networkModule, billingModule, repositoryModule);

          }
          /**
           * Returns a new FirebaseTracker per call, each wrapping the one FirebaseAnalytics cached
           * by analyticsProvider.
           */
          private tracking.FirebaseTracker createFirebaseTracker() {
            return new tracking.FirebaseTracker(analyticsProvider.get());
          }

          /**
           * New per call; SwitchingProvider case 6 is its only caller, when the
           * BillingClientSource is first built.
           */
          private billing.BillingAnalytics createBillingAnalytics() {
            return new billing.BillingAnalytics(createFirebaseTracker());
          }

          /**
           * New per call, built on the application Context; createChatCoordinator() is its only
           * caller.
           */
          private app.ui.DeviceIdProvider createDeviceIdProvider() {
            return new app.ui.DeviceIdProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          }

          /**
           * Each call builds a new OpenAiClient first and passes it with serviceModule to the
           * factory, so ChatCoordinator and each FirebaseNotificationsService get the factory's
           * result for their own fresh client.
           */
          private com.cyradex.notifications.ChatRepository createChatRepository() {
            return services.ChatRepositoryFactory.provide(serviceModule, createOpenAiClient()
            );
          }

          /**
           * The client receives the shared DataStorePrefs instance rather than making its own.
           */
          private messaging.OpenAiClient createOpenAiClient() {
            return new messaging.OpenAiClient(dataStorePrefsProvider.get()
            );
          }

          /**
           * A new wrapper per call around the shared DataStorePrefs; the application's injection
           * is its only caller.
           */
          private helpers.OnboardingPreferences createOnboardingPreferences() {
            return new helpers.OnboardingPreferences(dataStorePrefsProvider.get());
          }

          /**
           * Builds a new coordinator together with a new ResourceProvider, DeviceIdProvider,
           * ChatRepository and RemoteConfigManager; among its inputs, the RemoteConfigRepository
           * and the DataStorePrefs inside OpenAiClient are values shared with the rest of the
           * graph.
           */
          private coordinator.ChatCoordinator createChatCoordinator() {
            return new coordinator.ChatCoordinator(
                services.ServiceContextFactory.provide(serviceModule),
                createResourceProvider(),
                createDeviceIdProvider(),
                createChatRepository(),
                services.ServiceJsonFactory.provide(serviceModule),
                createRemoteConfigManager()
            );
          }

          /**
           * The map of worker factories passed in is empty, so no worker class is registered with
           * this HiltWorkerFactory.
           */
          private HiltWorkerFactory createHiltWorkerFactory() {
            return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(Collections.emptyMap()
                );
          }

          /**
           * Assignment order does not affect correctness as long as every field is set before any
           * get(), since each SwitchingProvider looks up its dependencies only when called; what
           * matters is that each id matches its field's type, because get() casts its result to T
           * unchecked.
           */
          @SuppressWarnings("unchecked")
          private void initialize(final services.ServiceModule serviceModule, final ApplicationContextModule applicationContextModule, final modules.CacheModule cacheModule, final network.NetworkModule networkModule, final modules.BillingModule billingModule, final remoteconfig.RepositoryModule repositoryModule) {
            // Ids used by SwitchingProvider.get(): 0 DataStorePrefs, 1 RemoteConfigRepository, 2
            // FirebaseAnalytics, 3 MessagingService, 4 AnalyticsClient, 5 PurchasesRepository, 6
            // BillingClientSource, 7 PurchasesDao, 8 AppDatabase, 9 OnboardingService, 10
            // AdService.
            this.dataStorePrefsProvider = DoubleCheck.provider(new SwitchingProvider<data.DataStorePrefs>(self, 0));
            this.remoteConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<remoteconfig.RemoteConfigRepository>(self, 1));
            this.analyticsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAnalytics>(self, 2));
            this.messagingServiceProvider = DoubleCheck.provider(new SwitchingProvider<service.MessagingService>(self, 3));
            this.analyticsClientProvider = DoubleCheck.provider(new SwitchingProvider<analytics.AnalyticsClient>(self, 4));
            // Ids here are not in field order; giving databaseProvider id 7 instead would still
            // compile but hand callers a PurchasesDao where an AppDatabase is expected, failing
            // with ClassCastException where the value is used.
            this.databaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(self, 8));
            this.daoProvider = DoubleCheck.provider(new SwitchingProvider<purchases.PurchasesDao>(self, 7));
            this.billingClientSourceProvider = DoubleCheck.provider(new SwitchingProvider<billing.BillingClientSource>(self, 6));
            this.purchasesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<billing.PurchasesRepository>(self, 5));
            this.onboardingServiceProvider = DoubleCheck.provider(new SwitchingProvider<OnboardingService>(self, 9));
            this.adServiceProvider = DoubleCheck.provider(new SwitchingProvider<ads.AdService>(self, 10));
          }

          /**
           * The application receives four members: the empty worker map, the DataStorePrefs from
           * case 0, a new OnboardingPreferences that wraps the same provider's value, and the App
           * Check installer.
           */
          private AiAssistantApp injectApp(AiAssistantApp app) {
            AppFieldInjector.setWorkerFactory(app, createHiltWorkerFactory());
            AppFieldInjector.setAppConfig(app, dataStorePrefsProvider.get());
            AppFieldInjector.setOnboardingPreferences(app, createOnboardingPreferences());
            AppFieldInjector.setFirebaseAppCheck(app, new appcheck.AppCheckInstaller());
            return app;
          }

          /**
           * Called only from SwitchingProvider case 3, whose result DoubleCheck caches, so one
           * OpenAiService and one ChatCoordinator are built per component.
           */
          private openai.OpenAiService createOpenAiService() {
            return services.OpenAiServiceFactory.provide(serviceModule, createChatCoordinator()
            );
          }

          /**
           * New per call; BillingClientSource, OnboardingService and each MainViewModel therefore
           * hold separate PurchasesManager objects that share one DataStorePrefs and one
           * PurchasesDao.
           */
          private purchases.PurchasesManager createPurchasesManager() {
            return new purchases.PurchasesManager(dataStorePrefsProvider.get(), daoProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          }

          /**
           * Built from the billing module's client factory and the application Context; only
           * BillingClientSource's construction calls it.
           */
          private billing.BillingStatusHelper createBillingStatusHelper() {
            return new billing.BillingStatusHelper(modules.BillingClientFactory.provide(billingModule), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          }

          /**
           * A new manager per call around the single cached RemoteConfigRepository, so every
           * holder sees the same repository even though the managers differ.
           */
          private app.ui.RemoteConfigManager createRemoteConfigManager() {
            return new app.ui.RemoteConfigManager(remoteConfigRepositoryProvider.get());
          }

          /**
           * New per call; each consumer gets its own ResourceProvider over the same application
           * Context.
           */
          private app.ui.ResourceProvider createResourceProvider() {
            return new app.ui.ResourceProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          }

          /**
           * New per call around the shared DataStorePrefs; RewardsDialogViewModel and
           * DrawerContentFragment both call it.
           */
          private identity.IdService createIdService() {
            return new identity.IdService(dataStorePrefsProvider.get());
          }

          /**
           * Each call gives a new builder, and each build() on it gives a separate
           * ActivityRetainedComponentImpl with its own lifecycle provider.
           */
          @Override
          public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedComponentBuilder(self);
          }

          /**
           * Returns a new builder that still needs service() before build().
           */
          @Override
          public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
            return new ServiceComponentBuilder(self);
          }

          /**
           * GeneratedApplication.injectIfNeeded() reaches this through its AppInjector cast; the
           * instance injectApp() returns is discarded.
           */
          @Override
          public void inject(AiAssistantApp app) {
            injectApp(app);
          }

          @Override
          public Set<Boolean> getDisableFragmentGetContextFix() {
            return Collections.emptySet();
          }

          /**
           * One class serves every application-level binding, and id selects what get() builds. An
           * id outside 0 to 10 throws AssertionError, but only when get() is called, not when the
           * provider is constructed.
           */
          private static final class SwitchingProvider<T> implements Provider<T> {
            /**
             * The owning component; get() reads its module fields and other providers, which is
             * how one binding pulls in another.
             */
            private final AppComponentImpl component;

            /**
             * Fixed at construction and selects the case in get().
             */
            private final int id;

            /**
             * Does no work, so constructing a provider in initialize() never touches provider
             * fields that are not yet assigned.
             */
            SwitchingProvider(AppComponentImpl component, int id) {
              this.component = component;
              this.id = id;
            }

            /**
             * Each field in initialize() wraps its SwitchingProvider in DoubleCheck, so a given
             * case normally runs once; the nested get() calls on other providers return their
             * cached values or build them on the spot.
             */
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
              // Worked example: the first purchasesRepositoryProvider.get() (id 5) reaches 6, which
              // reaches 7, which reaches 8. One request therefore builds the database, the DAO,
              // the billing source and the repository, plus a BillingStatusHelper, a
              // PurchasesManager and a BillingAnalytics from the create* helpers.
              switch (id) {
                case 0:
                // Built on the application Context; because dataStorePrefsProvider caches it,
                // every DataStorePrefs consumer in every child component gets this one object.
                return (T) new data.DataStorePrefs(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));

                case 1:
                // The remote config source comes from the repository module's factory and is
                // wrapped once.
                return (T) new remoteconfig.RemoteConfigRepository(remoteconfig.RemoteConfigFactory.provide(component.repositoryModule));

                case 2:
                // Obtained from the network module's factory rather than constructed here.
                return (T) network.FirebaseAnalyticsFactory.provide(component.networkModule);

                case 3:
                // This pulls in the full ChatCoordinator chain through createOpenAiService(),
                // along with a separate ResourceProvider.
                return (T) new service.MessagingService(component.createOpenAiService(), component.createResourceProvider(), component.dataStorePrefsProvider.get(), component.createRemoteConfigManager());

                case 4:
                // Shared through analyticsClientProvider by every AdManager and AdAnalytics built
                // for view models.
                return (T) new analytics.AnalyticsClient(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));

                case 5:
                // Java evaluates arguments left to right, so billingClientSourceProvider.get()
                // runs first and, on the first call, builds the DAO through case 6; the
                // daoProvider.get() after it then returns that cached DAO.
                return (T) new billing.PurchasesRepository(component.billingClientSourceProvider.get(), component.daoProvider.get());

                case 6:
                // daoProvider.get() here and again inside createPurchasesManager() return one DAO,
                // so the billing source and its PurchasesManager work on the same DAO instance.
                return (T) new billing.BillingClientSource(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.createBillingStatusHelper(), component.daoProvider.get(), component.createPurchasesManager(), component.createBillingAnalytics());

                case 7:
                // Reads the cached database, so the DAO is built over the one AppDatabase held by
                // databaseProvider.
                return (T) modules.PurchasesDaoFactory.provide(component.cacheModule, component.databaseProvider.get());

                case 8:
                // Takes the Application object, not a plain Context, from
                // ApplicationContextModule.
                return (T) modules.AppDatabaseFactory.provide(component.cacheModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule));

                case 9:
                // Gets its own PurchasesManager, separate from the one inside BillingClientSource.
                return (T) new OnboardingService(component.createPurchasesManager(), component.dataStorePrefsProvider.get());

                case 10:
                // One AdService per application, so an ad preloaded for the app is the one a
                // dialog shows.
                return (T) new ads.AdService(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));

                default: throw new AssertionError(id);
              }
            }
          }

          /**
           * Needs no input; build() can be called repeatedly, each time returning a new retained
           * component tied to the same AppComponentImpl.
           */
          private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
            private final AppComponentImpl component;

            private ActivityRetainedComponentBuilder(AppComponentImpl component) {
              this.component = component;
            }

            @Override
            public ai.chat.gpt.app.ActivityRetainedC build() {
              return new ActivityRetainedComponentImpl(component);
            }
          }

          /**
           * Collects the Service being injected; the same builder keeps its service across build()
           * calls.
           */
          private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
            private final AppComponentImpl component;

            private Service service;

            private ServiceComponentBuilder(AppComponentImpl component) {
              this.component = component;
            }

            @Override
            public ServiceComponentBuilder service(Service service) {
              // Null is rejected here with NullPointerException rather than later in build().
              this.service = Preconditions.checkNotNull(service);
              return this;
            }

            @Override
            public ai.chat.gpt.app.ServiceC build() {
              // Throws IllegalStateException if service() was never called.
              Preconditions.checkBuilderRequirement(service, Service.class);
              return new ServiceCImpl(component, service);
            }
          }

          private static final class ServiceCImpl extends ai.chat.gpt.app.ServiceC {
            private final AppComponentImpl component;

            private final ServiceCImpl self = this;

            private ServiceCImpl(AppComponentImpl component, Service service) {
              this.component = component;
            }


            /**
             * Delegates to the private helper, which returns the instance only for chaining; the
             * caller gets nothing back.
             */
            @Override
            public void injectNotificationsService(
                FirebaseNotificationsService service) {
              injectFirebaseNotificationsService(service);
            }

            /**
             * Sets two members in order: a new NotificationHelper and a ChatRepository built fresh
             * through AppComponentImpl, so each injected service has its own repository and
             * OpenAiClient over the shared DataStorePrefs.
             */
            private FirebaseNotificationsService injectFirebaseNotificationsService(
                FirebaseNotificationsService instance) {
              com.cyradex.notifications.FirebaseNotificationsServiceInjector.injectNotificationHelper(instance, createNotificationHelper());
              com.cyradex.notifications.FirebaseNotificationsServiceInjector.injectChatRepository(instance, component.createChatRepository());
              return instance;
            }

            /**
             * Built on the application Context, not on the Service passed to the builder.
             */
            private com.cyradex.notifications.NotificationHelper createNotificationHelper() {
              return new com.cyradex.notifications.NotificationHelper(
                  ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));
            }
          }

          /**
           * provideActivityRetainedLifecycleProvider is assigned once in the constructor, and
           * getActivityRetainedLifecycle() always reads that same field.
           */
          private static final class ActivityRetainedComponentImpl extends ai.chat.gpt.app.ActivityRetainedC {
            private final AppComponentImpl appComponent;

            private final ActivityRetainedComponentImpl self = this;

            /**
             * Wrapped in DoubleCheck, so every call returns the first lifecycle object this
             * component created.
             */
            private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

            private ActivityRetainedComponentImpl(AppComponentImpl appComponent) {
              this.appComponent = appComponent;


              initialize();

            }

            /**
             * Only id 0 exists in this component's SwitchingProvider.
             */
            private void initialize() {
              this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(appComponent, self, 0));
            }

            @Override
            public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
              return provideActivityRetainedLifecycleProvider.get();
            }

            /**
             * Each activity gets its own builder but shares this retained component, which is
             * passed on to the view-model and fragment builders.
             */
            @Override
            public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
              return new ActivityComponentBuilder(appComponent, self);
            }

            /**
             * Separate from AppComponentImpl.SwitchingProvider despite the shared name; its ids
             * number only the retained component's bindings.
             */
            private static final class SwitchingProvider<T> implements Provider<T> {
              private final AppComponentImpl appComponent;

              private final ActivityRetainedComponentImpl retainedComponent;

              private final int id;

              SwitchingProvider(AppComponentImpl appComponent, ActivityRetainedComponentImpl retainedComponent, int id) {
                this.appComponent = appComponent;
                this.retainedComponent = retainedComponent;
                this.id = id;
              }

              @SuppressWarnings("unchecked")
              @Override
              public T get() {
                switch (id) {
                  case 0:
                  // The lifecycle comes from Hilt's static factory method, and DoubleCheck in
                  // initialize() makes it one per retained component.
                  return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

                  default: throw new AssertionError(id);
                }
              }
            }
          }
          /**
           * build() uses the activity set in activity(), so activity() must be called first.
           */
          private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
            private final AppComponentImpl appComponent;

            private final ActivityRetainedComponentImpl retainedComponent;

            /**
             * Null until activity() is called.
             */
            private Activity activity;

            private ActivityComponentBuilder(AppComponentImpl appComponent, ActivityRetainedComponentImpl retainedComponent) {
              this.appComponent = appComponent;
              this.retainedComponent = retainedComponent;
            }

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
              // Null is rejected here with NullPointerException.
              this.activity = Preconditions.checkNotNull(activity);
              return this;
            }

            @Override
            public ai.chat.gpt.app.ActivityC build() {
              // Throws IllegalStateException when activity() was skipped.
              Preconditions.checkBuilderRequirement(activity, Activity.class);
              return new ActivityCImpl(appComponent, retainedComponent, activity);
            }
          }

          private static final class ActivityCImpl extends ai.chat.gpt.app.ActivityC {
            private final AppComponentImpl appComponent;
            private final ActivityRetainedComponentImpl retainedComponent;
            private final ActivityCImpl self = this;
            private ActivityCImpl(AppComponentImpl appComponent, ActivityRetainedComponentImpl retainedComponent,
                Activity activityParam) {
              this.appComponent = appComponent;
              this.retainedComponent = retainedComponent;

            }

            /**
             * Rebuilds the key set and makes a new ViewModelComponentBuilder on every call; Hilt's
             * factory uses the keys to decide which view models it creates and the builder to make
             * a ViewModelCImpl for them.
             */
            @Override
            public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
              return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                  getViewModelClassNames(), new ViewModelComponentBuilder(appComponent, retainedComponent));
            }

            /**
             * MainActivity has no members to set, so the one-time call from
             * GeneratedActivity.injectActivity() has no effect here.
             */
            @Override
            public void injectMainActivity(MainActivity instance) {
            }

            /**
             * The fragment builder carries this activity component so fragments reuse its
             * view-model factory.
             */
            @Override
            public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
              return new FragmentComponentBuilder(appComponent, retainedComponent, self);
            }

            /**
             * The eight names here must line up with the eight providers mapped in
             * ViewModelCImpl.getHiltViewModelMap(). Adding or removing a view model means changing
             * both places.
             */
            public Set<String> getViewModelClassNames() {
              // MainViewModelKey.key() returns MainViewModelName.name(), keeping that entry equal
              // to the map key "ai.chat.gpt.app.MainViewModel"; the size 8 given to newSetBuilder
              // matches the eight add() calls.
              return
                  SetBuilder.<String>newSetBuilder(8).add(
                      ai.chat.gpt.app.ui.chat.ChatViewModelKeys.getViewModelKey())
                    .add(
                      MainViewModelKey.key())
                    .add(
                      ai.chat.gpt.app.ui.more.MoreViewModelKeys.getViewModelKey())
                    .add(
                      OnboardingViewModelKeyProvider
                        .getViewModelKey())
                    .add(
                      ai.chat.gpt.app.ui.paywall.PaywallViewModelKeyProvider
                        .getViewModelKey())
                    .add(
                      ai.chat.gpt.app.ui.rewardsdialog.RewardsDialogViewModelKeys.getViewModelKey())
                    .add(
                      ai.chat.gpt.app.ui.drawer.DrawerContentViewModelKeys.getViewModelKey())
                    .add(
                      ai.chat.gpt.app.ui.history.ChatHistoryViewModelKeys.getViewModelKey()).build();
            }
          }

          /**
           * Both savedStateHandle() and viewModelLifecycle() must be called before build(), which
           * reads the two values they store.
           */
          private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
            private final AppComponentImpl appComponent;

            private final ActivityRetainedComponentImpl retainedComponent;

            private SavedStateHandle savedStateHandle;

            private ViewModelLifecycle viewModelLifecycle;

            private ViewModelComponentBuilder(AppComponentImpl appComponent, ActivityRetainedComponentImpl retainedComponent) {
              this.appComponent = appComponent;
              this.retainedComponent = retainedComponent;
            }

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
              // Rejects null immediately; calling it again replaces the earlier value.
              this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
              return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle
                 viewModelLifecycle) {
              // Rejects null immediately; calling it again replaces the earlier value.
              this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
              return this;
            }

            @Override
            public ai.chat.gpt.app.ViewModelC build() {
              // Checks savedStateHandle first, so if both setters were skipped the
              // IllegalStateException names SavedStateHandle.
              Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
              Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
              // Each build() creates a new ViewModelCImpl, and with it a new set of eight
              // providers.
              return new ViewModelCImpl(appComponent, retainedComponent, savedStateHandle, viewModelLifecycle);
            }
          }

          /**
           * These providers are assigned directly rather than through DoubleCheck.provider, so every
           * get() constructs a new view model.
           */
          private static final class ViewModelCImpl extends ai.chat.gpt.app.ViewModelC {
            private final AppComponentImpl appComponent;
            private final ActivityRetainedComponentImpl retainedComponent;
            private final ViewModelCImpl self = this;

            /**
             * Each field holds a plain ViewModelSwitchingProvider, assigned in initialize() with
             * the id that get() switches on.
             */
            private Provider<ChatViewModel> chatViewModelProvider;
            private Provider<MainViewModel> mainViewModelProvider;
            private Provider<MoreViewModel> moreViewModelProvider;
            private Provider<OnboardingViewModel> onboardingViewModelProvider;
            private Provider<PaywallViewModel> paywallViewModelProvider;
            private Provider<ai.chat.gpt.app.ui.rewardsdialog.RewardsDialogViewModel> rewardsDialogViewModelProvider;
            private Provider<ai.chat.gpt.app.ui.drawer.DrawerContentViewModel> drawerContentViewModelProvider;
            private Provider<ai.chat.gpt.app.ui.history.ChatHistoryViewModel> chatHistoryViewModelProvider;
            private ViewModelCImpl(AppComponentImpl appComponent, ActivityRetainedComponentImpl retainedComponent, SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
              this.appComponent = appComponent;
              this.retainedComponent = retainedComponent;
              initialize(savedStateHandleParam, viewModelLifecycleParam);
            }

            /**
             * Builds a new AdManager per call, around the AnalyticsClient provider
             * (analyticsClientProvider).
             */
            private ads.AdManager createAdManager() {
              return new ads.AdManager(appComponent.analyticsClientProvider.get());
            }

            /**
             * New per call, wrapping the shared FirebaseAnalytics; createAnalyticsTracker() is its
             * only caller here.
             */
            private tracking.FirebaseTracker createFirebaseTracker() {
              return new tracking.FirebaseTracker(appComponent.analyticsProvider.get());
            }

            /**
             * Chains a new ChatAnalytics over a new AnalyticsTracker over a new FirebaseTracker;
             * only the FirebaseAnalytics underneath is shared.
             */
            private ai.chat.gpt.app.ui.chat.ChatAnalytics createChatAnalytics() {
              return new ai.chat.gpt.app.ui.chat.ChatAnalytics(createAnalyticsTracker());
            }

            /**
             * Ids 0 to 7 follow the same order as the entries in getHiltViewModelMap(), so id 3 is
             * OnboardingViewModel in both places.
             */
            private void initialize(final SavedStateHandle savedStateHandleParam, final ViewModelLifecycle viewModelLifecycleParam) {
              this.chatViewModelProvider = new ViewModelSwitchingProvider<ChatViewModel>(appComponent, retainedComponent, self, 0);
              this.mainViewModelProvider = new ViewModelSwitchingProvider<MainViewModel>(appComponent, retainedComponent, self, 1);
              this.moreViewModelProvider = new ViewModelSwitchingProvider<MoreViewModel>(appComponent, retainedComponent, self, 2);
              this.onboardingViewModelProvider = new ViewModelSwitchingProvider<OnboardingViewModel>(appComponent, retainedComponent, self, 3);
              this.paywallViewModelProvider = new ViewModelSwitchingProvider<PaywallViewModel>(appComponent, retainedComponent, self, 4);
              this.rewardsDialogViewModelProvider = new ViewModelSwitchingProvider<ai.chat.gpt.app.ui.rewardsdialog.RewardsDialogViewModel>(appComponent, retainedComponent, self, 5);
              this.drawerContentViewModelProvider = new ViewModelSwitchingProvider<ai.chat.gpt.app.ui.drawer.DrawerContentViewModel>(appComponent, retainedComponent, self, 6);
              this.chatHistoryViewModelProvider = new ViewModelSwitchingProvider<ai.chat.gpt.app.ui.history.ChatHistoryViewModel>(appComponent, retainedComponent, self, 7);
            }

            /**
             * Each call builds its own tracker pair, so ChatAnalytics and the onboarding, paywall
             * and rewards-dialog view models each get separate ones.
             */
            private tracking.AnalyticsTracker createAnalyticsTracker() {
              return new tracking.AnalyticsTracker(createFirebaseTracker());
            }

            /**
             * New per call; OnboardingViewModel is its only user.
             */
            private ai.chat.gpt.app.ui.onboarding.OnboardingTracker createOnboardingTracker() {
              return new ai.chat.gpt.app.ui.onboarding.OnboardingTracker(createAnalyticsTracker());
            }

            /**
             * New per call; PaywallViewModel is its only user.
             */
            private ai.chat.gpt.app.ui.paywall.PaywallTracker createPaywallTracker() {
              return new ai.chat.gpt.app.ui.paywall.PaywallTracker(createAnalyticsTracker());
            }

            /**
             * Keys are fully qualified class names and must match the names from
             * getViewModelClassNames() in ActivityCImpl; the raw Provider casts let the typed
             * providers sit in a map of Provider<ViewModel>.
             */
            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            public Map<String, Provider<ViewModel>> getHiltViewModelMap()
            {
              return MapBuilder.<String, Provider<ViewModel>>
                  newMapBuilder(8).put(
                      "ai.chat.gpt.app.ui.chat.ChatViewModel", (Provider) chatViewModelProvider)
                    .put(
                      "ai.chat.gpt.app.MainViewModel", (Provider) mainViewModelProvider)
                    .put(
                      "ai.chat.gpt.app.ui.more.MoreViewModel", (Provider) moreViewModelProvider)
                    .put(
                      "ai.chat.gpt.app.ui.onboarding.OnboardingViewModel", (Provider) onboardingViewModelProvider)
                    .put(
                      "ai.chat.gpt.app.ui.paywall.PaywallViewModel", (Provider) paywallViewModelProvider)
                    .put(
                      "ai.chat.gpt.app.ui.rewardsdialog.RewardsDialogViewModel", (Provider) rewardsDialogViewModelProvider)
                    .put(
                      "ai.chat.gpt.app.ui.drawer.DrawerContentViewModel", (Provider) drawerContentViewModelProvider)
                    .put(
                      "ai.chat.gpt.app.ui.history.ChatHistoryViewModel", (Provider) chatHistoryViewModelProvider)
                    .build();
            }

            /**
             * Ids 0 to 7 follow the case comments below. Any other id throws AssertionError when
             * get() is called.
             */
            private static final class ViewModelSwitchingProvider<T> implements Provider<T> {
              private final AppComponentImpl appComponent;

              private final ActivityRetainedComponentImpl retainedComponent;

              private final ViewModelCImpl viewModelComponent;

              private final int id;

              /**
               * Stores references only; nothing is built until get().
               */
              ViewModelSwitchingProvider(AppComponentImpl appComponent, ActivityRetainedComponentImpl retainedComponent, ViewModelCImpl viewModelComponent, int id) {
                this.appComponent = appComponent;
                this.retainedComponent = retainedComponent;
                this.viewModelComponent = viewModelComponent;
                this.id = id;
              }

              @SuppressWarnings("unchecked")
              @Override
              public T get() {
                switch (id) {
                  case 0: // ai.chat.gpt.app.ui.chat.ChatViewModel
                  // Later ChatViewModels, and the drawer, history and rewards view models, reuse
                  // the one MessagingService that the first of them causes to be built.
                  return (T) new ChatViewModel(appComponent.messagingServiceProvider.get(), appComponent.dataStorePrefsProvider.get(), viewModelComponent.createAdManager(), appComponent.createResourceProvider(), appComponent.createRemoteConfigManager(), viewModelComponent.createChatAnalytics());

                  case 1: // ai.chat.gpt.app.MainViewModel
                  // purchasesRepositoryProvider.get() can build the whole billing chain (ids 5 to
                  // 8) on first use, and onboardingServiceProvider.get() brings its own
                  // PurchasesManager; the PurchasesManager passed directly here is separate from
                  // both.
                  return (T) new MainViewModel(appComponent.purchasesRepositoryProvider.get(), appComponent.createPurchasesManager(), appComponent.dataStorePrefsProvider.get(), appComponent.createRemoteConfigManager(), appComponent.onboardingServiceProvider.get(), viewModelComponent.createAdManager());

                  case 2: // ai.chat.gpt.app.ui.more.MoreViewModel
                  // Takes no dependencies.
                  return (T) new MoreViewModel();

                  case 3: // ai.chat.gpt.app.ui.onboarding.OnboardingViewModel
                  // Shares DataStorePrefs with the rest of the app but gets its own
                  // OnboardingTracker.
                  return (T) new OnboardingViewModel(appComponent.dataStorePrefsProvider.get(), viewModelComponent.createOnboardingTracker());

                  case 4: // ai.chat.gpt.app.ui.paywall.PaywallViewModel
                  // PaywallRepository is constructed directly with no arguments, so each
                  // PaywallViewModel has its own.
                  return (T) new PaywallViewModel(appComponent.purchasesRepositoryProvider.get(), new repository.PaywallRepository(), appComponent.createRemoteConfigManager(), viewModelComponent.createPaywallTracker(), appComponent.createResourceProvider());

                  case 5: // ai.chat.gpt.app.ui.rewardsdialog.RewardsDialogViewModel
                  // The AdService is the single cached one from case 10, while AdAnalytics is new
                  // and wraps the shared AnalyticsClient.
                  return (T) new ai.chat.gpt.app.ui.rewardsdialog.RewardsDialogViewModel(viewModelComponent.createAnalyticsTracker(), appComponent.createRemoteConfigManager(), appComponent.messagingServiceProvider.get(), appComponent.createResourceProvider(), appComponent.createIdService(), appComponent.adServiceProvider.get(), new ads.AdAnalytics(appComponent.analyticsClientProvider.get()));

                  case 6: // ai.chat.gpt.app.ui.drawer.DrawerContentViewModel
                  // Both DataStorePrefs arguments, the direct one and the one inside ThemeHelper,
                  // are the same cached object.
                  return (T) new ai.chat.gpt.app.ui.drawer.DrawerContentViewModel(appComponent.messagingServiceProvider.get(), appComponent.dataStorePrefsProvider.get(), new service.PromotedAppService(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule)), new util.TimeFormatter(), new util.ThemeHelper(appComponent.dataStorePrefsProvider.get()), appComponent.createResourceProvider());

                  case 7: // ai.chat.gpt.app.ui.history.ChatHistoryViewModel
                  // Uses the same MessagingService as ChatViewModel, with its own TimeFormatter
                  // and ResourceProvider.
                  return (T) new ai.chat.gpt.app.ui.history.ChatHistoryViewModel(appComponent.messagingServiceProvider.get(), new util.TimeFormatter(), appComponent.createResourceProvider());

                  default: throw new AssertionError(id);
                }
              }
            }
          }

          /**
           * build() uses the fragment set in fragment(), so fragment() must be called first.
           */
          private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
            private final AppComponentImpl appComponent;

            private final ActivityRetainedComponentImpl retainedComponent;

            private final ActivityCImpl activityComponent;

            /**
             * Null until fragment() is called.
             */
            private Fragment fragment;

            private FragmentComponentBuilder(AppComponentImpl appComponent, ActivityRetainedComponentImpl retainedComponent, ActivityCImpl activityComponent) {
              this.appComponent = appComponent;
              this.retainedComponent = retainedComponent;
              this.activityComponent = activityComponent;
            }

            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
              // Null is rejected here with NullPointerException.
              this.fragment = Preconditions.checkNotNull(fragment);
              return this;
            }

            @Override
            public ai.chat.gpt.app.FragmentC build() {
              // Throws IllegalStateException when fragment() was skipped.
              Preconditions.checkBuilderRequirement(fragment, Fragment.class);
              return new FragmentCImpl(appComponent, retainedComponent, activityComponent, fragment);
            }
          }

          /**
           * One component type serves every fragment kind; each inject method fills only the
           * members that fragment needs.
           */
          private static final class FragmentCImpl extends ai.chat.gpt.app.FragmentC
              implements ai.chat.gpt.app.ui.rewardsdialog.RewardsDialogInjector,
                  ai.chat.gpt.app.ui.drawer.DrawerContentFragmentInjector,
                  ai.chat.gpt.app.ui.history.ChatHistoryFragmentInjector {
            private final AppComponentImpl appComponent;

            private final ActivityRetainedComponentImpl retainedComponent;

            private final ActivityCImpl activityComponent;

            private final FragmentCImpl self = this;


            private FragmentCImpl(
                AppComponentImpl appComponent,
                ActivityRetainedComponentImpl retainedComponent,
                ActivityCImpl activityComponent, Fragment fragmentParam) {
              this.appComponent = appComponent;
              this.retainedComponent = retainedComponent;
              this.activityComponent = activityComponent;


            }

            /**
             * Fragments use the activity's factory, so they see the same eight view-model names.
             */
            @Override
            public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
              return activityComponent.getHiltInternalFactoryFactory();
            }

            /**
             * PaywallFragment, MoreFragment, DialogContainer, PurchaseStatusDialog, the three
             * onboarding page fragments, RewardsDialog and ChatHistoryFragment all have empty
             * inject methods, so they receive no members from here.
             */
            @Override
            public void injectPaywallFragment(PaywallFragment instance) {
            }

            @Override
            public void inject(ChatFragment instance) {
              // Only the speech-recognizer helper is set on ChatFragment.
              injectChatFragment(instance);
            }

            @Override
            public void inject(MoreFragment instance) {
            }

            @Override
            public void injectDialogContainer(
                container.DialogContainer instance) {
            }

            @Override
            public void inject(
                PurchaseStatusDialog instance) {
            }

            @Override
            public void injectOnboardingParentFragment(OnboardingParentFragment instance) {
              // Delegates to the helper below, which sets only the remote config member.
              injectOnboardingParentFragmentMembers(instance);
            }

            @Override
            public void inject(ai.chat.gpt.app.ui.onboarding.OnboardingOneFragment instance) {
            }

            @Override
            public void injectOnboardingTwoFragment(ai.chat.gpt.app.ui.onboarding.OnboardingTwoFragment instance) {
            }

            @Override
            public void inject(ai.chat.gpt.app.ui.onboarding.OnboardingThreeFragment instance) {
            }

            @Override
            public void injectRewardsDialog(ai.chat.gpt.app.ui.rewardsdialog.RewardsDialog instance) {
            }

            /**
             * Sets two members: a new IdService over the shared DataStorePrefs, and the shared
             * PurchasesRepository.
             */
            @Override
            public void injectDrawerContentFragment(ai.chat.gpt.app.ui.drawer.DrawerContentFragment instance) {
              ai.chat.gpt.app.ui.drawer.DrawerContentFragmentMembers.injectIdService(instance, appComponent.createIdService());
              // On first use this get() also builds the database, DAO and billing source (ids 8, 7
              // and 6).
              ai.chat.gpt.app.ui.drawer.DrawerContentFragmentMembers.injectPurchasesRepository(instance, appComponent.purchasesRepositoryProvider.get());
            }

            @Override
            public void injectChatHistoryFragment(ai.chat.gpt.app.ui.history.ChatHistoryFragment instance) {
            }

            /**
             * Fragments built on DialogFragmentBase receive their own analytics tracker and the
             * shared DataStorePrefs.
             */
            @Override
            public void injectDialogFragmentMember(
                dialogs.DialogFragmentBase instance) {
              injectDialogFragment(instance);
            }

            /**
             * Fragments built on SheetFragmentBase receive only the shared DataStorePrefs.
             */
            @Override
            public void injectSheetFragmentMember(
                sheet.SheetFragmentBase instance) {
              injectSheetFragment(instance);
            }

            /**
             * Returns the instance for chaining; the public inject() discards it.
             */
            private ChatFragment injectChatFragment(ChatFragment instance) {
              ai.chat.gpt.app.ui.chat.ChatFragmentMembers.injectSpeechRecognizer(instance, createSpeechRecognizerHelper());
              return instance;
            }

            private OnboardingParentFragment injectOnboardingParentFragmentMembers(
                OnboardingParentFragment instance) {
              // The fragment receives a new RemoteConfigManager.
              OnboardingParentFragmentInjectHelper.injectRemoteConfig(instance, createRemoteConfigManager());
              return instance;
            }

            private dialogs.DialogFragmentBase injectDialogFragment(
                dialogs.DialogFragmentBase instance) {
              dialogs.DialogFragmentInjector.injectAnalyticsTracker(instance, createAnalyticsTracker());
              dialogs.DialogFragmentInjector.injectPrefs(instance, appComponent.dataStorePrefsProvider.get());
              return instance;
            }

            private sheet.SheetFragmentBase injectSheetFragment(
                sheet.SheetFragmentBase instance) {
              sheet.SheetFragmentInjector.injectPrefs(instance, appComponent.dataStorePrefsProvider.get());
              return instance;
            }

            /**
             * Builds an AnalyticsTracker around a new FirebaseTracker.
             */
            private tracking.AnalyticsTracker createAnalyticsTracker() {
              return new tracking.AnalyticsTracker(createFirebaseTracker()
              );
            }

            /**
             * Same construction as AppComponentImpl.createRemoteConfigManager(): a new manager
             * over the one cached RemoteConfigRepository.
             */
            private app.ui.RemoteConfigManager createRemoteConfigManager() {
              return new app.ui.RemoteConfigManager(appComponent.remoteConfigRepositoryProvider.get());
            }

            /**
             * New per call over the shared FirebaseAnalytics; only createAnalyticsTracker() in
             * this class calls it.
             */
            private tracking.FirebaseTracker createFirebaseTracker() {
              return new tracking.FirebaseTracker(appComponent.analyticsProvider.get());
            }

            /**
             * Same as the AppComponentImpl helper: a new ResourceProvider over the application
             * Context, used here only by the speech-recognizer helper.
             */
            private app.ui.ResourceProvider createResourceProvider() {
              return new app.ui.ResourceProvider(
                  ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
            }

            /**
             * Receives both a new ResourceProvider and the application Context directly.
             */
            private ai.chat.gpt.app.ui.chat.SpeechRecognizerHelper createSpeechRecognizerHelper() {
              return new ai.chat.gpt.app.ui.chat.SpeechRecognizerHelper(
                  createResourceProvider(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
            }
          }
        }
}
