/*
 * Creates InitBioViewModel objects for Dagger from three providers held since construction: an
 * application Context, an ApiDataSource and an ApiService. Each get() call asks every provider for
 * a value and passes the values to newInstance, which runs the view model constructor. create
 * wraps the providers in a new factory, and newInstance can be called with dependencies already at
 * hand.
 */
package center.easylife.ui.init_profile;

import android.content.Context;

import center.easylife.network.ApiDataSource;
import center.easylife.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitBioViewModel_Factory implements Factory<InitBioViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<ApiDataSource> apiDataSourceProvider;

  private final Provider<ApiService> apiServiceProvider;

  public InitBioViewModel_Factory(Provider<Context> appContextProvider,
      Provider<ApiDataSource> apiDataSourceProvider, Provider<ApiService> apiServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public InitBioViewModel get() {
    // Argument order follows the constructor: context, then data source, then service, with every
    // provider asked again on each call.
    return newInstance(appContextProvider.get(), apiDataSourceProvider.get(), apiServiceProvider.get());
  }

  public static InitBioViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<ApiDataSource> apiDataSourceProvider, Provider<ApiService> apiServiceProvider) {
    return new InitBioViewModel_Factory(appContextProvider, apiDataSourceProvider, apiServiceProvider);
  }

  public static InitBioViewModel newInstance(Context appContext, ApiDataSource dataSource,
      ApiService apiService) {
    return new InitBioViewModel(appContext, dataSource, apiService);
  }
}
