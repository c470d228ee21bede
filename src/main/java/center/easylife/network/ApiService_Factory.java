/*
 * Builds ApiService objects. get() pulls a Context and an HttpClient from the stored providers and
 * hands them to newInstance, which calls the constructor. No built instance is kept here, so any
 * sharing of ApiService comes from scoping outside this class.
 */
package center.easylife.network;

import android.content.Context;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class ApiService_Factory implements Factory<ApiService> {
    private final Provider<Context> appContextProvider;

    /**
     * This provider is filled, by whatever builds the factory, with a binding such as the one
     * AppModule_ProvideHTTPClientFactory supplies.
     */
    private final Provider<HttpClient> clientProvider;

    public ApiService_Factory(Provider<Context> appContextProvider,
            Provider<HttpClient> clientProvider) {
        this.appContextProvider = appContextProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public ApiService get() {
        // If either provider throws, the constructor never runs.
        return newInstance(appContextProvider.get(), clientProvider.get());
    }

    public static ApiService_Factory create(Provider<Context> appContextProvider,
            Provider<HttpClient> clientProvider) {
        return new ApiService_Factory(appContextProvider, clientProvider);
    }

    /**
     * The argument order must match the ApiService constructor. Calling this directly skips the
     * providers.
     */
    public static ApiService newInstance(Context appContext, HttpClient client) {
        return new ApiService(appContext, client);
    }
}
