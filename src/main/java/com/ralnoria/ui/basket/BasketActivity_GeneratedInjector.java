/*
 * Declares the method through which the dependency graph fills BasketActivity's injected members.
 */
package com.ralnoria.ui.basket;

public interface BasketActivity_GeneratedInjector {
  void injectBasketActivity(BasketActivity basketActivity);
}
