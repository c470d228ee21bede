/*
 * Builds AuthViewModel objects. get() resolves a Context provider and an ApiService provider, then
 * calls newInstance, which calls the constructor. The factory stores only the two providers, so
 * every get() call makes a new view model, and its lifetime is left to the ViewModel store.
 */
package center.easylife.ui.auth;

import android.content.Context;

import center.easylife.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
    private final Provider<Context> appContextProvider;

    private final Provider<ApiService> apiServiceProvider;

    public AuthViewModel_Factory(Provider<Context> appContextProvider,
            Provider<ApiService> apiServiceProvider) {
        this.appContextProvider = appContextProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public AuthViewModel get() {
        // The Context is pulled before the ApiService. If either provider throws, no view model is
        // made.
        return newInstance(appContextProvider.get(), apiServiceProvider.get());
    }

    public static AuthViewModel_Factory create(Provider<Context> appContextProvider,
            Provider<ApiService> apiServiceProvider) {
        return new AuthViewModel_Factory(appContextProvider, apiServiceProvider);
    }

    /**
     * This is direct construction for callers that hold both values. The argument order must match
     * the AuthViewModel constructor.
     */
    public static AuthViewModel newInstance(Context appContext, ApiService apiService) {
        return new AuthViewModel(appContext, apiService);
    }
}
