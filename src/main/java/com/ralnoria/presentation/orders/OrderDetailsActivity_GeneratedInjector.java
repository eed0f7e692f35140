/*
 * Declares the hook that fills injected fields of an OrderDetailsActivity instance.
 */
package com.ralnoria.presentation.orders;

public interface OrderDetailsActivity_GeneratedInjector {
  void injectOrderDetailsActivity(OrderDetailsActivity orderDetailsActivity);
}
