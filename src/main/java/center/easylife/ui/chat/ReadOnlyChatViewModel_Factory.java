/*
 * Builds ReadOnlyChatViewModel objects from four providers: a Context, ApiService, ApiDataSource
 * and ChatClient. It takes no NetworkStateManager, unlike the ChatViewModel factory. get()
 * resolves each provider and hands the values to newInstance, which calls the constructor. Only
 * the providers are stored, so each get() call makes a new view model.
 */
package center.easylife.ui.chat;

import android.content.Context;

import center.easylife.network.ApiDataSource;
import center.easylife.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadOnlyChatViewModel_Factory implements Factory<ReadOnlyChatViewModel> {
    /**
     * This takes a plain Context, where ChatViewModel_Factory asks for an Application.
     */
    private final Provider<Context> appContextProvider;

    private final Provider<ApiService> apiServiceProvider;

    private final Provider<ApiDataSource> apiDataSourceProvider;

    private final Provider<ChatClient> chatClientProvider;

    public ReadOnlyChatViewModel_Factory(Provider<Context> appContextProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<ApiDataSource> apiDataSourceProvider,
            Provider<ChatClient> chatClientProvider) {
        this.appContextProvider = appContextProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.apiDataSourceProvider = apiDataSourceProvider;
        this.chatClientProvider = chatClientProvider;
    }

    @Override
    public ReadOnlyChatViewModel get() {
        // The four providers are resolved in parameter order. If one throws, none of the later
        // ones are pulled, and the view model is not built.
        return newInstance(appContextProvider.get(), apiServiceProvider.get(), apiDataSourceProvider.get(), chatClientProvider.get());
    }

    public static ReadOnlyChatViewModel_Factory create(Provider<Context> appContextProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<ApiDataSource> apiDataSourceProvider,
            Provider<ChatClient> chatClientProvider) {
        return new ReadOnlyChatViewModel_Factory(appContextProvider, apiServiceProvider, apiDataSourceProvider, chatClientProvider);
    }

    /**
     * The argument order must match the ReadOnlyChatViewModel constructor. Calling this directly
     * skips every provider.
     */
    public static ReadOnlyChatViewModel newInstance(Context appContext, ApiService apiService,
            ApiDataSource apiDataSource, ChatClient chatClient) {
        return new ReadOnlyChatViewModel(appContext, apiService, apiDataSource, chatClient);
    }
}
