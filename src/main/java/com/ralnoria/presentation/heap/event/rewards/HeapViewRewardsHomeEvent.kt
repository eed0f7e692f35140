/*
 * Describes the viewRewardsHome analytics event, carrying the widget location, the claimed voucher
 * totals and the call-to-action that was shown.
 */
package com.ralnoria.presentation.heap.event.rewards

import com.ralnoria.presentation.heap.RewardsWidgetLocation
import com.ralnoria.presentation.heap.event.HeapEvent

/**
 * The defaulted location comes first, so callers who omit it must name the remaining arguments.
 */
class HeapViewRewardsHomeEvent(
    private val rewardsWidgetLocation: RewardsWidgetLocation = RewardsWidgetLocation.Rewards,
    private val claimedRewardsVouchers: Int,
    private val claimedRewardsValue: Int,
    private val ctaMessage: RewardsHomeCtaMessage
) : HeapEvent() {
    override val eventName get() = "viewRewardsHome"
    override val params get() = mapOf(
        "rewardsWidgetLocation" to rewardsWidgetLocation.value,
        "claimedRewardsVouchers" to claimedRewardsVouchers.toString(),
        "claimedRewardsValue" to claimedRewardsValue.toString(),
        "rewardsHomeCTAMessage" to ctaMessage.name,
    )

    /**
     * The constant's name, Birthday or ShopNow, is sent as it stands, so renaming a constant
     * changes the reported data.
     */
    enum class RewardsHomeCtaMessage {
        Birthday,
        ShopNow
    }
}
