/*
 * Singleton event with no payload, marking that a purchase has started.
 */
package com.ralnoria.tracking.model

data object PurchaseStartEvent : TrackedEvent
