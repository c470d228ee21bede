/*
 * Creates SocketIOUtil objects for Dagger. On each get() it fetches an OkHttpClient from its
 * provider and passes it through newInstance to the SocketIOUtil constructor. create() builds the
 * factory around that provider.
 */
package center.easylife.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SocketIOUtil_Factory implements Factory<SocketIOUtil> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public SocketIOUtil_Factory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SocketIOUtil get() {
    // Every call constructs a new SocketIOUtil, even when the provider returns the same client.
    return newInstance(okHttpClientProvider.get());
  }

  public static SocketIOUtil_Factory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new SocketIOUtil_Factory(okHttpClientProvider);
  }

  public static SocketIOUtil newInstance(OkHttpClient okHttpClient) {
    return new SocketIOUtil(okHttpClient);
  }
}
