/*
 * Sends analytics events for the credit screen. Each method wraps the given credit string in an
 * event and passes it, with the injected tracker, to trackHeap. It keeps no state of its own, so
 * the calls may come in any order.
 */
package com.ralnoria.presentation.main.account.details.credit

import androidx.lifecycle.ViewModel
import com.ralnoria.presentation.heap.event.HeapShopNowAndApplyCreditEvent
import com.ralnoria.presentation.heap.event.HeapViewCreditDetailsScreenEvent
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.utils.trackHeap
import javax.inject.Inject

class AccountCreditViewModel @Inject constructor(private val heapTracker: HeapTracker) : ViewModel() {

  fun trackViewCreditDetailsScreen(credit: String) {
    trackHeap(heapTracker, HeapViewCreditDetailsScreenEvent(credit))
  }

  fun trackShopNowAndApplyCredit(credit: String) {
    trackHeap(heapTracker, HeapShopNowAndApplyCreditEvent(credit))
  }
}
