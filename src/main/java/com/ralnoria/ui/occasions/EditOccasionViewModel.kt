/*
 * Holds the edit-occasion screen's background work. It decides whether the opt-in notice applies,
 * copies the opt-in email preference into the User singleton and sends it through
 * UpdateEmailPreference, and reports the add-occasion tracking event.
 */
package com.ralnoria.ui.occasions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.common.User
import com.ralnoria.preferences.usecase.GetOptInEmailPreference
import com.ralnoria.preferences.usecase.UpdateEmailPreference
import com.ralnoria.tracking.model.OccasionsEvent
import com.ralnoria.tracking.usecase.TrackEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class EditOccasionViewModel @Inject constructor(
    private val updateEmailPreference: UpdateEmailPreference,
    private val ioDispatcher: CoroutineDispatcher,
    private val getOptInEmailPreference: GetOptInEmailPreference,
    private val trackEvent: TrackEvent,
) : ViewModel() {

    fun updateCommunicationsPreference() {
        viewModelScope.launch(ioDispatcher) {
            val optInPreference = getOptInEmailPreference()
            // The local code is set before the update call, so it changes even if
            // updateEmailPreference throws.
            User.getInstance().setmEmailPref(optInPreference.code)
            updateEmailPreference(optInPreference)
        }
    }

    /**
     * Fire-and-forget: nothing waits for or observes the tracking result.
     */
    fun trackAddOccasion(){
        viewModelScope.launch(ioDispatcher) {
            trackEvent(OccasionsEvent.AddOccasion)
        }
    }

    /**
     * True only when a user is logged in and the stored preference is exactly 0; any other value
     * hides the notice.
     */
    fun shouldUpdateEmailPreference() = isUserLoggedIn() && getUserPushPreferences() == 0

    private fun isUserLoggedIn() = User.isLoggedIn()

    private fun getUserPushPreferences() = User.getInstance().emailPref
}
