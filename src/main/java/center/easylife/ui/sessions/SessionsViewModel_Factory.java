/*
 * Builds SessionsViewModel instances for Dagger from an application Context, an ApiService and an
 * ApiDataSource. The three providers are fixed at construction, and each get call requests new
 * values from all of them before passing them to newInstance. Whether instances are shared between
 * view models is decided by the providers' own scoping.
 */
package center.easylife.ui.sessions;

import android.content.Context;

import center.easylife.network.ApiDataSource;
import center.easylife.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionsViewModel_Factory implements Factory<SessionsViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiDataSource> apiDataSourceProvider;

  public SessionsViewModel_Factory(Provider<Context> appContextProvider,
      Provider<ApiService> apiServiceProvider, Provider<ApiDataSource> apiDataSourceProvider) {
    this.appContextProvider = appContextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public SessionsViewModel get() {
    // Arguments are fetched in the order the view model constructor takes them. An exception from
    // any provider leaves no partial view model.
    return newInstance(appContextProvider.get(), apiServiceProvider.get(), apiDataSourceProvider.get());
  }

  public static SessionsViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<ApiService> apiServiceProvider, Provider<ApiDataSource> apiDataSourceProvider) {
    return new SessionsViewModel_Factory(appContextProvider, apiServiceProvider, apiDataSourceProvider);
  }

  /**
   * Static entry point for building the view model directly from dependencies already in hand,
   * bypassing the providers.
   */
  public static SessionsViewModel newInstance(Context appContext, ApiService apiService,
      ApiDataSource apiDataSource) {
    return new SessionsViewModel(appContext, apiService, apiDataSource);
  }
}
