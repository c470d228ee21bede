/*
 * Builds SearchDoctorsViewModel instances for Dagger from an ApiService and an ApiDataSource.
 * Unlike the other view model factories in this package set, it needs no Context. Both providers
 * are stored at construction, and each get call fetches new values from them before calling
 * newInstance.
 */
package center.easylife.ui.searchdoctors;

import center.easylife.network.ApiDataSource;
import center.easylife.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchDoctorsViewModel_Factory implements Factory<SearchDoctorsViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiDataSource> apiDataSourceProvider;

  public SearchDoctorsViewModel_Factory(Provider<ApiService> apiServiceProvider,
      Provider<ApiDataSource> apiDataSourceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public SearchDoctorsViewModel get() {
    // The service is fetched before the data source, in constructor parameter order. A provider
    // that throws stops creation.
    return newInstance(apiServiceProvider.get(), apiDataSourceProvider.get());
  }

  public static SearchDoctorsViewModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<ApiDataSource> apiDataSourceProvider) {
    return new SearchDoctorsViewModel_Factory(apiServiceProvider, apiDataSourceProvider);
  }

  public static SearchDoctorsViewModel newInstance(ApiService apiService,
      ApiDataSource apiDataSource) {
    return new SearchDoctorsViewModel(apiService, apiDataSource);
  }
}
