/*
 * Returns the BugsnagOkHttpPlugin from NetworkModule. The factory holds no state, so create()
 * hands out one shared instance kept in InstanceHolder, which is built the first time that nested
 * class is loaded.
 */
package com.ralnoria.data.io.network;

import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideBugsnagOkHttpPluginFactory implements Factory<BugsnagOkHttpPlugin> {
  @Override
  public BugsnagOkHttpPlugin get() {
    return provideBugsnagOkHttpPlugin();
  }

  public static NetworkModule_ProvideBugsnagOkHttpPluginFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BugsnagOkHttpPlugin provideBugsnagOkHttpPlugin() {
    // Fails fast with a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBugsnagOkHttpPlugin());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideBugsnagOkHttpPluginFactory INSTANCE = new NetworkModule_ProvideBugsnagOkHttpPluginFactory();
  }
}
