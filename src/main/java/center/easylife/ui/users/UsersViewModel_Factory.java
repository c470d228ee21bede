/*
 * Builds UsersViewModel instances for Dagger. The factory holds providers for ApiService and
 * ApiDataSource. Each get() call pulls a value from both providers and passes them, in that order,
 * through newInstance to the UsersViewModel constructor. create() is the static way to wire the
 * two providers in.
 */
package center.easylife.ui.users;

import center.easylife.network.ApiDataSource;
import center.easylife.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsersViewModel_Factory implements Factory<UsersViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiDataSource> apiDataSourceProvider;

  public UsersViewModel_Factory(Provider<ApiService> apiServiceProvider,
      Provider<ApiDataSource> apiDataSourceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public UsersViewModel get() {
    // Both providers are asked on every call, so whether instances are shared depends on how those
    // bindings are scoped, not on this factory.
    return newInstance(apiServiceProvider.get(), apiDataSourceProvider.get());
  }

  public static UsersViewModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<ApiDataSource> apiDataSourceProvider) {
    return new UsersViewModel_Factory(apiServiceProvider, apiDataSourceProvider);
  }

  public static UsersViewModel newInstance(ApiService apiService, ApiDataSource apiDataSource) {
    return new UsersViewModel(apiService, apiDataSource);
  }
}
