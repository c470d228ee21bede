/*
 * Builds and wires the app's object graph as a chain of containers: a root container holds
 * application-wide objects (two HTTP clients, the API service and data source, a socket utility
 * and a network state manager), and nested containers for retained-activity, activity, fragment,
 * view, service and view-model scopes each keep references to their parents. In each scope, a
 * SwitchingProvider maps an integer id to one constructor or factory call. Wrapping it in
 * DoubleCheck caches the first result so that scope reuses one instance, while an unwrapped
 * provider builds a new object on every get(). Control runs from Builder.build, through
 * retainedComponentBuilder and ActivityCBuilder, to ViewModelCBuilder, whose component exposes a
 * map from class name to provider that the view-model factory uses. Objects are created lazily on
 * the first get(), not while containers are built.
 */
package center.easylife;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import center.easylife.di.AppModule;
import center.easylife.di.AppModule_ProvideHTTPClientFactory;
import center.easylife.di.AppModule_ProvideOkHttpClientFactory;
import center.easylife.network.ApiDataSource;
import center.easylife.network.ApiService;
import center.easylife.ui.auth.AuthViewModel;
import center.easylife.ui.auth.AuthViewModel_HiltModules_KeyModule_ProvideFactory;
import center.easylife.ui.chat.ChatClient;
import center.easylife.ui.chat.ChatViewModel;
import center.easylife.ui.chat.ChatViewModel_HiltModules_KeyModule_ProvideFactory;
import center.easylife.ui.chat.ReadOnlyChatViewModel;
import center.easylife.ui.chat.ReadOnlyChatViewModel_HiltModules_KeyModule_ProvideFactory;
import center.easylife.ui.doctor.DoctorViewModel;
import center.easylife.ui.doctor.DoctorViewModel_HiltModules_KeyModule_ProvideFactory;
import center.easylife.ui.init_profile.InitBioViewModel;
import center.easylife.ui.init_profile.InitBioViewModel_HiltModules_KeyModule_ProvideFactory;
import center.easylife.ui.init_profile.InitQuestionsViewModel;
import center.easylife.ui.init_profile.InitQuestionsViewModel_HiltModules_KeyModule_ProvideFactory;
import center.easylife.ui.init_profile.InitSelectDoctorViewModel;
import center.easylife.ui.init_profile.InitSelectDoctorViewModel_HiltModules_KeyModule_ProvideFactory;
import center.easylife.ui.init_profile.ProfileViewModel;
import center.easylife.ui.init_profile.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import center.easylife.ui.main.MainActivity;
import center.easylife.ui.main.MainViewModel;
import center.easylife.ui.main.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import center.easylife.ui.main.SplashViewModel;
import center.easylife.ui.main.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import center.easylife.ui.payments.PaymentViewModel;
import center.easylife.ui.payments.PaymentViewModel_HiltModules_KeyModule_ProvideFactory;
import center.easylife.ui.picksession.PickSessionViewModel;
import center.easylife.ui.picksession.PickSessionViewModel_HiltModules_KeyModule_ProvideFactory;
import center.easylife.ui.rating.RatingQuestionsViewModel;
import center.easylife.ui.rating.RatingQuestionsViewModel_HiltModules_KeyModule_ProvideFactory;
import center.easylife.ui.scheduledoctor.ScheduleDoctorViewModel;
import center.easylife.ui.scheduledoctor.ScheduleDoctorViewModel_HiltModules_KeyModule_ProvideFactory;
import center.easylife.ui.searchdoctors.SearchDoctorsViewModel;
import center.easylife.ui.searchdoctors.SearchDoctorsViewModel_HiltModules_KeyModule_ProvideFactory;
import center.easylife.ui.sessions.SessionsViewModel;
import center.easylife.ui.sessions.SessionsViewModel_HiltModules_KeyModule_ProvideFactory;
import center.easylife.ui.tariffs.TariffsViewModel;
import center.easylife.ui.tariffs.TariffsViewModel_HiltModules_KeyModule_ProvideFactory;
import center.easylife.ui.users.UsersViewModel;
import center.easylife.ui.users.UsersViewModel_HiltModules_KeyModule_ProvideFactory;
import center.easylife.utils.SocketIOUtil;
import center.easylife.webrtc.NetworkStateManager;
import center.easylife.webrtc.RTCClient;
import center.easylife.webrtc.RTCFactory;
import center.easylife.webrtc.SignallingClient;
import center.easylife.webrtc.WebRtcViewModel;
import center.easylife.webrtc.WebRtcViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import io.ktor.client.HttpClient;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Root container. Each Builder.build call creates a separate instance with its own set of cached
 * application-wide objects, so two instances would not share an HttpClient or ApiService.
 */
public final class DaggerBaseApp_HiltComponents_SingletonC extends BaseApp_HiltComponents.SingletonC {
  /**
   * Source of the Context and Application passed into constructors. SwitchingProvider reads it
   * through singletonC at get() time, not at wiring time.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Self reference handed to every nested builder and provider, so they can reach this container's
   * fields without being inner classes.
   */
  private final DaggerBaseApp_HiltComponents_SingletonC singletonC = this;

  /**
   * This field and the five below are assigned once in initialize, each as a DoubleCheck wrapper,
   * so every get() after the first returns the same object for the life of this container.
   */
  private Provider<HttpClient> provideHTTPClientProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<ApiDataSource> apiDataSourceProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<SocketIOUtil> socketIOUtilProvider;

  private Provider<NetworkStateManager> networkStateManagerProvider;

  private DaggerBaseApp_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam) {
    // Stored before initialize runs, although initialize itself only creates provider wrappers and
    // nothing reads the module until a provider's get() is called.
    this.applicationContextModule = applicationContextModuleParam;
    initialize(applicationContextModuleParam);

  }

  /**
   * Entry point. The caller must pass an ApplicationContextModule to the returned Builder before
   * build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order here does not control construction order, because each SwitchingProvider
   * resolves its dependencies through singletonC fields only when get() runs. All six fields must
   * be set before any get(). Ids are not in assignment order: apiServiceProvider uses id 0 and
   * provideHTTPClientProvider uses id 1, and the switch in SwitchingProvider.get decides what each
   * id builds.
   */
  private void initialize(final ApplicationContextModule applicationContextModuleParam) {
    this.provideHTTPClientProvider = DoubleCheck.provider(new SwitchingProvider<HttpClient>(singletonC, 1));
    this.apiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonC, 0));
    this.apiDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ApiDataSource>(singletonC, 2));
    this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonC, 4));
    this.socketIOUtilProvider = DoubleCheck.provider(new SwitchingProvider<SocketIOUtil>(singletonC, 3));
    this.networkStateManagerProvider = DoubleCheck.provider(new SwitchingProvider<NetworkStateManager>(singletonC, 5));
  }

  /**
   * BaseApp receives no injected members from this container, so there is nothing to assign.
   */
  @Override
  public void injectBaseApp(BaseApp baseApp) {
  }

  /**
   * Contributes no values to the flag set, so any check that looks for a true entry finds none.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.<Boolean>emptySet();
  }

  /**
   * Returns a new builder on each call. The retained component itself is only created when that
   * builder's build runs.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // New service builder per call. A Service must be supplied through service() before build.
    return new ServiceCBuilder(singletonC);
  }

  /**
   * Single provider class for all six root-level bindings, with id selecting the case. A
   * dependency is fetched through singletonC's cached fields. For example, id 0 (ApiService) calls
   * provideHTTPClientProvider.get(), so every ApiService user and the ApiService itself share the
   * one HttpClient.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerBaseApp_HiltComponents_SingletonC singletonC;

    private final int id;

    SwitchingProvider(DaggerBaseApp_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // An id with no matching case throws AssertionError. That can only happen if initialize
      // passes an id that the switch does not handle.
      switch (id) {
        case 0: // center.easylife.network.ApiService 
        // ApiService gets the application Context plus the cached HttpClient from id 1, which is
        // created here on first use.
        return (T) new ApiService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.provideHTTPClientProvider.get());

        case 1: // io.ktor.client.HttpClient 
        // Static factory call, so no AppModule instance is needed. That is why Builder.appModule
        // ignores its argument.
        return (T) AppModule_ProvideHTTPClientFactory.provideHTTPClient();

        case 2: // center.easylife.network.ApiDataSource 
        // Getting ApiDataSource first forces the cached ApiService (id 0), and through it the
        // HttpClient (id 1), to be built if they do not exist yet.
        return (T) new ApiDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.apiServiceProvider.get());

        case 3: // center.easylife.utils.SocketIOUtil 
        // SocketIOUtil shares the cached OkHttpClient from id 4. SignallingClient in the
        // view-model scope receives that same OkHttpClient.
        return (T) new SocketIOUtil(singletonC.provideOkHttpClientProvider.get());

        case 4: // okhttp3.OkHttpClient 
        return (T) AppModule_ProvideOkHttpClientFactory.provideOkHttpClient();

        case 5: // center.easylife.webrtc.NetworkStateManager 
        // Receives the Application object rather than the plain Context that the other cases pass.
        return (T) new NetworkStateManager(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));

        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Has no required inputs, so build never throws. Each build creates a fresh retained component
   * tied to this root.
   */
  private static final class ActivityRetainedCBuilder implements BaseApp_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerBaseApp_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerBaseApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public BaseApp_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  /**
   * Requires a Service. Calling build without service() fails in checkBuilderRequirement.
   */
  private static final class ServiceCBuilder implements BaseApp_HiltComponents.ServiceC.Builder {
    private final DaggerBaseApp_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerBaseApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // checkNotNull throws NullPointerException on null at set time, so a null never reaches
      // build.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public BaseApp_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service() was never called, since the field is still null.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * Holds only the root reference. The Service argument is accepted but not stored because nothing
   * in this scope needs it.
   */
  private static final class ServiceCImpl extends BaseApp_HiltComponents.ServiceC {
    private final DaggerBaseApp_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerBaseApp_HiltComponents_SingletonC singletonC, Service serviceParam) {
      this.singletonC = singletonC;


    }
  }

  /**
   * Parent of every activity component built from it. Activities that come from one retained
   * component share its lifecycle object.
   */
  private static final class ActivityRetainedCImpl extends BaseApp_HiltComponents.ActivityRetainedC {
    private final DaggerBaseApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(DaggerBaseApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;

      initialize();

    }

    private void initialize() {
      // Wrapped in DoubleCheck so that repeated getActivityRetainedLifecycle calls on this
      // component return the same object, and a different retained component gets its own.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder that carries this retained component, so the activity it
      // builds reaches the same cached lifecycle.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    /**
     * Retained-scope provider. Only id 0 is handled, and any other id throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerBaseApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerBaseApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Static factory call, with no module instance or dependencies needed.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Carries the full parent chain (root, retained, activity, fragment) so the view-with-fragment
   * component can reach any of them. A View is required before build.
   */
  private static final class ViewWithFragmentCBuilder implements BaseApp_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerBaseApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(DaggerBaseApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Rejects null immediately, so build's requirement check only fails when view() was never
      // called.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BaseApp_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // Hands over all four parents plus the view. The view is not kept by the component.
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Provides nothing of its own. It only keeps references to its parent containers.
   */
  private static final class ViewWithFragmentCImpl extends BaseApp_HiltComponents.ViewWithFragmentC {
    private final DaggerBaseApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerBaseApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Builder for a fragment-scoped component. It needs a Fragment and inherits root, retained and
   * activity parents from the ActivityCImpl that created it.
   */
  private static final class FragmentCBuilder implements BaseApp_HiltComponents.FragmentC.Builder {
    private final DaggerBaseApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerBaseApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public BaseApp_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Fails with IllegalStateException if fragment() was not called before build.
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Fragment-scoped container that keeps its parents and does not store the Fragment itself.
   */
  private static final class FragmentCImpl extends BaseApp_HiltComponents.FragmentC {
    private final DaggerBaseApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerBaseApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the owning activity, so fragments see the same 19 view-model keys and get a new
     * ViewModelCBuilder from the activity on each call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component as the fourth parent, so views built inside a fragment
      // reach the fragment scope as well as the activity scope.
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Builder for a view component attached directly to an activity, without a fragment in the
   * chain. It requires a View.
   */
  private static final class ViewCBuilder implements BaseApp_HiltComponents.ViewC.Builder {
    private final DaggerBaseApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerBaseApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BaseApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // Fails if view() was not called. The View is passed on but not stored by ViewCImpl.
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * View-scoped container that provides nothing and only keeps its parents.
   */
  private static final class ViewCImpl extends BaseApp_HiltComponents.ViewC {
    private final DaggerBaseApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerBaseApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Requires an Activity. The retained component passed in becomes the parent of the activity
   * component it builds.
   */
  private static final class ActivityCBuilder implements BaseApp_HiltComponents.ActivityC.Builder {
    private final DaggerBaseApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerBaseApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public BaseApp_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  /**
   * Activity-scoped container. It exposes the view-model key set and the builders for fragment,
   * view and view-model components.
   */
  private static final class ActivityCImpl extends BaseApp_HiltComponents.ActivityC {
    private final DaggerBaseApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerBaseApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * MainActivity has no injected members from this container, so the method body is empty.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Combines the key set with a fresh ViewModelCBuilder. Each call builds a new key set and a
      // new builder, with no caching between calls.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // The size hint of 19 matches the 19 add calls, and each key corresponds to one of the 19
      // entries in ViewModelCImpl.getHiltViewModelMap. A view model added in one place and not the
      // other would be out of step between the key set and the provider map.
      return SetBuilder.<String>newSetBuilder(19).add(AuthViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ChatViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DoctorViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(InitBioViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(InitQuestionsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(InitSelectDoctorViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MainViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PaymentViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PickSessionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RatingQuestionsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ReadOnlyChatViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ScheduleDoctorViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SearchDoctorsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SessionsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(TariffsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(UsersViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(WebRtcViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // New builder per call, sharing this activity's root and retained parents. Each resulting
      // ViewModelCImpl has its own cached ChatClient and WebRTC objects.
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * Collects inputs for one view-model component. The SavedStateHandle is required, and the
   * lifecycle is only null-checked.
   */
  private static final class ViewModelCBuilder implements BaseApp_HiltComponents.ViewModelC.Builder {
    private final DaggerBaseApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerBaseApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Stores the handle after a null check. build requires this setter to have been called.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      // The lifecycle is checked for null and then discarded, because nothing in this scope takes
      // it as a dependency.
      Preconditions.checkNotNull(lifecycle);
      return this;
    }

    @Override
    public BaseApp_HiltComponents.ViewModelC build() {
      // Throws IllegalStateException if savedStateHandle() was not called.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * View-model scope container. Providers for the 19 view models are unwrapped, so each get()
   * constructs a new view model. ChatClient, SignallingClient, RTCClient and RTCFactory are cached
   * per instance of this class.
   */
  private static final class ViewModelCImpl extends BaseApp_HiltComponents.ViewModelC {
    private final DaggerBaseApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<AuthViewModel> authViewModelProvider;

    private Provider<ChatViewModel> chatViewModelProvider;

    private Provider<ChatClient> chatClientProvider;

    private Provider<DoctorViewModel> doctorViewModelProvider;

    private Provider<InitBioViewModel> initBioViewModelProvider;

    private Provider<InitQuestionsViewModel> initQuestionsViewModelProvider;

    private Provider<InitSelectDoctorViewModel> initSelectDoctorViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<PaymentViewModel> paymentViewModelProvider;

    private Provider<PickSessionViewModel> pickSessionViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<RatingQuestionsViewModel> ratingQuestionsViewModelProvider;

    private Provider<ReadOnlyChatViewModel> readOnlyChatViewModelProvider;

    private Provider<ScheduleDoctorViewModel> scheduleDoctorViewModelProvider;

    private Provider<SearchDoctorsViewModel> searchDoctorsViewModelProvider;

    private Provider<SessionsViewModel> sessionsViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<TariffsViewModel> tariffsViewModelProvider;

    private Provider<UsersViewModel> usersViewModelProvider;

    private Provider<WebRtcViewModel> webRtcViewModelProvider;

    private Provider<SignallingClient> signallingClientProvider;

    private Provider<RTCClient> rTCClientProvider;

    private Provider<RTCFactory> rTCFactoryProvider;

    private ViewModelCImpl(DaggerBaseApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Wiring happens after the parent fields are set, because the providers created in
      // initialize read them through this instance later.
      initialize(savedStateHandleParam);

    }

    /**
     * Mixes cached and uncached providers. chatClientProvider (id 2) is DoubleCheck-wrapped, so a
     * ChatViewModel (id 1) and a ReadOnlyChatViewModel (id 12) obtained from the same component
     * receive the same ChatClient, while a second ChatViewModel from it is a new object sharing
     * that client.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      this.authViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.chatClientProvider = DoubleCheck.provider(new SwitchingProvider<ChatClient>(singletonC, activityRetainedCImpl, viewModelCImpl, 2));
      this.chatViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.doctorViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.initBioViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.initQuestionsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.initSelectDoctorViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
      this.paymentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
      this.pickSessionViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 10);
      this.ratingQuestionsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 11);
      this.readOnlyChatViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 12);
      this.scheduleDoctorViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 13);
      this.searchDoctorsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 14);
      this.sessionsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 15);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 16);
      this.tariffsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 17);
      this.usersViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 18);
      // SignallingClient is cached here, so the WebRtcViewModel (id 19) and the RTCClient (id 21)
      // from one component hold the same SignallingClient.
      this.signallingClientProvider = DoubleCheck.provider(new SwitchingProvider<SignallingClient>(singletonC, activityRetainedCImpl, viewModelCImpl, 20));
      // RTCFactory is assigned before RTCClient, but because construction is lazy this order does
      // not matter. RTCClient still pulls the cached factory when it is first built.
      this.rTCFactoryProvider = DoubleCheck.provider(new SwitchingProvider<RTCFactory>(singletonC, activityRetainedCImpl, viewModelCImpl, 22));
      this.rTCClientProvider = DoubleCheck.provider(new SwitchingProvider<RTCClient>(singletonC, activityRetainedCImpl, viewModelCImpl, 21));
      // WebRtcViewModel is left uncached like the other view models. Its cached dependencies from
      // ids 20 to 22 stay shared between view models built from this component.
      this.webRtcViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 19);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names matching the key set in ActivityCImpl. The raw
      // Provider casts are needed because a Provider of a specific view model type is not
      // assignable to Provider of ViewModel under Java generics. Each call builds a new map over
      // the same provider fields.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(19).put("center.easylife.ui.auth.AuthViewModel", ((Provider) authViewModelProvider)).put("center.easylife.ui.chat.ChatViewModel", ((Provider) chatViewModelProvider)).put("center.easylife.ui.doctor.DoctorViewModel", ((Provider) doctorViewModelProvider)).put("center.easylife.ui.init_profile.InitBioViewModel", ((Provider) initBioViewModelProvider)).put("center.easylife.ui.init_profile.InitQuestionsViewModel", ((Provider) initQuestionsViewModelProvider)).put("center.easylife.ui.init_profile.InitSelectDoctorViewModel", ((Provider) initSelectDoctorViewModelProvider)).put("center.easylife.ui.main.MainViewModel", ((Provider) mainViewModelProvider)).put("center.easylife.ui.payments.PaymentViewModel", ((Provider) paymentViewModelProvider)).put("center.easylife.ui.picksession.PickSessionViewModel", ((Provider) pickSessionViewModelProvider)).put("center.easylife.ui.init_profile.ProfileViewModel", ((Provider) profileViewModelProvider)).put("center.easylife.ui.rating.RatingQuestionsViewModel", ((Provider) ratingQuestionsViewModelProvider)).put("center.easylife.ui.chat.ReadOnlyChatViewModel", ((Provider) readOnlyChatViewModelProvider)).put("center.easylife.ui.scheduledoctor.ScheduleDoctorViewModel", ((Provider) scheduleDoctorViewModelProvider)).put("center.easylife.ui.searchdoctors.SearchDoctorsViewModel", ((Provider) searchDoctorsViewModelProvider)).put("center.easylife.ui.sessions.SessionsViewModel", ((Provider) sessionsViewModelProvider)).put("center.easylife.ui.main.SplashViewModel", ((Provider) splashViewModelProvider)).put("center.easylife.ui.tariffs.TariffsViewModel", ((Provider) tariffsViewModelProvider)).put("center.easylife.ui.users.UsersViewModel", ((Provider) usersViewModelProvider)).put("center.easylife.webrtc.WebRtcViewModel", ((Provider) webRtcViewModelProvider)).build();
    }

    /**
     * View-model scope provider. Root objects come through singletonC's cached fields, and
     * scope-local objects come through viewModelCImpl's fields.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerBaseApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(DaggerBaseApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids 0 to 18 build view models in the order their providers are assigned in initialize,
        // id 19 is WebRtcViewModel, ids 20 to 22 are its helpers, and anything else throws
        // AssertionError.
        switch (id) {
          case 0: // center.easylife.ui.auth.AuthViewModel 
          // Gets the application Context and the shared ApiService from the root container.
          return (T) new AuthViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.apiServiceProvider.get());

          case 1: // center.easylife.ui.chat.ChatViewModel 
          // Receives the Application plus four shared objects: two API singletons, this
          // component's cached ChatClient and the root NetworkStateManager.
          return (T) new ChatViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.apiServiceProvider.get(), singletonC.apiDataSourceProvider.get(), viewModelCImpl.chatClientProvider.get(), singletonC.networkStateManagerProvider.get());

          case 2: // center.easylife.ui.chat.ChatClient 
          // Wraps the root SocketIOUtil. ChatClients from different view-model components are
          // distinct objects, but all of them share one SocketIOUtil.
          return (T) new ChatClient(singletonC.socketIOUtilProvider.get());

          case 3: // center.easylife.ui.doctor.DoctorViewModel 
          // Takes no Context, only the two shared API objects.
          return (T) new DoctorViewModel(singletonC.apiServiceProvider.get(), singletonC.apiDataSourceProvider.get());

          case 4: // center.easylife.ui.init_profile.InitBioViewModel 
          // The argument order differs from PaymentViewModel: the data source comes before the
          // service, matching this constructor's parameter list.
          return (T) new InitBioViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.apiDataSourceProvider.get(), singletonC.apiServiceProvider.get());

          case 5: // center.easylife.ui.init_profile.InitQuestionsViewModel 
          return (T) new InitQuestionsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.apiDataSourceProvider.get(), singletonC.apiServiceProvider.get());

          case 6: // center.easylife.ui.init_profile.InitSelectDoctorViewModel 
          return (T) new InitSelectDoctorViewModel(singletonC.apiServiceProvider.get(), singletonC.apiDataSourceProvider.get());

          case 7: // center.easylife.ui.main.MainViewModel 
          // Needs only the shared ApiDataSource. Getting it may first force creation of ApiService
          // and HttpClient in the root container.
          return (T) new MainViewModel(singletonC.apiDataSourceProvider.get());

          case 8: // center.easylife.ui.payments.PaymentViewModel 
          return (T) new PaymentViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.apiServiceProvider.get(), singletonC.apiDataSourceProvider.get());

          case 9: // center.easylife.ui.picksession.PickSessionViewModel 
          return (T) new PickSessionViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.apiServiceProvider.get(), singletonC.apiDataSourceProvider.get());

          case 10: // center.easylife.ui.init_profile.ProfileViewModel 
          return (T) new ProfileViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.apiDataSourceProvider.get(), singletonC.apiServiceProvider.get());

          case 11: // center.easylife.ui.rating.RatingQuestionsViewModel 
          return (T) new RatingQuestionsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.apiServiceProvider.get(), singletonC.apiDataSourceProvider.get());

          case 12: // center.easylife.ui.chat.ReadOnlyChatViewModel 
          // Shares this component's cached ChatClient with any ChatViewModel obtained from the
          // same component.
          return (T) new ReadOnlyChatViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.apiServiceProvider.get(), singletonC.apiDataSourceProvider.get(), viewModelCImpl.chatClientProvider.get());

          case 13: // center.easylife.ui.scheduledoctor.ScheduleDoctorViewModel 
          return (T) new ScheduleDoctorViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.apiServiceProvider.get(), singletonC.apiDataSourceProvider.get());

          case 14: // center.easylife.ui.searchdoctors.SearchDoctorsViewModel 
          return (T) new SearchDoctorsViewModel(singletonC.apiServiceProvider.get(), singletonC.apiDataSourceProvider.get());

          case 15: // center.easylife.ui.sessions.SessionsViewModel 
          return (T) new SessionsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.apiServiceProvider.get(), singletonC.apiDataSourceProvider.get());

          case 16: // center.easylife.ui.main.SplashViewModel 
          return (T) new SplashViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.apiServiceProvider.get(), singletonC.apiDataSourceProvider.get());

          case 17: // center.easylife.ui.tariffs.TariffsViewModel 
          return (T) new TariffsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.apiServiceProvider.get(), singletonC.apiDataSourceProvider.get());

          case 18: // center.easylife.ui.users.UsersViewModel 
          return (T) new UsersViewModel(singletonC.apiServiceProvider.get(), singletonC.apiDataSourceProvider.get());

          case 19: // center.easylife.webrtc.WebRtcViewModel 
          // Receives the Application, the shared ApiService and NetworkStateManager, and this
          // component's cached SignallingClient, RTCClient and RTCFactory. The first request
          // builds ids 20, 21 and 22 if they do not exist yet.
          return (T) new WebRtcViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.apiServiceProvider.get(), viewModelCImpl.signallingClientProvider.get(), viewModelCImpl.rTCClientProvider.get(), viewModelCImpl.rTCFactoryProvider.get(), singletonC.networkStateManagerProvider.get());

          case 20: // center.easylife.webrtc.SignallingClient 
          // Uses the same root OkHttpClient and SocketIOUtil as ChatClient, so chat and signalling
          // share those singletons.
          return (T) new SignallingClient(singletonC.provideOkHttpClientProvider.get(), singletonC.socketIOUtilProvider.get());

          case 21: // center.easylife.webrtc.RTCClient 
          // Resolves the cached SignallingClient and RTCFactory, so this client and the
          // WebRtcViewModel see the same instances.
          return (T) new RTCClient(viewModelCImpl.signallingClientProvider.get(), viewModelCImpl.rTCFactoryProvider.get());

          case 22: // center.easylife.webrtc.RTCFactory 
          // Only needs the application Context. It is built once per view-model component through
          // its DoubleCheck wrapper.
          return (T) new RTCFactory(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects the single required input, the ApplicationContextModule. The other two setters only
   * null-check their arguments.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Null is rejected here, so build fails only if this setter was never called.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // The argument is checked for null and then dropped, because this container never reads the
      // module.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      // The argument is checked and ignored, since both AppModule provisions used in this
      // container are static factory calls that need no instance.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public BaseApp_HiltComponents.SingletonC build() {
      // Throws IllegalStateException when applicationContextModule was not set. Each successful
      // call creates an independent root container.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerBaseApp_HiltComponents_SingletonC(applicationContextModule);
    }
  }
}
