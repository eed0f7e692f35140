/*
 * Declares the method through which Hilt injects dependencies into a SubscriptionActivity.
 */
package com.ralnoria.ui.pay.subscription;

public interface SubscriptionActivity_GeneratedInjector {
  void injectSubscriptionActivity(SubscriptionActivity subscriptionActivity);
}
