/*
 * Declares the entry point a component uses to fill IDealBanksActivity's fields.
 */
package com.ralnoria.ui.pay.banks;

public interface IDealBanksActivity_GeneratedInjector {
  void injectIDealBanksActivity(IDealBanksActivity iDealBanksActivity);
}
