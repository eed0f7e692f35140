/*
 * Declares the one method through which a PauseSubscriptionSheetFragment receives its injected
 * dependencies.
 */
package com.ralnoria.presentation.orders.subscription.pause;

public interface PauseSubscriptionSheetFragment_GeneratedInjector {
  void injectPauseSubscriptionSheetFragment(PauseSubscriptionSheetFragment fragment);
}
