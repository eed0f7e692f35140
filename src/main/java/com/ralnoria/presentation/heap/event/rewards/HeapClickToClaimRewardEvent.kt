/*
 * Reports a click to claim a reward, carrying the widget location and four widget numbers as
 * strings. The four numbers use different null handling, as shown below.
 */
package com.ralnoria.presentation.heap.event.rewards

import com.ralnoria.presentation.heap.RewardsWidgetLocation
import com.ralnoria.presentation.heap.event.HeapEvent

class HeapClickToClaimRewardEvent(
    private val rewardsWidgetLocation: RewardsWidgetLocation,
    private val widgetVoucherValue: Int?,
    private val widgetAvailablePointsValue: Int?,
    private val widgetPendingPointsValue: Int?,
    private val widgetPointsToNextRewardValue: Int?
) : HeapEvent() {
    override val eventName
        get() = "clickToClaimReward"

    override val params
        get() = mapOf(
            "rewardsWidgetLocation" to rewardsWidgetLocation.value,
            "rewardsWidgetVoucherValue" to widgetVoucherValue.toString(),
            "rewardsWidgetAvailablePointsValue" to widgetAvailablePointsValue.toString(),
            "rewardsWidgetPendingPointsValue" to widgetPendingPointsValue.toString(),
            "rewardsWidgetPointsToNextRewardValue" to (widgetPointsToNextRewardValue ?: 0).toString()
        )
}
