/*
 * Creates InitQuestionsViewModel objects for Dagger. Three providers, for an application Context,
 * an ApiDataSource and an ApiService, are stored when the factory is built. Each get() call
 * fetches one value from each provider and hands them to newInstance, which runs the view model
 * constructor. create wraps the providers in a new factory, and newInstance builds directly from
 * dependencies in hand.
 */
package center.easylife.ui.init_profile;

import android.content.Context;

import center.easylife.network.ApiDataSource;
import center.easylife.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitQuestionsViewModel_Factory implements Factory<InitQuestionsViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<ApiDataSource> apiDataSourceProvider;

  private final Provider<ApiService> apiServiceProvider;

  public InitQuestionsViewModel_Factory(Provider<Context> appContextProvider,
      Provider<ApiDataSource> apiDataSourceProvider, Provider<ApiService> apiServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public InitQuestionsViewModel get() {
    // Values are requested on every call, in constructor order: context, then data source, then
    // service.
    return newInstance(appContextProvider.get(), apiDataSourceProvider.get(), apiServiceProvider.get());
  }

  public static InitQuestionsViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<ApiDataSource> apiDataSourceProvider, Provider<ApiService> apiServiceProvider) {
    return new InitQuestionsViewModel_Factory(appContextProvider, apiDataSourceProvider, apiServiceProvider);
  }

  public static InitQuestionsViewModel newInstance(Context appContext, ApiDataSource apiDataSource,
      ApiService apiService) {
    return new InitQuestionsViewModel(appContext, apiDataSource, apiService);
  }
}
