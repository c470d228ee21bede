/*
 * Dagger factory for RatingQuestionsViewModel, which depends on an application Context, an
 * ApiService and an ApiDataSource. The factory stores providers for all three rather than their
 * values. get() resolves each provider at that moment and passes the results to newInstance, which
 * runs the constructor.
 */
package center.easylife.ui.rating;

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
public final class RatingQuestionsViewModel_Factory implements Factory<RatingQuestionsViewModel> {
  // These providers are consulted again on every get(). Building the factory resolves nothing, and
  // any sharing of instances comes from the providers' scopes.
  private final Provider<Context> appContextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiDataSource> apiDataSourceProvider;

  public RatingQuestionsViewModel_Factory(Provider<Context> appContextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ApiDataSource> apiDataSourceProvider) {
    this.appContextProvider = appContextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public RatingQuestionsViewModel get() {
    // The order context, service, data source must stay in step with newInstance and the
    // RatingQuestionsViewModel constructor, or the arguments would be passed in the wrong places.
    return newInstance(appContextProvider.get(), apiServiceProvider.get(), apiDataSourceProvider.get());
  }

  // Static constructor the component uses to wrap its providers.
  public static RatingQuestionsViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<ApiService> apiServiceProvider, Provider<ApiDataSource> apiDataSourceProvider) {
    return new RatingQuestionsViewModel_Factory(appContextProvider, apiServiceProvider, apiDataSourceProvider);
  }

  // Creates the view model from dependencies the caller has already resolved.
  public static RatingQuestionsViewModel newInstance(Context appContext,
      ApiService apiService, ApiDataSource apiDataSource) {
    return new RatingQuestionsViewModel(appContext, apiService, apiDataSource);
  }
}
