/*
 * Backs the push-notification modal and holds its displayed data as Compose state. It updates the
 * push preference on the injected dispatcher and sends Heap events when the modal is shown and
 * when a notification state is chosen. It also reads and writes whether notification permission
 * was denied once. Launched work is tied to viewModelScope and is cancelled when the ViewModel is
 * cleared.
 */
package com.ralnoria.presentation.notificationmodal

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.preferences.usecase.SetNotificationsPermissionDeniedOnce
import com.ralnoria.preferences.usecase.UpdatePushPreference
import com.ralnoria.preferences.usecase.WasNotificationsPermissionDenied
import com.ralnoria.presentation.heap.event.HeapAllPushNotificationsEvent
import com.ralnoria.presentation.heap.event.HeapPushNotificationModalEvent
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.notificationmodal.model.NotificationModalData
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class NotificationModalViewModel @Inject constructor(
    private val updatePushPreference: UpdatePushPreference,
    private val ioDispatcher: CoroutineDispatcher,
    private val heapTracker: HeapTracker,
    private val setNotificationsPermissionDeniedOnceUseCase: SetNotificationsPermissionDeniedOnce,
    private val wasNotificationsPermissionDeniedUseCase: WasNotificationsPermissionDenied,
) : ViewModel() {

    /**
     * Compose observes this field, so assigning a new NotificationModalData recomposes its
     * readers, and it starts from the default instance.
     */
    var state: NotificationModalData by mutableStateOf(NotificationModalData())

    fun updatePreference() {
        // Runs on the injected dispatcher instead of the scope's default one, and is cancelled if
        // the ViewModel is cleared first.
        viewModelScope.launch(ioDispatcher) {
            updatePushPreference()
        }
    }

    fun trackNotificationModalDisplayed() {
        viewModelScope.launch {
            heapTracker.track(HeapPushNotificationModalEvent())
        }
    }

    fun trackPushNotificationsEnabled(enabled: Boolean) {
        // fromBoolean maps the enabled flag to the event's notification state, and tracking runs
        // on the scope's default dispatcher.
        viewModelScope.launch {
            heapTracker.track(
                HeapAllPushNotificationsEvent(
                    HeapAllPushNotificationsEvent.NotificationState.fromBoolean(enabled)
                )
            )
        }
    }

    /**
     * Calls the use case synchronously on the caller's thread, unlike the launched methods above.
     */
    fun setNotificationsPermissionDeniedOnce() {
        setNotificationsPermissionDeniedOnceUseCase()
    }

    fun wasNotificationsPermissionDeniedOnce(): Boolean {
        return wasNotificationsPermissionDeniedUseCase()
    }
}
