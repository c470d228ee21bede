/*
 * Builds ScheduleDoctorViewModel instances for Dagger from an application Context, an ApiService
 * and an ApiDataSource. The constructor keeps the three providers, and each get call asks every
 * provider for a value and hands the values to newInstance. Whether two view models share a
 * service or data source therefore depends on how those providers are scoped, not on this class.
 */
package center.easylife.ui.scheduledoctor;

import android.content.Context;

import center.easylife.network.ApiDataSource;
import center.easylife.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleDoctorViewModel_Factory implements Factory<ScheduleDoctorViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiDataSource> apiDataSourceProvider;

  public ScheduleDoctorViewModel_Factory(Provider<Context> appContextProvider,
      Provider<ApiService> apiServiceProvider, Provider<ApiDataSource> apiDataSourceProvider) {
    this.appContextProvider = appContextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public ScheduleDoctorViewModel get() {
    // Values are fetched in constructor order (context, service, data source). If any provider
    // throws, no view model is created.
    return newInstance(appContextProvider.get(), apiServiceProvider.get(), apiDataSourceProvider.get());
  }

  public static ScheduleDoctorViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<ApiService> apiServiceProvider, Provider<ApiDataSource> apiDataSourceProvider) {
    return new ScheduleDoctorViewModel_Factory(appContextProvider, apiServiceProvider, apiDataSourceProvider);
  }

  /**
   * Static, so code that already holds all three dependencies can build the view model without
   * creating a factory or providers.
   */
  public static ScheduleDoctorViewModel newInstance(Context appContext, ApiService apiService,
      ApiDataSource apiDataSource) {
    return new ScheduleDoctorViewModel(appContext, apiService, apiDataSource);
  }
}
