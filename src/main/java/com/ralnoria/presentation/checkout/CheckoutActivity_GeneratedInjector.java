/*
 * Declares the hook a component implements to fill a CheckoutActivity's fields.
 */
package com.ralnoria.presentation.checkout;

public interface CheckoutActivity_GeneratedInjector {
  void injectCheckoutActivity(CheckoutActivity checkoutActivity);
}
