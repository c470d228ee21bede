/*
 * Hands out the HttpClient built by AppModule.INSTANCE.provideHTTPClient() through one shared
 * factory object, and throws instead of returning null.
 */
package center.easylife.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

public final class AppModule_ProvideHTTPClientFactory implements Factory<HttpClient> {
    @Override
    public HttpClient get() {
        return provideHTTPClient();
    }

    public static AppModule_ProvideHTTPClientFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static HttpClient provideHTTPClient() {
        // This method keeps no cached client, so each call asks the module again.
        // checkNotNullFromProvides throws if the module returns null.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideHTTPClient());
    }

    /**
     * INSTANCE is built the first time create() reads it, and JVM class initialization makes sure
     * it is built only once.
     */
    private static final class InstanceHolder {
        private static final AppModule_ProvideHTTPClientFactory INSTANCE = new AppModule_ProvideHTTPClientFactory();
    }
}
