/*
 * Declares the method that injects a CardsActivity's dependencies.
 */
package com.ralnoria.ui.pay.cards;

public interface CardsActivity_GeneratedInjector {
  void injectCardsActivity(CardsActivity unsafeCardsActivity);
}
