/*
 * Supplies EnvironmentSource objects by reading an Android Context from the held provider and
 * passing it to the constructor through newInstance.
 */
package com.ralnoria.data.datasources.environment;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvironmentSource_Factory implements Factory<EnvironmentSource> {
  private final Provider<Context> contextProvider;

  public EnvironmentSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EnvironmentSource get() {
    // The Context is requested again on each call and a new EnvironmentSource is built each time;
    // which Context arrives is decided by the provider.
    return newInstance(contextProvider.get());
  }

  public static EnvironmentSource_Factory create(Provider<Context> contextProvider) {
    return new EnvironmentSource_Factory(contextProvider);
  }

  public static EnvironmentSource newInstance(Context context) {
    return new EnvironmentSource(context);
  }
}
