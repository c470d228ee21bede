/*
 * Builds TariffsViewModel instances for Dagger from an application Context, an ApiService and an
 * ApiDataSource. The constructor saves the three providers, and each get call pulls a value from
 * every provider before delegating to newInstance. Any sharing of these dependencies between view
 * models comes from the providers' scoping, not from this factory.
 */
package center.easylife.ui.tariffs;

import android.content.Context;

import center.easylife.network.ApiDataSource;
import center.easylife.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TariffsViewModel_Factory implements Factory<TariffsViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiDataSource> apiDataSourceProvider;

  public TariffsViewModel_Factory(Provider<Context> appContextProvider,
      Provider<ApiService> apiServiceProvider, Provider<ApiDataSource> apiDataSourceProvider) {
    this.appContextProvider = appContextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public TariffsViewModel get() {
    // The context comes first, then the service, then the data source, matching the constructor. A
    // failing provider aborts creation.
    return newInstance(appContextProvider.get(), apiServiceProvider.get(), apiDataSourceProvider.get());
  }

  public static TariffsViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<ApiService> apiServiceProvider, Provider<ApiDataSource> apiDataSourceProvider) {
    return new TariffsViewModel_Factory(appContextProvider, apiServiceProvider, apiDataSourceProvider);
  }

  /**
   * Static, so a caller holding the three dependencies can build the view model without going
   * through providers.
   */
  public static TariffsViewModel newInstance(Context appContext, ApiService apiService,
      ApiDataSource apiDataSource) {
    return new TariffsViewModel(appContext, apiService, apiDataSource);
  }
}
