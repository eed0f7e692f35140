/*
 * Extension functions that let any ViewModel send analytics events to a HeapTracker. Each helper
 * builds an event from screen data and passes it through trackHeap, which launches the send on the
 * ViewModel's scope.
 */
package com.ralnoria.presentation.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.common.hiltStatic
import com.ralnoria.model.Product
import com.ralnoria.models.DomainOrder
import com.ralnoria.presentation.heap.HeapCheckoutType
import com.ralnoria.presentation.heap.HeapGridViewType
import com.ralnoria.presentation.heap.RewardsWidgetLocation
import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.event.HeapStartCheckoutEvent
import com.ralnoria.presentation.heap.event.HeapViewOrderDetailsScreenEvent
import com.ralnoria.presentation.heap.event.rewards.HeapRewardWidgetImpressionEvent
import com.ralnoria.presentation.heap.tracker.HeapTracker
import java.util.Date
import kotlinx.coroutines.launch

fun ViewModel.trackHeap(
  tracker: HeapTracker = hiltStatic().provideHeapTracker(),
  event: HeapEvent,
  shouldTrack: Boolean = true,
) {
  // With shouldTrack false nothing is launched, so callers can gate tracking without their own
  // branch.
  if (!shouldTrack) return

  // The send runs in viewModelScope, so the caller doesn't wait, and it is cancelled if the
  // ViewModel is cleared first.
  viewModelScope.launch {
    tracker.track(event)
  }
}

fun ViewModel.trackViewOrderDetailsScreen(tracker: HeapTracker, order: DomainOrder?) {
  // A null order, or one with no future-dated delivery, still sends the event, only with null
  // fields.
  val delivery = order?.sortedDeliveriesByDate?.firstOrNull {
    // Grab first delivery with date in the future, they have already been sorted by date
    it.date?.after(Date()) ?: false
  }
  trackHeap(
    tracker = tracker,
    event = HeapViewOrderDetailsScreenEvent(
      deliveryId = delivery?.id?.toString(),
      productName = order?.product?.name,
      orderId = order?.id,
      orderType = order?.orderType?.value,
      trackingState = delivery?.state?.apiString(),
    ),
  )
}

fun ViewModel.trackStartCheckout(
  product: Product,
  checkoutType: HeapCheckoutType,
  gridViewType: HeapGridViewType = HeapGridViewType.Undefined,
  carouselType: String? = null,
) {
  // The helper and the default tracker both come from hiltStatic rather than from the caller.
  val stateHelper = hiltStatic().provideHeapStateHelper()

  trackHeap(
    event = HeapStartCheckoutEvent(
      heapStateHelper = stateHelper,
      product = product,
      checkoutType = checkoutType,
      gridViewType = gridViewType,
      carouselType = carouselType,
    ),
  )
}

fun ViewModel.trackRewardsWidgetImpression(
  rewardsWidgetLocation: RewardsWidgetLocation,
  rewardsAvailable: Boolean,
  widgetVoucherValue: Int?,
  widgetAvailablePointsValue: Int?,
  widgetPendingPointsValue: Int?,
  widgetPointsToNextRewardValue: Int?,
) {
  trackHeap(
    event = HeapRewardWidgetImpressionEvent(
      rewardsWidgetLocation = rewardsWidgetLocation,
      rewardsAvailable = rewardsAvailable,
      widgetVoucherValue = widgetVoucherValue?.run { this / 100 },
      widgetAvailablePointsValue = widgetAvailablePointsValue,
      widgetPendingPointsValue = widgetPendingPointsValue,
      widgetPointsToNextRewardValue = widgetPointsToNextRewardValue?.takeIf { it >= 0 },
    ),
  )
}
