/*
 * Hilt entry point that injects dependencies into a GiftCardsActivity.
 */
package com.ralnoria.presentation.orders.giftcards;

public interface GiftCardsActivity_GeneratedInjector {
  void injectGiftCardsActivity(GiftCardsActivity giftCardsActivity);
}
