/*
 * Builds ApiDataSource objects. get() pulls a Context and an ApiService from the two stored
 * providers, then passes them to newInstance, which calls the constructor. The factory keeps no
 * built object, so whether callers share one depends on how the providers and the caller scope it.
 */
package center.easylife.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiDataSource_Factory implements Factory<ApiDataSource> {
    private final Provider<Context> appContextProvider;

    private final Provider<ApiService> apiServiceProvider;

    public ApiDataSource_Factory(Provider<Context> appContextProvider,
            Provider<ApiService> apiServiceProvider) {
        this.appContextProvider = appContextProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public ApiDataSource get() {
        // The providers are resolved in constructor argument order. If either one throws, no
        // ApiDataSource is made.
        return newInstance(appContextProvider.get(), apiServiceProvider.get());
    }

    public static ApiDataSource_Factory create(Provider<Context> appContextProvider,
            Provider<ApiService> apiServiceProvider) {
        return new ApiDataSource_Factory(appContextProvider, apiServiceProvider);
    }

    /**
     * Lets code that already holds both values build the object without providers. The argument
     * order must match the ApiDataSource constructor.
     */
    public static ApiDataSource newInstance(Context appContext, ApiService apiService) {
        return new ApiDataSource(appContext, apiService);
    }
}
