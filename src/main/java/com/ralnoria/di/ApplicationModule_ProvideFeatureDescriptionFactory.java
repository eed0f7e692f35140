/*
 * Supplies the FeatureDescription from ApplicationModule.INSTANCE for injection. Each request
 * calls the module method and fails fast if it yields null.
 */
package com.ralnoria.di;

import com.ralnoria.presentation.common.flags.FeatureDescription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideFeatureDescriptionFactory implements Factory<FeatureDescription> {
  @Override
  public FeatureDescription get() {
    return provideFeatureDescription();
  }

  // The same holder instance is returned every time; the factory has no fields, so sharing it
  // cannot leak state.
  public static ApplicationModule_ProvideFeatureDescriptionFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeatureDescription provideFeatureDescription() {
    // checkNotNullFromProvides converts a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideFeatureDescription());
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideFeatureDescriptionFactory INSTANCE = new ApplicationModule_ProvideFeatureDescriptionFactory();
  }
}
