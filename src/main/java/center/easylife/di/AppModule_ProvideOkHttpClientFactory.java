/*
 * Hands out the OkHttpClient built by AppModule.INSTANCE.provideOkHttpClient() through one shared
 * factory object, and throws instead of returning null.
 */
package center.easylife.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    @Override
    public OkHttpClient get() {
        return provideOkHttpClient();
    }

    public static AppModule_ProvideOkHttpClientFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static OkHttpClient provideOkHttpClient() {
        // This method keeps no cached client, so each call asks the module again.
        // checkNotNullFromProvides throws if the module returns null.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient());
    }

    /**
     * INSTANCE is built the first time create() reads it, and JVM class initialization makes sure
     * it is built only once.
     */
    private static final class InstanceHolder {
        private static final AppModule_ProvideOkHttpClientFactory INSTANCE = new AppModule_ProvideOkHttpClientFactory();
    }
}
