/*
 * Reports an "openModalToAddRewardsVoucher" event and explicitly supplies an empty parameter map.
 */
package com.ralnoria.presentation.heap.event.rewards

import com.ralnoria.presentation.heap.event.HeapEvent

class HeapOpenModalToAddRewardsVoucherEvent : HeapEvent() {
    override val eventName
        get() = "openModalToAddRewardsVoucher"
    override val params
        get() = emptyMap<String, String>()
}
