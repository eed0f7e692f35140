/*
 * Declares the method through which Hilt injects dependencies into a CardDetailsActivity.
 */
package com.ralnoria.ui.pay.subscription.card.details;

public interface CardDetailsActivity_GeneratedInjector {
  void injectCardDetailsActivity(CardDetailsActivity cardDetailsActivity);
}
