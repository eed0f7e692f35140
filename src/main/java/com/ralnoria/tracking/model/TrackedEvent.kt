/*
 * Sealed root of tracking events; implementations must sit in this module and package, which keeps
 * when checks exhaustive.
 */
package com.ralnoria.tracking.model

sealed interface TrackedEvent
