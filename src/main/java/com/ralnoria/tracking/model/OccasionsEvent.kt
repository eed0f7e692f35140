/*
 * Sealed occasion tracking events; AddOccasion is a singleton with no payload.
 */
package com.ralnoria.tracking.model

sealed class OccasionsEvent : TrackedEvent {
    data object AddOccasion : OccasionsEvent()
}
