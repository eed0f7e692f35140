/*
 * Backs a Compose sign-up screen: it holds the form fields as snapshot state, validates them, and
 * then creates an account or registers a guest for checkout, reporting the result through
 * isLoading and authState. register runs on ioDispatcher and hands verifyCredentials three
 * callbacks. verifyCredentials picks a path from isCheckout, the password and an email lookup,
 * then calls onValidAccountSignup or onValidGuestSignup. Those run the use cases inside
 * runCatching, and register's callbacks turn the Result into authState. isCheckout should be set
 * before register, because its setter also derives the faster-checkout banner and the path taken
 * depends on it. The track methods are independent fire-and-forget analytics.
 */
package com.ralnoria.presentation.auth.signup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralnoria.R
import com.ralnoria.basket.usecase.CancelPurchase
import com.ralnoria.basket.usecase.UpdatePendingPurchase
import com.ralnoria.common.User
import com.ralnoria.common.Utils
import com.ralnoria.common.isValidUserName
import com.ralnoria.model.Basket
import com.ralnoria.model.DataManager
import com.ralnoria.models.EmailRegistrationStatus
import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.preferences.model.EmailPreference
import com.ralnoria.preferences.usecase.GetOptInEmailPreference
import com.ralnoria.preferences.usecase.UpdatePushPreference
import com.ralnoria.presentation.common.flags.Feature
import com.ralnoria.presentation.common.flags.FeatureDescription
import com.ralnoria.presentation.heap.event.HeapEmailMarketingStatusEvent
import com.ralnoria.presentation.heap.event.HeapEmailRegisterTappedEvent
import com.ralnoria.presentation.heap.event.HeapErrorMessageThrownEvent
import com.ralnoria.presentation.heap.event.HeapFacebookRegisterTappedEvent
import com.ralnoria.presentation.heap.event.HeapOnboardingContinueAsGuestTappedEvent
import com.ralnoria.presentation.heap.event.HeapTermsAndConditionsTappedEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.utils.getOrLog
import com.ralnoria.tracking.model.AuthEvent
import com.ralnoria.tracking.usecase.TrackEvent
import com.ralnoria.usecases.auth.GetEmailRegistration
import com.ralnoria.usecases.auth.RegisterEmail
import com.ralnoria.usecases.auth.Signup
import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled
import com.ralnoria.usecases.remote_configuration.TrackRemoteConfigurationEvent
import com.ralnoria.usecases.remote_configuration.feature_flags.GetHideGuestCheckoutFeatureFlag

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn

import timber.log.Timber

class SignUpViewModel @Inject constructor(
    private val heapTracker: HeapTracker,
    private val heapStateHelper: HeapStateHelper,
    private val updatePendingPurchase: UpdatePendingPurchase,
    featureDescription: FeatureDescription,
    dataManager: DataManager,
    private val basket: Basket,
    private val ioDispatcher: CoroutineDispatcher,
    private val getEmailRegistration: GetEmailRegistration,
    private val signup: Signup,
    private val registerEmail: RegisterEmail,
    private val updatePushPreference: UpdatePushPreference,
    private val trackRemoteConfigurationEvent: TrackRemoteConfigurationEvent,
    private val getHideGuestCheckoutFeatureFlag: GetHideGuestCheckoutFeatureFlag,
    private val getOptInEmailPreference: GetOptInEmailPreference,
    private val isNewCheckoutEnabled: IsNewCheckoutEnabled,
    private val cancelPurchase: CancelPurchase,
    private val trackEvent: TrackEvent
) : ViewModel() {

    var isCheckout: Boolean = false
        set(value) {
            // Uses the incoming value, because the backing field still holds the old one here. The
            // banner shows in checkout, or when the country explicitly has newsletter opt-in
            // false; a null country or null userCountry makes this side false. Example: value
            // false with isNewsletterOptIn false gives visible true.
            isFasterCheckoutInfoVisible = value ||
                country?.userCountry?.isNewsletterOptIn == false
            field = value

            // By now field holds the new value, so isCheckout below reads it. When the banner is
            // hidden, fasterCheckoutLabelRes keeps its previous value, which starts at 0.
            if (isFasterCheckoutInfoVisible) {
                fasterCheckoutLabelRes =
                    if (isCheckout && basket.hasOngoingSubscription()) {
                        R.string.sign_up_checkout_create_password_subscription
                    } else {
                        R.string.sign_up_checkout_create_password
                    }
            }
        }
    /**
     * Looked up once at construction from the device country and may be null; every read below
     * goes through safe calls.
     */
    val country = dataManager.getCountry(Utils.getDeviceCountryId())

    var name: String by mutableStateOf("")

    var email: String by mutableStateOf("")

    var password: String by mutableStateOf("")

    var isPasswordVisible: Boolean by mutableStateOf(false)

    /**
     * Starts checked only when the country says so; a null country leaves it unchecked.
     */
    var isSpecialOffersChecked: Boolean by mutableStateOf(
        country?.userCountry?.isNewsletterPreselected ?: false
    )

    var isFasterCheckoutInfoVisible: Boolean by mutableStateOf(false)

    var fasterCheckoutLabelRes: Int by mutableStateOf(0)

    var fromOnboarding: Boolean by mutableStateOf(false)

    /**
     * Evaluated once from the local feature description, so later flag changes do not update it.
     */
    var isFacebookAvailable: Boolean by mutableStateOf(
        !featureDescription.isEnabled(Feature.HIDE_FACEBOOK)
    )

    var isLoading: Boolean by mutableStateOf(false)

    var credentialsValidationState: SignUpCredentialsValidationState by mutableStateOf(SignUpCredentialsValidationState.Success)

    var authState: SignUpAuthState by mutableStateOf(SignUpAuthState.Idle)

    /**
     * Cold flow shared lazily with a replay of one, so the remote flag is fetched when
     * isPasswordRequired first collects it and later collectors get the cached value. A failed
     * fetch emits false, which makes the password optional.
     */
    private val hideCheckoutFeatureFlag: Flow<Boolean> = flow {
        getHideGuestCheckoutFeatureFlag()
            .onSuccess {
                emit((it as RemoteFeatureFlag.Default).isVariant())
            }
            .onFailure {
                emit(false)
                Timber.e(it, "Error while fetching guest_checkout_enabled feature flag")
            }
    }.shareIn(viewModelScope, SharingStarted.Lazily, 1)

    /**
     * Clears both loading and the auth result back to the neutral state.
     */
    fun resetAuthState() {
        isLoading = false
        authState = SignUpAuthState.Idle
    }

    fun resetCredentialsValidation() {
        credentialsValidationState = SignUpCredentialsValidationState.Success
    }

    /**
     * isLoading is set before validation. Each of the three callbacks sets it back to false, so
     * every path through verifyCredentials ends loading.
     */
    fun register(preRegistrationData: PreRegistrationData) {
        viewModelScope.launch(ioDispatcher) {
            isLoading = true
            verifyCredentials(
                onValidAccountSignup = {
                    onValidAccountSignup(preRegistrationData)
                        .onFailure {
                            isLoading = false
                            authState = SignUpAuthState.Error(Exception(it))
                        }
                        .onSuccess {
                            isLoading = false
                            authState = SignUpAuthState.Success(isGuest = false)
                        }
                },
                onValidGuestSignup = { result ->
                    onValidGuestSignup(result)
                        .onFailure {
                            isLoading = false
                            authState = SignUpAuthState.Error(Exception(it))
                        }
                        .onSuccess {
                            isLoading = false
                            authState = SignUpAuthState.Success(isGuest = true)
                        }
                },
                onInvalidCredentials = {
                    isLoading = false
                    authState = SignUpAuthState.Idle
                }
            )
        }
    }

    /**
     * Every step runs inside runCatching, so the first throw skips the rest and becomes a failed
     * Result. signup runs first, so a failed signup leaves the email preference and registration
     * untouched.
     */
    private suspend fun onValidAccountSignup(preRegistrationData: PreRegistrationData): Result<Unit> {
        return runCatching {
            signup(name, email, password)
            // If there is no User instance, the preference is not stored locally, but
            // registerEmail still sends it.
            User.getInstance()?.setmEmailPref(preRegistrationData.emailPref)

            registerEmail(
                email,
                preRegistrationData.emailPref,
                preRegistrationData.consent,
                preRegistrationData.screenName,
                preRegistrationData.consentCopy
            )

            // Launched in its own coroutine, so it neither delays this Result nor has its errors
            // caught here.
            if (fromOnboarding) {
                trackOnboardingRegisterEmail()
            }

            // In checkout, the pending purchase is updated only when the new-checkout flag is
            // anything other than true, including a null result. Outside checkout, the purchase is
            // cancelled instead.
            if (isCheckout) {
                if (isNewCheckoutEnabled().getOrLog(
                        message = "Failed to fetch checkout flag"
                    ) != true
                ) {
                    updatePendingPurchase()
                }
            } else {
                cancelPurchase()
            }
        }
    }

    /**
     * Uses the externalId and email preference returned by the email lookup, so it is reached only
     * after getEmailRegistration succeeded.
     */
    private suspend fun onValidGuestSignup(result: EmailRegistrationStatus): Result<Unit> {
        return runCatching {
            basket.setGuestUser(
                name,
                email,
                result.externalId,
                result.emailPreference
            )

            if (isNewCheckoutEnabled().getOrLog(
                    message = "Failed to fetch checkout flag"
                ) != true
            ) {
                updatePendingPurchase()
            }
        }
    }

    /**
     * Checks run in a fixed order: email, name, then the path split. Each rejection sets a
     * specific validation state, calls onInvalidCredentials and stops. A valid path leaves
     * credentialsValidationState as it was, so resetting it is left to resetCredentialsValidation.
     */
    private suspend fun verifyCredentials(
        onValidAccountSignup: suspend () -> Unit,
        onValidGuestSignup: suspend (EmailRegistrationStatus) -> Unit,
        onInvalidCredentials: () -> Unit
    ) {
        /* Verify valid email and name input */
        if (!Utils.isValidEmail(email.trim())) {
            credentialsValidationState = SignUpCredentialsValidationState.EmailError
            onInvalidCredentials()
            return
        }

        if (!name.trim().isValidUserName()) {
            credentialsValidationState = SignUpCredentialsValidationState.NameError
            onInvalidCredentials()
            return
        }

        /* Account check */
        if (!isCheckout) {
            // Outside checkout a password is always required, because only a full account can be
            // created.
            if (password.isEmpty()) {
                credentialsValidationState = SignUpCredentialsValidationState.PasswordError

                onInvalidCredentials()
                return
            }

            return onValidAccountSignup()
        }

        /* Password check for guest checkout */
        if (isPasswordRequired() && password.isEmpty()) {
            // The subscription-specific error is chosen because a subscription is one of the
            // reasons a password becomes required.
            credentialsValidationState = if (this.basket.hasOngoingSubscription()) {
                SignUpCredentialsValidationState.PasswordWithOngoingSubscriptionError
            } else {
                SignUpCredentialsValidationState.PasswordError
            }

            onInvalidCredentials()
            return
        }

        /* Guest checkout signup or login check (via email) */
        runCatching {
            // Runs inside runCatching, so network or lookup errors reach onFailure below instead
            // of escaping register.
            getEmailRegistration(email)
        }.onSuccess {
            // Registered email gives an error. Unregistered email with no password takes the guest
            // path; with a password, a full account is created during checkout. A null status
            // calls onInvalidCredentials without setting a new validation state.
            when (it?.isRegistered) {
                true -> {
                    credentialsValidationState =
                        SignUpCredentialsValidationState.EmailAlreadyRegisteredError

                    onInvalidCredentials()
                }

                false -> {
                    when {
                        // The status is non-null here because its isRegistered was just read as
                        // false.
                        password.isEmpty() -> onValidGuestSignup(it!!)
                        else -> onValidAccountSignup()
                    }
                }

                else -> onInvalidCredentials()
            }
        }.onFailure {
            // A lookup failure is shown as an auth error, set after onInvalidCredentials so it is
            // not replaced with Idle.
            onInvalidCredentials()

            authState = SignUpAuthState.Error(Exception(it))
        }
    }

    // Password is only required for guest checkout if the basket has an ongoing subscription
    // or we need to hide the guest checkout button from users
    private suspend fun isPasswordRequired(): Boolean {
        // Example: checkout with no subscription and a failed flag fetch gives false, so an empty
        // password goes on to the guest lookup.
        return when {
            !isCheckout -> false
            this.basket.hasOngoingSubscription() -> true
            else -> hideCheckoutFeatureFlag.firstOrNull() == true
        }
    }

    /**
     * Runs on ioDispatcher and returns at once; any outcome of the push preference update is not
     * reported back.
     */
    fun updatePreference() {
        viewModelScope.launch(ioDispatcher) {
            updatePushPreference()
        }
    }

    /**
     * Only called after a successful account signup from onboarding.
     */
    private fun trackOnboardingRegisterEmail() {
        viewModelScope.launch(ioDispatcher) {
            trackEvent(AuthEvent.OnboardingRegisterEmail)
        }
    }

    /**
     * These tracker calls use viewModelScope's default dispatcher rather than ioDispatcher, and
     * they are cancelled if the ViewModel is cleared.
     */
    fun trackRegisterTapped() {
        viewModelScope.launch {
            heapTracker.track(HeapEmailRegisterTappedEvent())
        }
    }

    fun trackRegistrationSuccessful() {
        viewModelScope.launch {
            trackRemoteConfigurationEvent(
                RemoteConfigurationEvent.Register
            )
        }
    }

    fun trackFacebookRegisterTapped() {
        viewModelScope.launch {
            heapTracker.track(HeapFacebookRegisterTappedEvent())
        }
    }

    fun trackTermsAndConditionsTapped() {
        viewModelScope.launch {
            heapTracker.track(HeapTermsAndConditionsTappedEvent())
        }
    }

    /**
     * The boolean is mapped through NotificationState.fromBoolean before tracking.
     */
    fun trackEmailMarketingStatus(emailMarketingStatus: Boolean) {
        viewModelScope.launch {
            heapTracker.track(
                HeapEmailMarketingStatusEvent(
                    HeapEmailMarketingStatusEvent.NotificationState.fromBoolean(emailMarketingStatus)
                )
            )
        }
    }

    fun trackContinueAsGuestTapped() {
        viewModelScope.launch {
            heapTracker.track(HeapOnboardingContinueAsGuestTappedEvent())
        }
    }

    /**
     * title may be null; heapStateHelper is passed into the event along with the texts.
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

    /**
     * Called synchronously on the caller's thread and returns the use case's preference unchanged.
     */
    fun fetchOptInEmailPreference(): EmailPreference {
        return getOptInEmailPreference()
    }

    /**
     * Carries consent details captured before registration. Every field is forwarded to
     * registerEmail, and emailPref is also stored on the User instance.
     */
    data class PreRegistrationData(
        val screenName: String,
        val consent: String,
        val consentCopy: String,
        val emailPref: Int
    )
}
