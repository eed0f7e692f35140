/*
 * Turns search-related tracked events into Heap analytics events and records screen changes
 * through Heap's global state. trackEvent takes any TrackedEvent and tests it against each
 * SearchEvent variant in turn. For the variant that matches, it copies that variant's fields into
 * the matching Heap event and passes the result to heapTracker. trackScreen sends no event; it
 * hands the screen name to HeapStateManager.GlobalParameters.
 */
package com.ralnoria.data.repository.tracking

import com.ralnoria.data.repository.tracking.interfaces.EventTracker
import com.ralnoria.data.repository.tracking.interfaces.ScreenTracker
import com.ralnoria.presentation.heap.event.search.HeapDefaultResultSelectedEvent
import com.ralnoria.presentation.heap.event.search.HeapProportionOfResultSeenEvent
import com.ralnoria.presentation.heap.event.search.HeapSearchClearQueryEvent
import com.ralnoria.presentation.heap.event.search.HeapSearchClosedEvent
import com.ralnoria.presentation.heap.event.search.HeapSearchIconTappedEvent
import com.ralnoria.presentation.heap.event.search.HeapSearchNavInteractionEvent
import com.ralnoria.presentation.heap.event.search.HeapSearchNoResultsShownEvent
import com.ralnoria.presentation.heap.event.search.HeapSearchResultSelectedEvent
import com.ralnoria.presentation.heap.event.search.HeapSearchScreenDurationEvent
import com.ralnoria.presentation.heap.event.search.HeapSearchTermInputEvent
import com.ralnoria.presentation.heap.state.HeapStateManager
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.tracking.model.SearchEvent
import com.ralnoria.tracking.model.TrackedEvent

import javax.inject.Inject

/**
 * Implements both EventTracker and ScreenTracker, so TrackingRepositoryImpl passes it both tracked
 * events and screen names.
 */
class SearchTrackingRepository @Inject constructor(
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper,
): EventTracker,
    ScreenTracker {
    /**
     * Each check below is a separate if rather than a when, so every check runs for every event;
     * an event that matches none of them, such as one from another domain, is dropped without any
     * tracking.
     */
    override suspend fun trackEvent(event: TrackedEvent) {

        // Values are passed by position, so their order must match the Heap event constructor's
        // parameters; this variant also carries queryResultSelectedOrigin, which
        // SearchResultSelected does not.
        if (event is SearchEvent.DefaultResultSelected) {
            heapTracker.track(
                HeapDefaultResultSelectedEvent(
                    event.queryInput,
                    event.searchNav,
                    event.queryResultSelected,
                    event.queryResultSelectedType,
                    event.queryResultSelectedOrigin,
                    event.resultCount,
                    event.resultPosition


                )
            )
        }


        // Reports how deep into the results the user scrolled (resultDepthSeen) alongside the
        // total, product and category result counts.
        if (event is SearchEvent.ProportionOfResultSeen) {
            heapTracker.track(
                HeapProportionOfResultSeenEvent(
                    event.queryInput,
                    event.searchNav,
                    event.resultCount,
                    event.resultDepthSeen,
                    event.resultCountProduct,
                    event.resultCountCategory
                )
            )
        }


        if (event is SearchEvent.SearchClearQuery) {
            heapTracker.track(HeapSearchClearQueryEvent(event.queryInput, event.searchNav))
        }

        if (event is SearchEvent.SearchClosed) {
            heapTracker.track(
                HeapSearchClosedEvent(
                    event.queryInput,
                    event.searchNav,
                    event.resultCount
                )
            )
        }

        // Matched with == against a single SearchIconTapped value rather than with a type check;
        // the Heap event receives the state helper instead of any field from the event.
        if (event == SearchEvent.SearchIconTapped) {
            heapTracker.track(HeapSearchIconTappedEvent(heapStateHelper))
        }

        // Sends both resultCount and resultCountBefore, so the change in result count caused by
        // the navigation interaction can be seen in Heap.
        if (event is SearchEvent.SearchNavInteraction) {
            heapTracker.track(
                HeapSearchNavInteractionEvent(
                    event.queryInput,
                    event.searchNav,
                    event.resultCount,
                    event.resultCountBefore
                )
            )
        }

        if (event is SearchEvent.SearchNoResultShown) {
            heapTracker.track(HeapSearchNoResultsShownEvent(event.queryInput, event.searchNav))
        }

        if (event is SearchEvent.SearchResultSelected) {
            heapTracker.track(
                HeapSearchResultSelectedEvent(
                    event.queryInput,
                    event.searchNav,
                    event.queryResultSelected,
                    event.queryResultSelectedType,
                    event.resultCount,
                    event.resultPosition
                )
            )
        }

        // Only the elapsed executionTime is forwarded; no query or navigation context goes with
        // this event.
        if (event is SearchEvent.SearchScreenDuration) {
            heapTracker.track(HeapSearchScreenDurationEvent(event.executionTime))
        }

        if (event is SearchEvent.SearchTermInput) {
            heapTracker.track(
                HeapSearchTermInputEvent(
                    event.queryInput,
                    event.searchNav,
                    event.resultCount,
                    event.resultCountProduct,
                    event.resultCountCategory
                )
            )
        }

    }

    /**
     * Reaches HeapStateManager.GlobalParameters statically rather than through an injected
     * dependency, and tracks no Heap event itself.
     */
    override suspend fun trackScreen(screenName: String) {
        HeapStateManager.GlobalParameters.setDefaultParameters(screenName)
    }
}
