/*
 * Builds ChatViewModel objects from five providers: the Application, ApiService, ApiDataSource,
 * ChatClient and NetworkStateManager. get() resolves all of them and passes the values to
 * newInstance, which calls the constructor. The factory holds only the providers, so each get()
 * call yields a new view model. The providers are filled by whatever calls create(), with the
 * bindings such as ApiService_Factory, ApiDataSource_Factory and ChatClient_Factory.
 */
package center.easylife.ui.chat;

import android.app.Application;

import center.easylife.network.ApiDataSource;
import center.easylife.network.ApiService;
import center.easylife.webrtc.NetworkStateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
    /**
     * The name says context, but the type is Provider<Application>, not the Provider<Context> the
     * other factories take, so the graph must bind an Application here.
     */
    private final Provider<Application> appContextProvider;

    private final Provider<ApiService> apiServiceProvider;

    private final Provider<ApiDataSource> apiDataSourceProvider;

    private final Provider<ChatClient> chatClientProvider;

    private final Provider<NetworkStateManager> networkStateManagerProvider;

    public ChatViewModel_Factory(Provider<Application> appContextProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<ApiDataSource> apiDataSourceProvider,
            Provider<ChatClient> chatClientProvider,
            Provider<NetworkStateManager> networkStateManagerProvider) {
        this.appContextProvider = appContextProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.apiDataSourceProvider = apiDataSourceProvider;
        this.chatClientProvider = chatClientProvider;
        this.networkStateManagerProvider = networkStateManagerProvider;
    }

    @Override
    public ChatViewModel get() {
        // The providers are resolved in parameter order, left to right. If any of them throws,
        // construction stops before ChatViewModel's constructor runs, and any values already
        // resolved are dropped.
        return newInstance(appContextProvider.get(), apiServiceProvider.get(), apiDataSourceProvider.get(), chatClientProvider.get(), networkStateManagerProvider.get());
    }

    public static ChatViewModel_Factory create(Provider<Application> appContextProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<ApiDataSource> apiDataSourceProvider,
            Provider<ChatClient> chatClientProvider,
            Provider<NetworkStateManager> networkStateManagerProvider) {
        return new ChatViewModel_Factory(appContextProvider, apiServiceProvider, apiDataSourceProvider, chatClientProvider, networkStateManagerProvider);
    }

    /**
     * The parameter order must match the ChatViewModel constructor exactly. Calling this directly
     * skips all five providers.
     */
    public static ChatViewModel newInstance(Application appContext, ApiService apiService,
            ApiDataSource apiDataSource, ChatClient chatClient,
            NetworkStateManager networkStateManager) {
        return new ChatViewModel(appContext, apiService, apiDataSource, chatClient, networkStateManager);
    }
}
