/*
 * Creates NetworkStateManager objects for Dagger. get() asks the Application provider for the
 * application and hands it through newInstance to the NetworkStateManager constructor, so every
 * call yields a new manager. create() wraps a given provider in a new factory.
 */
package center.easylife.webrtc;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkStateManager_Factory implements Factory<NetworkStateManager> {
  private final Provider<Application> appContextProvider;

  public NetworkStateManager_Factory(Provider<Application> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public NetworkStateManager get() {
    return newInstance(appContextProvider.get());
  }

  public static NetworkStateManager_Factory create(Provider<Application> appContextProvider) {
    return new NetworkStateManager_Factory(appContextProvider);
  }

  /**
   * newInstance uses no providers, so a caller that already holds an Application can build the
   * manager directly.
   */
  public static NetworkStateManager newInstance(Application appContext) {
    return new NetworkStateManager(appContext);
  }
}
