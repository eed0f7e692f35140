/*
 * Declares the hook Hilt uses to inject dependencies into an OrdersActivity.
 */
package com.ralnoria.presentation.orders.list;

public interface OrdersActivity_GeneratedInjector {
  void injectOrdersActivity(OrdersActivity ordersActivity);
}
