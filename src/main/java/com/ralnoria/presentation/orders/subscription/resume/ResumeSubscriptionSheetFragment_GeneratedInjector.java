/*
 * Declares the one method through which a ResumeSubscriptionSheetFragment receives its injected
 * dependencies.
 */
package com.ralnoria.presentation.orders.subscription.resume;

public interface ResumeSubscriptionSheetFragment_GeneratedInjector {
  void injectResumeSubscriptionSheetFragment(ResumeSubscriptionSheetFragment fragment);
}
