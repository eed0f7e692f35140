/*
 * Sends error tracking events to two places: ErrorMessageThrown becomes a Heap event through
 * HeapTracker with the code input location fixed to the basket, and ExceptionThrown is logged with
 * Timber and reported to Bugsnag with a mapped severity and optional metadata. Other events are
 * ignored.
 */
package com.ralnoria.data.repository.tracking

import com.ralnoria.data.repository.tracking.interfaces.EventTracker
import com.ralnoria.presentation.heap.ViewOrigin
import com.ralnoria.presentation.heap.event.HeapErrorMessageThrownEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.tracking.model.ErrorEvent
import com.ralnoria.tracking.model.TRACKED_EVENT_TAG
import com.ralnoria.tracking.model.TrackedEvent
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Severity
import javax.inject.Inject
import timber.log.Timber

class ErrorTrackingRepository @Inject constructor(
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper
) : EventTracker {

    companion object {
        private const val DEFAULT_BUGSNAG_SECTION = "details"
    }

    override suspend fun trackEvent(event: TrackedEvent) {
        when (event) {
            is ErrorEvent.ErrorMessageThrown ->
                heapTracker.track(
                    HeapErrorMessageThrownEvent(
                        heapStateHelper = heapStateHelper,
                        errorTitle = event.errorTitle,
                        errorMessage = event.errorMessage,
                        codeEntered = event.codeEntered,
                        codeInputLocationKey = ViewOrigin.Basket.value
                    )
                )

            is ErrorEvent.ExceptionThrown -> {
                Timber.tag(TRACKED_EVENT_TAG).i("Tracking ExceptionThrown: ${event.exception.message}")
                // The callback edits the Bugsnag event before sending; returning true at the end
                // keeps it, since Bugsnag drops events whose callback returns false.
                Bugsnag.notify(event.exception) { bugsnagEvent ->
                    // Map the tracked severity onto the Bugsnag severity with the same name
                    val severity = Severity.entries
                        .firstOrNull { it.name == event.severity?.name }
                    // If the tracked severity is null or no Bugsnag entry has the same name,
                    // Bugsnag's own default severity stays in place.
                    if (severity != null) {
                        bugsnagEvent.severity = severity
                    }
                    // Metadata without a section is filed under "details"; for example, a null
                    // section with a data map adds that map under the details tab.
                    event.metadata?.let { metaData ->
                        val section = metaData.section ?: DEFAULT_BUGSNAG_SECTION
                        bugsnagEvent.addMetadata(
                            section,
                            metaData.data
                        )
                    }
                    true
                }
            }

            else -> {}
        }

    }
}
