/*
 * Closed set of singleton events reported while a purchase is polled until it completes or fails.
 */
package com.ralnoria.basket.model

sealed class PurchaseEvent {
  /**
   * Only PollingAttempt returns false; success and all five failure events end polling.
   */
  fun isTerminal() = this !is PollingAttempt

  data object PollingAttempt : PurchaseEvent()
  data object PurchaseComplete : PurchaseEvent()

  data object PollingFailed : PurchaseEvent()
  data object PurchaseValidationFailed : PurchaseEvent()
  data object OrderValidationFailed : PurchaseEvent()
  data object UnknownError : PurchaseEvent()
  data object PurchasePaymentFailed : PurchaseEvent()

}
