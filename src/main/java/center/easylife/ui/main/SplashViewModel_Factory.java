/*
 * Dagger factory for SplashViewModel, which needs an application Context, an ApiService and an
 * ApiDataSource. The constructor only stores the three providers. get() pulls one value from each
 * provider and passes them to newInstance, which calls the view model's constructor.
 */
package center.easylife.ui.main;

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
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  // Each provider is kept unchanged and asked again on every get(), so nothing is resolved when
  // the factory is built.
  private final Provider<Context> appContextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiDataSource> apiDataSourceProvider;

  public SplashViewModel_Factory(Provider<Context> appContextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ApiDataSource> apiDataSourceProvider) {
    this.appContextProvider = appContextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public SplashViewModel get() {
    // The arguments must keep the order of newInstance and the SplashViewModel constructor:
    // context first, then service, then data source.
    return newInstance(appContextProvider.get(), apiServiceProvider.get(), apiDataSourceProvider.get());
  }

  // Static entry point the component uses to wrap its three providers.
  public static SplashViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<ApiService> apiServiceProvider, Provider<ApiDataSource> apiDataSourceProvider) {
    return new SplashViewModel_Factory(appContextProvider, apiServiceProvider, apiDataSourceProvider);
  }

  // Creates the view model from values already resolved, bypassing the providers.
  public static SplashViewModel newInstance(Context appContext,
      ApiService apiService, ApiDataSource apiDataSource) {
    return new SplashViewModel(appContext, apiService, apiDataSource);
  }
}
