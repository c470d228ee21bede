/*
 * Creates DoctorViewModel objects for Dagger. The factory stores its two providers when it is
 * built. Each get() call asks each provider for an instance and passes the pair to newInstance,
 * which runs the view model constructor. create wraps the providers in a new factory, while
 * newInstance builds a view model from dependencies already in hand.
 */
package center.easylife.ui.doctor;

import center.easylife.network.ApiDataSource;
import center.easylife.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoctorViewModel_Factory implements Factory<DoctorViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiDataSource> apiDataSourceProvider;

  public DoctorViewModel_Factory(Provider<ApiService> apiServiceProvider,
      Provider<ApiDataSource> apiDataSourceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public DoctorViewModel get() {
    return newInstance(apiServiceProvider.get(), apiDataSourceProvider.get());
  }

  public static DoctorViewModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<ApiDataSource> apiDataSourceProvider) {
    return new DoctorViewModel_Factory(apiServiceProvider, apiDataSourceProvider);
  }

  public static DoctorViewModel newInstance(ApiService apiService, ApiDataSource apiDataSource) {
    return new DoctorViewModel(apiService, apiDataSource);
  }
}
