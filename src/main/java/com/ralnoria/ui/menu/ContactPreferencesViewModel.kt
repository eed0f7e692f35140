/*
 * Keeps the contact-preference choices (email and push values, survey toggle, opted-out occasions)
 * in one immutable state object, and each setter replaces it with a copy that also marks it as
 * changed. trackViewContactPreferences sends a screen-view event with the current values and
 * clears that changed flag. trackContactPreferencesChanged sends a change event only while the
 * flag is set. Both events are sent only when a user is present. The notification-permission
 * methods just pass through to their use cases.
 */
package com.ralnoria.ui.menu

import androidx.lifecycle.ViewModel
import com.ralnoria.common.User
import com.ralnoria.model.ContentPreferences
import com.ralnoria.preferences.usecase.SetNotificationsPermissionDeniedOnce
import com.ralnoria.preferences.usecase.WasNotificationsPermissionDenied
import com.ralnoria.presentation.heap.event.HeapContactPreferencesChangedEvent
import com.ralnoria.presentation.heap.event.HeapViewContactPreferencesScreenEvent
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.utils.trackHeap
import javax.inject.Inject

class ContactPreferencesViewModel @Inject constructor(
    private val heapTracker: HeapTracker,
    private val user: User?,
    private val setNotificationsPermissionDeniedOnceUseCase: SetNotificationsPermissionDeniedOnce,
    private val wasNotificationsPermissionDeniedUseCase: WasNotificationsPermissionDenied,
) : ViewModel() {
    /**
     * Replaced as a whole through copy and never mutated in place, so getViewState hands out a
     * snapshot that later setters do not alter.
     */
    private var viewState: ContactPreferencesViewState =
        ContactPreferencesViewState()

    fun getViewState(): ContactPreferencesViewState {
        return viewState
    }

    fun trackViewContactPreferences() {
        user?.let {
            trackHeap(
                heapTracker,
                HeapViewContactPreferencesScreenEvent(
                    viewState.emailPref,
                    viewState.pushPref,
                    viewState.isSurveyEnabled,
                    viewState.optedOutOccasions,
                )
            )
            // The reset happens inside the user block, so with a null user the flag keeps its
            // value; with a user, any setter calls made before this view event will not trigger
            // the change event on their own.
            viewState = viewState.copy(hasChangedAnyPreference = false)
        }
    }

    fun trackContactPreferencesChanged() {
        // Returns early when nothing was set since the last view event, so a screen that was
        // opened and left unchanged sends no change event.
        if (viewState.hasChangedAnyPreference == false) {
            return
        }
        user?.let {
            trackHeap(
                heapTracker,
                HeapContactPreferencesChangedEvent(
                    viewState.emailPref,
                    viewState.pushPref,
                    viewState.isSurveyEnabled,
                    viewState.optedOutOccasions,
                )
            )
        }
    }

    fun setEmailPref(emailPref: Int) {
        viewState = viewState.copy(
            emailPref = emailPref,
            hasChangedAnyPreference = true
        )
    }

    fun setPushPref(pushPref: Int) {
        viewState = viewState.copy(
            pushPref = pushPref,
            hasChangedAnyPreference = true
        )
    }

    fun setIsSurveyEnabled(isSurveyEnabled: Boolean) {
        viewState = viewState.copy(
            isSurveyEnabled = isSurveyEnabled,
            hasChangedAnyPreference = true
        )
    }

    /**
     * Example: with opted-out list [A], (A, true) gives [], (B, false) gives [A, B], and (A,
     * false) again leaves [A] without a duplicate. The changed flag is set even when the list ends
     * up the same.
     */
    fun setOptedOutOccasion(occasion: ContentPreferences, enabled: Boolean) {
        val listAsMutable = viewState.optedOutOccasions.toMutableList()
        if (enabled) {
            listAsMutable.remove(occasion)
        } else {
            if (!listAsMutable.contains(occasion)) {
                listAsMutable.add(occasion)
            }
        }

        viewState = viewState.copy(
            optedOutOccasions = listAsMutable.toList(),
            hasChangedAnyPreference = true
        )
    }

    fun setNotificationsPermissionDeniedOnce() {
        setNotificationsPermissionDeniedOnceUseCase.invoke()
    }

    fun wasNotificationsPermissionDeniedOnce(): Boolean = wasNotificationsPermissionDeniedUseCase.invoke()

    /**
     * A fresh state has 0 for both integer preferences, survey off, no opted-out occasions and no
     * pending change.
     */
    data class ContactPreferencesViewState(
        val emailPref: Int = 0,
        val pushPref: Int = 0,
        val isSurveyEnabled: Boolean = false,
        val optedOutOccasions: List<ContentPreferences> = emptyList(),
        val hasChangedAnyPreference: Boolean = false,
    )
}
