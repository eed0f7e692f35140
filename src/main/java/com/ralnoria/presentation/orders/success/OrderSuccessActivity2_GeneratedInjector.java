/*
 * Declares the one method through which an OrderSuccessActivity2 receives its injected
 * dependencies.
 */
package com.ralnoria.presentation.orders.success;

public interface OrderSuccessActivity2_GeneratedInjector {
  void injectOrderSuccessActivity2(OrderSuccessActivity2 activity);
}
