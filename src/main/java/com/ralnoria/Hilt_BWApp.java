/*
 * Holds the application's dependency graph in an ApplicationComponentManager and injects the app's
 * own fields once. Injection happens at the start of onCreate, before any subclass code in
 * onCreate runs. generatedComponent is the way in for anything that needs the singleton component.
 */
package com.ralnoria;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of BWApp, written as Hilt's processor writes it for the application: it builds the
 * singleton component that Dagger generates from BWApp_HiltComponents and injects BWApp before
 * its onCreate runs.
 */
public abstract class Hilt_BWApp extends Application implements GeneratedComponentManagerHolder {
  /**
   * Makes a second call to hiltInternalInject a no-op.
   */
  private boolean injected = false;

  /**
   * The supplier builds the singleton component with this application as the context for
   * ApplicationContextModule.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerBWApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_BWApp.this))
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
    // Injection comes before super.onCreate, so the fields are ready for everything that runs
    // during it.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((BWApp_GeneratedInjector) generatedComponent()).injectBWApp(UnsafeCasts.<BWApp>unsafeCast(this));
    }
  }
}
