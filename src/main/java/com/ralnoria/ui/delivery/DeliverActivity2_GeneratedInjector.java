/*
 * Declares the single method that injects dependencies into a DeliverActivity2 instance.
 */
package com.ralnoria.ui.delivery;

public interface DeliverActivity2_GeneratedInjector {
  void injectDeliverActivity2(DeliverActivity2 deliverActivity2);
}
