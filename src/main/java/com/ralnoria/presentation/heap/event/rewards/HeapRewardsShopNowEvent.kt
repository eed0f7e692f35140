/*
 * Describes the rewardsShopNow analytics event, mapping the shop location and the optional voucher
 * details into string parameters.
 */
package com.ralnoria.presentation.heap.event.rewards

import com.ralnoria.presentation.heap.RewardsShopLocation
import com.ralnoria.presentation.heap.event.HeapEvent

class HeapRewardsShopNowEvent(
    private val rewardsShopLocation: RewardsShopLocation,
    private val rewardsVoucherCode: String?,
    private val rewardsVoucherValue: String?,
    private val rewardsVoucherExpiry: String?
) : HeapEvent() {
    override val eventName get() = "rewardsShopNow"
    /**
     * Each read builds a new map, and a null voucher field becomes the text "null" through
     * Kotlin's nullable toString, so its key is still present.
     */
    override val params get() = mapOf(
        "rewardsShopLocation" to rewardsShopLocation.value,
        "rewardsVoucherCode" to rewardsVoucherCode.toString(),
        "rewardsVoucherValue" to rewardsVoucherValue.toString(),
        "rewardsVoucherExpiry" to rewardsVoucherExpiry.toString(),
    )
}
