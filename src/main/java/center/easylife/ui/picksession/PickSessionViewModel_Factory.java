/*
 * Dagger factory for PickSessionViewModel. It keeps providers for an application Context, an
 * ApiService and an ApiDataSource, and on each get() takes one value from each provider and builds
 * the view model through newInstance. create() is the static way to wrap a set of providers.
 */
package center.easylife.ui.picksession;

import android.content.Context;

import center.easylife.network.ApiDataSource;
import center.easylife.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PickSessionViewModel_Factory implements Factory<PickSessionViewModel> {
  // Held unresolved. Each get() asks the provider again, so whether instances are shared depends
  // on the provider's scope, not on this factory.
  private final Provider<Context> appContextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiDataSource> apiDataSourceProvider;

  public PickSessionViewModel_Factory(Provider<Context> appContextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ApiDataSource> apiDataSourceProvider) {
    this.appContextProvider = appContextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public PickSessionViewModel get() {
    // The values are resolved in the order context, service, data source, which is also the
    // constructor's parameter order.
    return newInstance(appContextProvider.get(), apiServiceProvider.get(), apiDataSourceProvider.get());
  }

  // Returns a new factory over the given providers without calling any of them.
  public static PickSessionViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<ApiService> apiServiceProvider, Provider<ApiDataSource> apiDataSourceProvider) {
    return new PickSessionViewModel_Factory(appContextProvider, apiServiceProvider, apiDataSourceProvider);
  }

  // Builds the view model straight from resolved values, with no providers involved.
  public static PickSessionViewModel newInstance(Context appContext,
      ApiService apiService, ApiDataSource apiDataSource) {
    return new PickSessionViewModel(appContext, apiService, apiDataSource);
  }
}
