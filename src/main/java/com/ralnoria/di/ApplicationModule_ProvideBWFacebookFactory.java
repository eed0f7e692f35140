/*
 * Provides the BWFacebook object from ApplicationModule.INSTANCE for injection. The module call is
 * null-checked, and one shared factory instance is reused through the holder class.
 */
package com.ralnoria.di;

import com.ralnoria.common.BWFacebook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideBWFacebookFactory implements Factory<BWFacebook> {
  @Override
  public BWFacebook get() {
    return provideBWFacebook();
  }

  public static ApplicationModule_ProvideBWFacebookFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BWFacebook provideBWFacebook() {
    // checkNotNullFromProvides fails with a NullPointerException if the module returns null, so a
    // BWFacebook handed out is never null.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideBWFacebook());
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideBWFacebookFactory INSTANCE = new ApplicationModule_ProvideBWFacebookFactory();
  }
}
