/*
 * Creates InitSelectDoctorViewModel objects for Dagger from two stored providers, one for
 * ApiService and one for ApiDataSource. Each get() call asks both providers for a value and passes
 * them to newInstance, which runs the view model constructor. create wraps the providers in a new
 * factory, and newInstance builds from dependencies already in hand.
 */
package center.easylife.ui.init_profile;

import center.easylife.network.ApiDataSource;
import center.easylife.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitSelectDoctorViewModel_Factory implements Factory<InitSelectDoctorViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiDataSource> apiDataSourceProvider;

  public InitSelectDoctorViewModel_Factory(Provider<ApiService> apiServiceProvider,
      Provider<ApiDataSource> apiDataSourceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public InitSelectDoctorViewModel get() {
    // The service comes first here, matching the constructor order, and both providers are asked
    // again on each call.
    return newInstance(apiServiceProvider.get(), apiDataSourceProvider.get());
  }

  public static InitSelectDoctorViewModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<ApiDataSource> apiDataSourceProvider) {
    return new InitSelectDoctorViewModel_Factory(apiServiceProvider, apiDataSourceProvider);
  }

  public static InitSelectDoctorViewModel newInstance(ApiService apiService,
      ApiDataSource apiDataSource) {
    return new InitSelectDoctorViewModel(apiService, apiDataSource);
  }
}
