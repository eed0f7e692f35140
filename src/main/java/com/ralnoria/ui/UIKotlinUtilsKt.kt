@file:JvmName("UIKotlinUtilsKt")

package com.ralnoria.ui

import com.ralnoria.common.BWPreferences
import com.ralnoria.common.hiltStatic
import com.ralnoria.models.DiscountAmount
import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.util.amount.PercentileAmount
import com.ralnoria.util.amount.TotalAmount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Tracks the event in a standalone scope on the IO dispatcher, so it can be called from anywhere.
 */
fun trackRemoteConfigurationEvent(remoteConfigurationEvent: RemoteConfigurationEvent) {
    // Each call gets its own scope tied to no lifecycle, so nothing cancels the tracking.
    CoroutineScope(Dispatchers.IO).launch {
        hiltStatic()
            .provideTrackRemoteConfigurationEvent()
            .invoke(remoteConfigurationEvent)
    }
}

// A true discount type means a total amount, otherwise a percentage
fun getDefaultDiscountAmount(): DiscountAmount =
    BWPreferences.getDiscountAmount().toDouble().let { discountValue ->
        if (BWPreferences.getDiscountType()) {
            // A stored 10 means a total amount of 10 when the flag is true, otherwise 10 percent.
            TotalAmount(discountValue)
        } else {
            PercentileAmount(discountValue)
        }
    }
