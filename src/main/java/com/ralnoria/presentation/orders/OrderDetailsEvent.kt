/*
 * Models one-off outcomes reported to the order details screen: either a delivery date change that
 * succeeded, or an error carrying its cause and display text.
 */
package com.ralnoria.presentation.orders

import com.ralnoria.common.parse
import java.time.LocalDate

sealed class OrderDetailsEvent {
    data class DeliveryChangedSuccessfully(
        val date: LocalDate,
        val hasUpdatedAllDeliveries: Boolean,
    ) : OrderDetailsEvent()

    data class Error(
        val exception: Throwable,
        val title: String,
        val message: String,
    ) : OrderDetailsEvent() {
        companion object {
            /**
             * Takes the title and message from exception.parse() and keeps the original throwable
             * alongside them.
             */
            fun from(exception: Throwable): Error {
                val e = exception.parse()

                return Error(
                    exception = exception,
                    title = e.title,
                    message = e.message,
                )
            }
        }
    }
}
