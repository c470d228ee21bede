/*
 * Dagger factory for PaymentViewModel. It holds providers for an application Context, an
 * ApiService and an ApiDataSource. get() resolves all three at call time and hands them to
 * newInstance, and create() gives the component a factory over its own providers.
 */
package center.easylife.ui.payments;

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
public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  // The providers are stored as given. A fresh get() asks each one again, so reuse of these
  // instances is up to each provider's scope.
  private final Provider<Context> appContextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiDataSource> apiDataSourceProvider;

  public PaymentViewModel_Factory(Provider<Context> appContextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ApiDataSource> apiDataSourceProvider) {
    this.appContextProvider = appContextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public PaymentViewModel get() {
    // The argument order (context, service, data source) has to match newInstance and the
    // PaymentViewModel constructor.
    return newInstance(appContextProvider.get(), apiServiceProvider.get(), apiDataSourceProvider.get());
  }

  // Builds a new factory on every call.
  public static PaymentViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<ApiService> apiServiceProvider, Provider<ApiDataSource> apiDataSourceProvider) {
    return new PaymentViewModel_Factory(appContextProvider, apiServiceProvider, apiDataSourceProvider);
  }

  // Plain constructor call for callers that already hold the three dependencies.
  public static PaymentViewModel newInstance(Context appContext,
      ApiService apiService, ApiDataSource apiDataSource) {
    return new PaymentViewModel(appContext, apiService, apiDataSource);
  }
}
