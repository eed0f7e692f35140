/*
 * Holds the sign-in screen's fields and status as Compose state and runs the email/password login
 * in viewModelScope on the injected dispatcher. login validates the fields and authenticates.
 * Outside checkout it then cancels a purchase; in checkout it may update the pending purchase and
 * asks for cards to preselect one in the basket. Every path ends with authState at Idle, Error or
 * Success and isLoading false. The remaining methods reset state or send analytics, preference and
 * remote-configuration events without changing screen state.
 */
package com.ralnoria.presentation.auth.signin

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.api.APIClient
import com.ralnoria.basket.usecase.CancelPurchase
import com.ralnoria.basket.usecase.UpdatePendingPurchase
import com.ralnoria.common.Utils
import com.ralnoria.model.Basket
import com.ralnoria.model.DataManager
import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.preferences.usecase.UpdatePushPreference
import com.ralnoria.presentation.common.flags.Feature
import com.ralnoria.presentation.common.flags.FeatureDescription
import com.ralnoria.presentation.heap.event.HeapEmailSignInTappedEvent
import com.ralnoria.presentation.heap.event.HeapErrorMessageThrownEvent
import com.ralnoria.presentation.heap.event.HeapFacebookSignInTappedEvent
import com.ralnoria.presentation.heap.event.HeapForgotPasswordTappedEvent
import com.ralnoria.presentation.heap.event.HeapOnboardingContinueAsGuestTappedEvent
import com.ralnoria.presentation.heap.event.HeapResetPasswordTappedEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.utils.getOrLog
import com.ralnoria.usecases.auth.Login
import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled
import com.ralnoria.usecases.remote_configuration.TrackRemoteConfigurationEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import javax.inject.Inject

class SignInViewModel @Inject constructor(
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper,
    private val updatePendingPurchase: UpdatePendingPurchase,
    featureDescription: FeatureDescription,
    private val ioDispatcher: CoroutineDispatcher,
    private val apiClient: APIClient,
    private val login: Login,
    private val basket: Basket,
    private val dataManager: DataManager,
    private val updatePushPreference: UpdatePushPreference,
    private val trackRemoteConfigurationEvent: TrackRemoteConfigurationEvent,
    private val isNewCheckoutEnabled: IsNewCheckoutEnabled,
    private val cancelPurchase: CancelPurchase
) : ViewModel() {
    /**
     * A plain field rather than Compose state, so changing it does not recompose; login reads it
     * only after authentication succeeds, so it must be set before login is called.
     */
    var isCheckout: Boolean = false
    var email: String by mutableStateOf("")
    var password: String by mutableStateOf("")
    var isPasswordVisible: Boolean by mutableStateOf(false)
    /**
     * Evaluated once at construction: true unless the HIDE_FACEBOOK feature is enabled.
     */
    var isFacebookAvailable: Boolean by mutableStateOf(!featureDescription.isEnabled(Feature.HIDE_FACEBOOK))
    var fromOnboarding: Boolean by mutableStateOf(false)



    // Current state of loading
    var isLoading: Boolean by mutableStateOf(false)

    // Credentials validation state
    var credentialsValidationState: SignInCredentialsValidationState by mutableStateOf(SignInCredentialsValidationState.Success)

    // Auth state
    var authState: SignInAuthState by mutableStateOf(SignInAuthState.Idle)



    fun login() {
        viewModelScope.launch(ioDispatcher) {
            isLoading = true

            // On failure areCredentialsValid has already set the specific field error; authState
            // goes back to Idle so the UI shows the field error rather than an auth error.
            if (!areCredentialsValid()) {
                isLoading = false
                authState = SignInAuthState.Idle
                return@launch
            }

            // Clears any field error left from an earlier attempt once both fields pass.
            credentialsValidationState = SignInCredentialsValidationState.Success

            // The original failure becomes the cause of a new Exception, and return@launch ends
            // the whole coroutine, so no purchase or card steps run after a failed login.
            login(email, password).onFailure {
                isLoading = false
                authState = SignInAuthState.Error(Exception(it))
                return@launch
            }

            // Non-checkout sign-in ignores the result of cancelPurchase and reports Success
            // regardless.
            if (!isCheckout) {
                cancelPurchase.invoke()
                isLoading = false
                authState = SignInAuthState.Success
                return@launch
            }

            // A failed flag fetch is logged and yields null, which falls back to false. For
            // example, a network error selects the old flow, and the pending purchase is updated.
            val checkoutEnabled = isNewCheckoutEnabled().getOrLog("Failed to fetch checkout flag") ?: false

            // Only the old checkout flow updates the pending purchase
            if (!checkoutEnabled) {
                updatePendingPurchase.invoke().onFailure {
                    isLoading = false
                    authState = SignInAuthState.Error(Exception(it))
                    return@launch
                }
            }

            // The callback ignores both of its arguments and reads the card list from dataManager,
            // expecting it to be non-null. With an empty list, the basket card is left unchanged;
            // otherwise the first card is chosen.
            apiClient.getCards { _, _ ->
                val cards = dataManager.cards!!

                if (cards.isNotEmpty()) {
                    basket.card = cards.first()
                }
            }

            isLoading = false
            authState = SignInAuthState.Success
        }
    }

    /**
     * Returns the screen to its resting state, for example after an error has been shown.
     */
    fun resetAuthState() {
        isLoading = false
        authState = SignInAuthState.Idle
    }

    fun resetCredentialsValidation() {
        credentialsValidationState = SignInCredentialsValidationState.Success
    }

    /**
     * Email is checked first, so an invalid email together with an empty password reports only
     * EmailError. The password only has to be non-empty.
     */
    private fun areCredentialsValid(): Boolean {
        if (!Utils.isValidEmail(email)) {
            credentialsValidationState = SignInCredentialsValidationState.EmailError
            return false
        }
        if (password.isEmpty()) {
            credentialsValidationState = SignInCredentialsValidationState.PasswordError
            return false
        }
        return true
    }

    /**
     * Runs on the injected dispatcher and discards the result of the preference update.
     */
    fun updatePreference() {
        viewModelScope.launch(ioDispatcher) {
            updatePushPreference.invoke()
        }
    }

    fun trackLoginTapped() {
        viewModelScope.launch {
            heapTracker.track(
                HeapEmailSignInTappedEvent()
            )
        }
    }

    /**
     * Sends a remote-configuration event rather than a Heap event, and login does not call it
     * itself.
     */
    fun trackLoginSuccessful() {
        viewModelScope.launch {
            trackRemoteConfigurationEvent(RemoteConfigurationEvent.SuccessfulLogin)
        }
    }



    fun trackFacebookLoginTapped() {
        viewModelScope.launch {
            heapTracker.track(
                HeapFacebookSignInTappedEvent()
            )
        }
    }

    fun trackForgotPasswordTapped() {
        viewModelScope.launch {
            heapTracker.track(
                HeapForgotPasswordTappedEvent()
            )
        }
    }

    fun trackResetPasswordTapped() {
        viewModelScope.launch {
            heapTracker.track(
                HeapResetPasswordTappedEvent()
            )
        }
    }

    fun trackContinueAsGuestTapped() {
        viewModelScope.launch {
            heapTracker.track(
                HeapOnboardingContinueAsGuestTappedEvent()
            )
        }
    }

    /**
     * The title may be null. The event also receives heapStateHelper along with the text shown to
     * the user.
     */
    fun trackErrorMessageThrown(title: String?, message: String) {
        viewModelScope.launch {
            heapTracker.track(
                HeapErrorMessageThrownEvent(
                    heapStateHelper,
                    title,
                    message
                )
            )
        }
    }
}
