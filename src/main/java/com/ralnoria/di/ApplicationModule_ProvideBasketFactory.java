/*
 * Supplies the Basket from ApplicationModule.INSTANCE to dependency injection, throwing if the
 * module returns null. A single stateless factory instance is shared.
 */
package com.ralnoria.di;

import com.ralnoria.model.Basket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideBasketFactory implements Factory<Basket> {
  @Override
  public Basket get() {
    return provideBasket();
  }

  public static ApplicationModule_ProvideBasketFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Basket provideBasket() {
    // Each call goes back to the module method, and checkNotNullFromProvides turns a null result
    // into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideBasket());
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideBasketFactory INSTANCE = new ApplicationModule_ProvideBasketFactory();
  }
}
