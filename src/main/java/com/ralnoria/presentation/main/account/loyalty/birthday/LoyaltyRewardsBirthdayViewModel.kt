/*
 * Runs a birthday-rewards flow: the user picks a birthday, a loading page is shown while it is
 * saved, a reward page follows, and then an optional push and email opt-in page appears before the
 * screen closes. The UI reads persistent state from the Compose-observable viewState and gets
 * one-off outcomes (saved, close, error) through viewEvent. Every action passes through onAction
 * and runs in its own coroutine on ioDispatcher. setInitialMarketingSettings should be called
 * before AcceptReward, because the show flags it sets decide whether the opt-in page appears. Both
 * flags default to false, which closes the screen instead. Analytics events read the current User
 * push and email preferences at the moment they are sent.
 */
package com.ralnoria.presentation.main.account.loyalty.birthday

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.common.User
import com.ralnoria.preferences.usecase.GetOptInEmailPreference
import com.ralnoria.preferences.usecase.UpdateEmailPreference
import com.ralnoria.preferences.usecase.UpdatePushPreference
import com.ralnoria.presentation.common.events.singleShotEvent
import com.ralnoria.presentation.heap.event.rewards.birthday.HeapOptOutBirthdayRewardsEvent
import com.ralnoria.presentation.heap.event.rewards.birthday.HeapPushAndEmailOptInRewardsEvent
import com.ralnoria.presentation.heap.event.rewards.birthday.HeapSaveBirthdayRewardsEvent
import com.ralnoria.presentation.heap.event.rewards.birthday.HeapViewBdayAnimationRewardsEvent
import com.ralnoria.presentation.heap.event.rewards.birthday.HeapViewOptInModalRewardsEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.usecases.auth.SetBirthday
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoyaltyRewardsBirthdayViewModel @Inject constructor(
    private val setBirthday: SetBirthday,
    private val updatePushPreference: UpdatePushPreference,
    private val updateEmailPreference: UpdateEmailPreference,
    private val ioDispatcher: CoroutineDispatcher,
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper,
    private val getOptInEmailPreference: GetOptInEmailPreference
) : ViewModel() {
    /**
     * Each change replaces the whole BirthdayState through copy, so Compose sees a new value and
     * recomposes. Only this class can assign it.
     */
    var viewState by mutableStateOf(BirthdayState())
        private set
    val viewEvent by singleShotEvent<BirthdayEvent>()

    fun onAction(event: BirthdayAction) {
        // Drops SetBirthday while the loading page is showing, so a repeated save request does not
        // start a second save. Other actions still pass through.
        if (viewState.page == BirthdayPage.BIRTHDAY_LOADING && event is BirthdayAction.SetBirthday) {
            return
        }
        // Each action launches its own coroutine, so actions are not queued behind one another.
        // State writes and event emits happen on ioDispatcher.
        viewModelScope.launch(ioDispatcher) {
            when (event) {
                is BirthdayAction.SetBirthday -> {
                    heapTracker.track(HeapSaveBirthdayRewardsEvent(heapStateHelper))
                    // The loading page is set first and held for 1500 ms before the save call
                    // starts, so it stays visible even when the save is fast.
                    setPage(BirthdayPage.BIRTHDAY_LOADING)
                    delay(1500)
                    // On success the reward page is set before BirthdaySet is emitted. On failure
                    // the error is emitted and the picker page returns so the user can try again.
                    setBirthday(event.date).onSuccess {
                        setPage(BirthdayPage.BIRTHDAY_REWARD)
                        viewEvent.emit(BirthdayEvent.BirthdaySet)
                    }.onFailure {
                        emitError(it)
                        setPage(BirthdayPage.BIRTHDAY_PICKER)
                    }
                }

                BirthdayAction.ConfettiAnimationPlayed -> {
                    heapTracker.track(HeapViewBdayAnimationRewardsEvent(heapStateHelper))
                }

                BirthdayAction.BirthdayMarketingSettingsScreenDisplayed -> {
                    heapTracker.track(
                        HeapViewOptInModalRewardsEvent(
                            notificationsOptIn = notificationSettingsEnabled(),
                            emailsOptIn = emailSettingsEnabled(),
                            heapStateHelper = heapStateHelper,
                        )
                    )
                }

                BirthdayAction.DontSendMeATreatClicked -> {
                    heapTracker.track(
                        HeapPushAndEmailOptInRewardsEvent(
                            notificationsOptIn = notificationSettingsEnabled(),
                            emailsOptIn = emailSettingsEnabled(),
                            heapStateHelper = heapStateHelper,
                        )
                    )
                }

                BirthdayAction.DontSendMeATreatConfirmed -> {
                    heapTracker.track(HeapOptOutBirthdayRewardsEvent(heapStateHelper))
                }

                BirthdayAction.AcceptReward -> {
                    // The show flags come from setInitialMarketingSettings. If neither opt-in
                    // needs to be offered, the flow skips the settings page and closes.
                    if (viewState.showNotificationsOptIn || viewState.showEmailsOptIn) {
                        setPage(BirthdayPage.BIRTHDAY_MARKETING_SETTINGS)
                    } else {
                        viewEvent.emit(BirthdayEvent.Close)
                    }
                }

                is BirthdayAction.UpdateNotificationsSettings -> {
                    // Only the opt-ins passed as true are written. A failed write emits an Error
                    // but does not stop the flow, so tracking and Close still follow. Tracking
                    // runs after the writes, so it reports the preferences as they stand after
                    // them.
                    if (event.notificationsOptIn) {
                        updatePushPreference().onFailure { emitError(it) }
                    }
                    if (event.emailsOptIn) {
                        updateEmailPreference(getOptInEmailPreference()).onFailure { emitError(it) }
                    }
                    heapTracker.track(
                        HeapPushAndEmailOptInRewardsEvent(
                            notificationsOptIn = notificationSettingsEnabled(),
                            emailsOptIn = emailSettingsEnabled(),
                            heapStateHelper = heapStateHelper,
                        )
                    )
                    viewEvent.emit(BirthdayEvent.Close)
                }

                is BirthdayAction.SetEmailsOptIn -> {
                    // The toggles only record the choice in state. Nothing is saved until
                    // UpdateNotificationsSettings arrives.
                    viewState = viewState.copy(emailsOptIn = event.value)
                }

                is BirthdayAction.SetNotificationsOptIn -> {
                    viewState = viewState.copy(notificationsOptIn = event.value)
                }
            }
        }
    }

    /**
     * For example, if device notifications are enabled but the push preference is 0,
     * showNotificationsOptIn becomes true. If emailPref is 4, showEmailsOptIn becomes true.
     */
    fun setInitialMarketingSettings(
        areNotificationsEnabled: Boolean
    ) {
        viewState = viewState.copy(
            showNotificationsOptIn = shouldShowNotificationsMarketingSetting(areNotificationsEnabled),
            showEmailsOptIn = shouldShowEmailMarketingSetting(),
        )
    }

    private fun setPage(page: BirthdayPage) {
        viewState = viewState.copy(page = page)
    }

    /**
     * The throwable is wrapped in a new Exception so Error always carries an Exception, with the
     * original as its cause.
     */
    private suspend fun emitError(throwable: Throwable) {
        viewEvent.emit(BirthdayEvent.Error(Exception(throwable)))
    }

    // Email preferences 0 and 4 count as disabled.
    private fun emailSettingsEnabled(): Boolean {
        // For example, an emailPref of 4 gives false and an emailPref of 1 gives true.
        return User.getInstance().emailPref !in listOf(
            0,
            4
        )
    }

    private fun notificationSettingsEnabled(): Boolean {
        // A push preference of 0 counts as disabled. Any other value counts as enabled.
        return User.getInstance().getmPushPref() != 0
    }

    private fun shouldShowEmailMarketingSetting(): Boolean {
        return !emailSettingsEnabled()
    }

    private fun shouldShowNotificationsMarketingSetting(
        deviceNotificationsEnabled: Boolean
    ): Boolean {
        // The notifications opt-in is offered when either device-level notifications are off or
        // the app push preference is 0.
        return !deviceNotificationsEnabled || !notificationSettingsEnabled()
    }

    /**
     * A fresh state starts on the picker page with every show and opt-in flag false.
     */
    data class BirthdayState(
        val page: BirthdayPage = BirthdayPage.BIRTHDAY_PICKER,
        val showNotificationsOptIn: Boolean = false,
        val showEmailsOptIn: Boolean = false,
        val notificationsOptIn: Boolean = false,
        val emailsOptIn: Boolean = false,
    )

    enum class BirthdayPage {
        BIRTHDAY_PICKER,
        BIRTHDAY_LOADING,
        BIRTHDAY_REWARD,
        BIRTHDAY_MARKETING_SETTINGS,
    }

    /**
     * These are the inputs the UI sends to onAction. Each one is handled by a branch of the
     * exhaustive when.
     */
    sealed interface BirthdayAction {
        data class SetBirthday(
            val date: LocalDate
        ) : BirthdayAction

        object BirthdayMarketingSettingsScreenDisplayed : BirthdayAction
        object DontSendMeATreatClicked : BirthdayAction
        object DontSendMeATreatConfirmed : BirthdayAction
        object ConfettiAnimationPlayed : BirthdayAction
        object AcceptReward : BirthdayAction

        data class SetNotificationsOptIn(
            val value: Boolean
        ) : BirthdayAction

        data class SetEmailsOptIn(
            val value: Boolean
        ) : BirthdayAction

        data class UpdateNotificationsSettings(
            val notificationsOptIn: Boolean,
            val emailsOptIn: Boolean,
        ) : BirthdayAction
    }

    /**
     * These are one-shot outcomes delivered through viewEvent rather than stored in viewState.
     */
    sealed interface BirthdayEvent {
        object BirthdaySet : BirthdayEvent

        object Close : BirthdayEvent

        data class Error(
            val error: Exception
        ) : BirthdayEvent
    }
}
