/*
 * Holds the state for an account area made of nested sub-screens: a Compose-observed view state
 * records the shown screen, the user's name, email and formatted credit, and a loading flag.
 * Navigation goes forward by setting a screen and back by following each screen's fixed parent
 * link. User details are read once, at construction, from the User singleton. Logout runs the use
 * case on the injected dispatcher and reports the outcome through the event stream, while the
 * tracking methods forward fixed analytics events.
 */
package com.ralnoria.presentation.main.account.details

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.common.User
import com.ralnoria.presentation.common.events.SingleShotEvent
import com.ralnoria.presentation.common.events.singleShotEvent
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.presentation.heap.event.HeapLogOutAccountEvent
import com.ralnoria.presentation.heap.event.HeapMentionMeEvent
import com.ralnoria.presentation.heap.event.HeapViewAccountDetailsScreenEvent
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.utils.trackHeap
import com.ralnoria.usecases.auth.Logout
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class AccountDetailsViewModel @Inject constructor(
    private val logoutUseCase: Logout,
    private val ioDispatcher: CoroutineDispatcher,
    private val heapTracker: HeapTracker,
    private val priceFormatter: PriceFormatter,
) : ViewModel() {

    // ----------------------------------------------------------------------------
    // region Public API
    // ----------------------------------------------------------------------------

    var viewState: AccountDetailsViewState by mutableStateOf(AccountDetailsViewState())
        /**
         * Only this class replaces the state, and every change writes a whole new copy of the data
         * class.
         */
        private set

    val event: SingleShotEvent<AccountDetailsEvent> by singleShotEvent()

    fun navigateTo(screen: AccountScreen) {
        // The screens are plain objects, so equality here means the same object, and re-selecting
        // the current screen writes nothing.
        if (viewState.screen == screen) return
        viewState = viewState.copy(screen = screen)
    }

    fun goBack() {
        // A null screen and AccountDetails have no parent, so goBack does nothing there; from
        // DeleteAccount it goes to Privacy, then to AccountDetails, then stops.
        val parentScreen = viewState.screen?.parent ?: return
        viewState = viewState.copy(screen = parentScreen)
    }

    fun loadDefaultScreen(
        shouldRedirectToMyCredit: Boolean,
        shouldRedirectToContactPreferences: Boolean,
    ) {
        // The loading flag is set and cleared within this same synchronous call, around a single
        // navigation step.
        setLoading(true)
        // The first true branch wins, so when both flags are true the Credit screen is chosen and
        // ContactPreferences is ignored.
        when {
            shouldRedirectToMyCredit -> navigateTo(AccountScreen.Credit)
            shouldRedirectToContactPreferences -> navigateTo(AccountScreen.ContactPreferences)
            else -> navigateTo(AccountScreen.AccountDetails)
        }
        setLoading(false)
    }

    // ----------------------------------------------------------------------------
    // endregion Public API
    // region Init
    // ----------------------------------------------------------------------------

    init {
        refreshUserInfo()
    }

    // ----------------------------------------------------------------------------
    // region Private API
    // ----------------------------------------------------------------------------

    fun logout() {
        // The whole block runs on ioDispatcher, including the viewState writes and the event
        // emits.
        viewModelScope.launch(ioDispatcher) {
            setLoading(true)
            logoutUseCase().onSuccess {
                event.emit(AccountDetailsEvent.LoggedOut)
                setLoading(false)
            }.onFailure {
                // The Throwable from the use case is wrapped in a new Exception, so the original
                // failure is available as its cause.
                event.emit(AccountDetailsEvent.Error(Exception(it)))
                setLoading(false)
            }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        // copy keeps every other field, so changing the loading flag never resets the screen or
        // the user data.
        viewState = viewState.copy(isLoading = isLoading)
    }

    private fun refreshUserInfo() {
        // These values are a snapshot taken at construction; nothing in this class reads them
        // again later.
        val instance = User.getInstance()
        viewState = viewState.copy(
            userName = instance.fullName,
            userEmail = instance.email,
            credit = priceFormatter.formatPrice(instance.credit.toDouble()),
            hasCredit = instance.credit > 0f,
        )
    }

    // ----------------------------------------------------------------------------
    // endregion Private API
    // region Analytics
    // ----------------------------------------------------------------------------

    fun trackMentionMe() = trackHeap(heapTracker, HeapMentionMeEvent())
    fun trackViewAccountDetails() = trackHeap(heapTracker, HeapViewAccountDetailsScreenEvent())
    fun trackLogOutAccount() = trackHeap(heapTracker, HeapLogOutAccountEvent())

    // ----------------------------------------------------------------------------
    // endregion Analytics
    // region Models
    // ----------------------------------------------------------------------------

    data class AccountDetailsViewState(
        val screen: AccountScreen? = null,
        val userName: String = "",
        val userEmail: String = "",
        val credit: String = "",
        val hasCredit: Boolean = false,
        val isLoading: Boolean = false,
    )

    /**
     * Error carries the failure for the screen to show, while LoggedOut carries no data.
     */
    sealed class AccountDetailsEvent {
        data class Error(val exception: Exception) : AccountDetailsEvent()
        object LoggedOut : AccountDetailsEvent()
    }

    sealed class AccountScreen {

        /**
         * A screen that leaves this as null counts as a root for goBack, and only AccountDetails
         * does so.
         */
        open val parent: AccountScreen? = null

        object AccountDetails : AccountScreen()

        object Credit : AccountScreen() {
            override val parent: AccountScreen = AccountDetails
        }
        object ContactPreferences : AccountScreen() {
            override val parent: AccountScreen = AccountDetails
        }

        object ManageCards : AccountScreen() {
            override val parent: AccountScreen = AccountDetails
        }

        object ManageAddresses : AccountScreen() {
            override val parent: AccountScreen = AccountDetails
        }

        object DeliveryCountry : AccountScreen() {
            override val parent: AccountScreen = AccountDetails
        }

        object ChangePassword : AccountScreen() {
            override val parent: AccountScreen = AccountDetails
        }

        object Privacy : AccountScreen() {
            override val parent: AccountScreen = AccountDetails

            /**
             * DeleteAccount is declared inside Privacy but extends AccountScreen directly, so its
             * parent link to Privacy gives it two back steps to reach the root.
             */
            object DeleteAccount : AccountScreen() {
                override val parent: AccountScreen = Privacy
            }
        }
    }

    // ----------------------------------------------------------------------------
    // endregion Models
    // ----------------------------------------------------------------------------
}
