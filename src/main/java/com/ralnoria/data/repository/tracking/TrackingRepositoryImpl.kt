/*
 * Fans every tracked event out to seven domain-specific trackers and passes screen names only to
 * those that also implement ScreenTracker. Calls run one after another in list order, inside the
 * caller's coroutine.
 */
package com.ralnoria.data.repository.tracking

import com.ralnoria.data.repository.tracking.interfaces.EventTracker
import com.ralnoria.data.repository.tracking.interfaces.ScreenTracker
import com.ralnoria.tracking.model.TrackedEvent
import com.ralnoria.tracking.repository.TrackingRepository

import javax.inject.Inject

class TrackingRepositoryImpl @Inject constructor(
    errorTrackingRepository: ErrorTrackingRepository,
    purchaseTrackingRepository: PurchaseTrackingRepository,
    checkoutTrackingRepository: CheckoutTrackingRepository,
    occasionsTrackingRepository: OccasionsTrackingRepository,
    authTrackingRepository: AuthTrackingRepository,
    searchTrackingRepository: SearchTrackingRepository,
    loyaltyTrackingRepository: LoyaltyTrackingRepository,
): TrackingRepository {

    /**
     * List order is the order in which trackers are called; each tracker receives every event and
     * must ignore any it does not handle.
     */
    private val repositories = listOf<EventTracker>(
        errorTrackingRepository,
        purchaseTrackingRepository,
        checkoutTrackingRepository,
        occasionsTrackingRepository,
        authTrackingRepository,
        searchTrackingRepository,
        loyaltyTrackingRepository
    )

    override suspend fun trackEvent(event: TrackedEvent) {
        // Sequential forEach: if one tracker throws, the trackers after it in the list do not
        // receive that event.
        repositories.forEach { repository ->
            repository.trackEvent(event)
        }
    }

    override suspend fun trackScreen(screenName: String) {
        // Filtered on every call; trackers that implement only EventTracker never receive screen
        // names.
        repositories.filterIsInstance<ScreenTracker>().forEach { repository ->
            repository.trackScreen(screenName)
        }
    }
}
