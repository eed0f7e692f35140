/*
 * Entry point through which the component fills PickDeliveryDateActivity's injected members.
 */
package com.ralnoria.presentation.orders.deliverydate;

public interface PickDeliveryDateActivity_GeneratedInjector {
  void injectPickDeliveryDateActivity(PickDeliveryDateActivity pickDeliveryDateActivity);
}
