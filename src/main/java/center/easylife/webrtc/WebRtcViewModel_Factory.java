/*
 * Creates WebRtcViewModel objects for Dagger from six providers: Application, ApiService,
 * SignallingClient, RTCClient, RTCFactory and NetworkStateManager. Each get() resolves all six in
 * that order and passes them through newInstance to the WebRtcViewModel constructor. create()
 * takes the same providers in the same order. RTCClient_Factory builds its client from its own
 * SignallingClient and RTCFactory, so the view model can receive separate copies of both unless
 * those bindings are scoped.
 */
package center.easylife.webrtc;

import android.app.Application;

import center.easylife.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebRtcViewModel_Factory implements Factory<WebRtcViewModel> {
  private final Provider<Application> appContextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SignallingClient> signallingClientProvider;

  private final Provider<RTCClient> rtcClientProvider;

  private final Provider<RTCFactory> rtcFactoryProvider;

  private final Provider<NetworkStateManager> networkStateManagerProvider;

  public WebRtcViewModel_Factory(Provider<Application> appContextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SignallingClient> signallingClientProvider, Provider<RTCClient> rtcClientProvider,
      Provider<RTCFactory> rtcFactoryProvider,
      Provider<NetworkStateManager> networkStateManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.signallingClientProvider = signallingClientProvider;
    this.rtcClientProvider = rtcClientProvider;
    this.rtcFactoryProvider = rtcFactoryProvider;
    this.networkStateManagerProvider = networkStateManagerProvider;
  }

  @Override
  public WebRtcViewModel get() {
    // The provider calls run left to right, which sets the order in which the dependencies are
    // constructed. Because the parameter types all differ, the argument order must match
    // newInstance or the code will not compile.
    return newInstance(appContextProvider.get(), apiServiceProvider.get(), signallingClientProvider.get(), rtcClientProvider.get(), rtcFactoryProvider.get(), networkStateManagerProvider.get());
  }

  public static WebRtcViewModel_Factory create(Provider<Application> appContextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SignallingClient> signallingClientProvider, Provider<RTCClient> rtcClientProvider,
      Provider<RTCFactory> rtcFactoryProvider,
      Provider<NetworkStateManager> networkStateManagerProvider) {
    return new WebRtcViewModel_Factory(appContextProvider, apiServiceProvider, signallingClientProvider, rtcClientProvider, rtcFactoryProvider, networkStateManagerProvider);
  }

  public static WebRtcViewModel newInstance(Application appContext, ApiService apiService,
      SignallingClient signallingClient, RTCClient rtcClient, RTCFactory rtcFactory,
      NetworkStateManager networkStateManager) {
    return new WebRtcViewModel(appContext, apiService, signallingClient, rtcClient, rtcFactory, networkStateManager);
  }
}
