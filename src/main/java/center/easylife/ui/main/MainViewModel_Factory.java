/*
 * Dagger factory that builds a MainViewModel from the ApiDataSource a Provider supplies. get()
 * resolves that dependency and passes it to newInstance, which runs the constructor.
 */
package center.easylife.ui.main;

import center.easylife.network.ApiDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  // Queried on every get(), so whether two view models share one ApiDataSource depends on how the
  // provider is scoped.
  private final Provider<ApiDataSource> apiDataSourceProvider;

  public MainViewModel_Factory(Provider<ApiDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(apiDataSourceProvider.get());
  }

  // Wraps the provider without resolving it.
  public static MainViewModel_Factory create(Provider<ApiDataSource> apiDataSourceProvider) {
    return new MainViewModel_Factory(apiDataSourceProvider);
  }

  // Calls the constructor directly, with no provider involved.
  public static MainViewModel newInstance(ApiDataSource apiDataSource) {
    return new MainViewModel(apiDataSource);
  }
}
