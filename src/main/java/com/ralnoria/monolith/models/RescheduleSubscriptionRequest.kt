package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param rescheduledAtDate The new delivery date
 * @param rescheduleTriggerEvent The trigger for the subscription being rescheduled
 */

@JsonClass(generateAdapter = true)
data class RescheduleSubscriptionRequest(
    @Json(name = "rescheduled_at_date")
    val rescheduledAtDate: kotlin.String,
    @Json(name = "reschedule_trigger_event")
    val rescheduleTriggerEvent: RescheduleSubscriptionRequest.RescheduleTriggerEvent? = null
) {

    /**
     * The trigger for the subscription being rescheduled
     *
     * Values: winback,paused
     */
    @JsonClass(generateAdapter = false)
    enum class RescheduleTriggerEvent(val value: kotlin.String) {
        @Json(name = "winback") winback("winback"),
        @Json(name = "paused") paused("paused");
    }

}
