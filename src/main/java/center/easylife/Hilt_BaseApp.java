/*
 * Creates the application's root component through a ComponentSupplier handed to
 * ApplicationComponentManager, and generatedComponent() returns what that manager holds. onCreate
 * injects BaseApp's members before the platform's Application.onCreate runs. The injected flag
 * makes any later hiltInternalInject call do nothing.
 */
package center.easylife;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Application base of BaseApp: builds the root component on first use and injects BaseApp in
 * onCreate.
 */
public abstract class Hilt_BaseApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The ApplicationContextModule receives this application, so bindings that need the
      // application context get this instance.
      return DaggerBaseApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_BaseApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection happens before super.onCreate(), so by the time BaseApp's code after its super
    // call runs, its fields are already set.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant call cannot inject a second time.
      injected = true;
      // Safe only because BaseApp extends Hilt_BaseApp.
      ((BaseApp_HiltComponents.SingletonC) generatedComponent()).injectBaseApp(UnsafeCasts.<BaseApp>unsafeCast(this));
    }
  }
}
