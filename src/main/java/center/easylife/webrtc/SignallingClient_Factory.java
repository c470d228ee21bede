/*
 * Creates SignallingClient objects for Dagger from an OkHttpClient provider and a SocketIOUtil
 * provider. Each get() resolves both, the OkHttpClient first, and hands them through newInstance
 * to the SignallingClient constructor. create() builds the factory from the two providers.
 */
package center.easylife.webrtc;

import center.easylife.utils.SocketIOUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SignallingClient_Factory implements Factory<SignallingClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SocketIOUtil> socketIOUtilProvider;

  public SignallingClient_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<SocketIOUtil> socketIOUtilProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.socketIOUtilProvider = socketIOUtilProvider;
  }

  @Override
  public SignallingClient get() {
    // SocketIOUtil_Factory also asks for an OkHttpClient. Whether the two arguments end up sharing
    // one client therefore depends on how that binding is scoped.
    return newInstance(okHttpClientProvider.get(), socketIOUtilProvider.get());
  }

  public static SignallingClient_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<SocketIOUtil> socketIOUtilProvider) {
    return new SignallingClient_Factory(okHttpClientProvider, socketIOUtilProvider);
  }

  public static SignallingClient newInstance(OkHttpClient okHttpClient,
      SocketIOUtil socketIOUtil) {
    return new SignallingClient(okHttpClient, socketIOUtil);
  }
}
