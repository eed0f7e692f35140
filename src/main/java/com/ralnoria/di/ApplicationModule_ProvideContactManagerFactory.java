/*
 * Exposes ApplicationModule's ContactManager through the injection Factory interface. Both get()
 * and the static method call the module and pass the result through a null check.
 */
package com.ralnoria.di;

import com.ralnoria.common.ContactManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideContactManagerFactory implements Factory<ContactManager> {
  @Override
  public ContactManager get() {
    return provideContactManager();
  }

  // The factory has no fields, so the one lazily created holder instance can be returned to every
  // caller.
  public static ApplicationModule_ProvideContactManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContactManager provideContactManager() {
    // Throws NullPointerException when the module supplies null.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideContactManager());
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideContactManagerFactory INSTANCE = new ApplicationModule_ProvideContactManagerFactory();
  }
}
