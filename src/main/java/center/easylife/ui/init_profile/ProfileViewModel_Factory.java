/*
 * Creates ProfileViewModel objects for Dagger. The factory keeps three providers, for an
 * application Context, an ApiDataSource and an ApiService. Each get() call fetches one value from
 * each provider and passes them to newInstance, which runs the view model constructor. create
 * builds a factory around the providers, and newInstance can be called with dependencies already
 * resolved.
 */
package center.easylife.ui.init_profile;

import android.content.Context;

import center.easylife.network.ApiDataSource;
import center.easylife.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<ApiDataSource> apiDataSourceProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ProfileViewModel_Factory(Provider<Context> appContextProvider,
      Provider<ApiDataSource> apiDataSourceProvider, Provider<ApiService> apiServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Order follows the constructor: context, then data source, then service, with each provider
    // asked again on every call.
    return newInstance(appContextProvider.get(), apiDataSourceProvider.get(), apiServiceProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<ApiDataSource> apiDataSourceProvider, Provider<ApiService> apiServiceProvider) {
    return new ProfileViewModel_Factory(appContextProvider, apiDataSourceProvider, apiServiceProvider);
  }

  public static ProfileViewModel newInstance(Context appContext, ApiDataSource apiDataSource,
      ApiService apiService) {
    return new ProfileViewModel(appContext, apiDataSource, apiService);
  }
}
