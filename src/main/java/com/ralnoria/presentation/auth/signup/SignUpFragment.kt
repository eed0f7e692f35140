/*
 * Hosts the sign-up form as a Compose screen whose fields and toggles read and write properties on
 * SignUpViewModel, so the view model holds the form state. Submitting builds localized consent and
 * newsletter texts plus an email preference code and passes them to register. Three LaunchedEffect
 * blocks watch loading, credential validation and auth state, showing a progress dialog, an error
 * dialog or handing off to SignActivity. Each error dialog resets its state in the view model when
 * closed. Facebook sign-up skips register and reports through the BWFacebook callback instead.
 */
package com.ralnoria.presentation.auth.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.ralnoria.R
import com.ralnoria.common.BWFacebook
import com.ralnoria.common.GlobalDialog
import com.ralnoria.common.User
import com.ralnoria.common.getFragmentScreenName
import com.ralnoria.common.iams.notificationmodal.model.NotificationModalEnabled
import com.ralnoria.preferences.model.EmailPreference
import com.ralnoria.presentation.auth.SignActivity
import com.ralnoria.presentation.heap.state.HeapStateManager
import com.ralnoria.presentation.onboarding.OnboardingActivity
import com.ralnoria.ui.custom.BWProgressDialog
import com.ralnoria.ui.custom.WebActivity
import com.ralnoria.util.extension.trackPushPreferenceStateToBugsnag
import com.alnovo.ui.OasysTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@NotificationModalEnabled
class SignUpFragment : Hilt_SignUpFragment() {

    @Inject
    lateinit var bwFacebook: BWFacebook

    private val viewModel: SignUpViewModel by viewModels()

    companion object {
        private const val EXTRA_CHECKOUT = "EXTRA_CHECKOUT"
        private const val EXTRA_ONBOARDING = "EXTRA_ONBOARDING"

        // Both flags go into the arguments Bundle so they survive fragment recreation;
        // handleArguments reads them back under the same keys.
        fun newInstance(isCheckout: Boolean, fromOnboarding: Boolean) = SignUpFragment().apply {
            val arguments = Bundle()
            arguments.putBoolean(EXTRA_CHECKOUT, isCheckout)
            arguments.putBoolean(EXTRA_ONBOARDING, fromOnboarding)
            setArguments(arguments)
        }
    }

    /**
     * Builds the GDPR and newsletter texts and the chosen email preference sent along with the registration.
     */
    private fun getPreRegistrationData(): SignUpViewModel.PreRegistrationData {
        val gdprDescriptionText = getString(R.string.gdpr_location_signup_screen)
        // When country or its userCountry is null the consent text is an empty string; otherwise
        // the newsletter preselection picks which of the two consent strings is sent.
        val gdprConsentCheckboxNoLocationText = viewModel.country?.userCountry?.let {
            val newsletterPreselected = it.isNewsletterPreselected
            getString(if (newsletterPreselected) R.string.gdpr_consent_checkbox_is_selected else R.string.gdpr_consent_checkbox_not_selected)
        } ?: ""
        val newsletterCheckboxText = getString(R.string.order_review_sign_up_newsletter)
        // With the special offers box unchecked the code is always UNSUBSCRIBE, and
        // fetchOptInEmailPreference is not called at all.
        val optInEmailPreference = if (viewModel.isSpecialOffersChecked) {
            viewModel.fetchOptInEmailPreference().code
        } else {
            EmailPreference.UNSUBSCRIBE.code
        }
        
        return SignUpViewModel.PreRegistrationData(
            gdprDescriptionText,
            gdprConsentCheckboxNoLocationText,
            newsletterCheckboxText,
            optInEmailPreference
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Arguments are copied into the view model before setContent, so the first composition
        // already sees fromOnboarding when deciding showContinueAsGuest.
        handleArguments()
        return ComposeView(requireContext()).apply {
            setContent {
                val loading = viewModel.isLoading
                // The effect is keyed on the value read during composition and restarts whenever a
                // recomposition sees a different value; the handler then reads the view model's
                // current value rather than the captured key.
                LaunchedEffect(loading) { handleLoadingState(viewModel.isLoading) }
                val validationState = viewModel.credentialsValidationState
                // A repeated identical state does not relaunch this effect, which is why the error
                // dialogs reset validation before the next attempt.
                LaunchedEffect(validationState) {
                    handleCredentialsValidationState(viewModel.credentialsValidationState)
                }
                val loginState = viewModel.authState
                LaunchedEffect(loginState) { handleLoginState(viewModel.authState) }
                OasysTheme {
                    Surface(
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        SignUpScreen(
                            name = viewModel.name,
                            onNameChanged = { viewModel.name = it },
                            email = viewModel.email,
                            onEmailChanged = { viewModel.email = it },
                            password = viewModel.password,
                            onPasswordChanged = { viewModel.password = it },
                            onPasswordActionDoneClicked = { viewModel.register(getPreRegistrationData()) },
                            isPasswordVisible = viewModel.isPasswordVisible,
                            onPasswordVisibleChanged = { viewModel.isPasswordVisible = it },
                            onSignInClicked = {
                                viewModel.trackRegisterTapped()
                                viewModel.register(getPreRegistrationData())
                            },
                            onSignInFacebookClicked = {
                                viewModel.trackFacebookRegisterTapped()
                                openFacebookLogin()
                            },
                            showFacebook = viewModel.isFacebookAvailable,
                            specialOffersChecked = viewModel.isSpecialOffersChecked,
                            onSpecialOffersCheckChanged = {
                                viewModel.trackEmailMarketingStatus(it)
                                viewModel.isSpecialOffersChecked = it
                            },
                            showFasterCheckout = viewModel.isFasterCheckoutInfoVisible,
                            fasterCheckoutTextRes = viewModel.fasterCheckoutLabelRes,
                            onContinueAsGuestClicked = {
                                viewModel.trackContinueAsGuestTapped()
                                activity?.let {
                                    // Result code read by the caller to continue as guest
                                    it.setResult(OnboardingActivity.CONTINUE_AS_GUEST_CODE)
                                    // The result code is set before finish so the calling activity
                                    // receives it when this activity closes.
                                    it.finish()
                                }
                            },
                            onLinkClicked = { url ->
                                viewModel.trackTermsAndConditionsTapped()
                                startActivity(WebActivity.createIntent(context, url))
                            },
                            showContinueAsGuest = viewModel.fromOnboarding
                        )
                    }
                }
            }
        }
    }

    private fun handleArguments() {
        arguments?.let {
            // A missing key yields false, so a fragment built without newInstance behaves as
            // neither checkout nor onboarding.
            viewModel.isCheckout = it.getBoolean(EXTRA_CHECKOUT, false)
            viewModel.fromOnboarding = it.getBoolean(EXTRA_ONBOARDING, false)
        }
    }

    /**
     * One shared progress dialog is shown or hidden, so this must pair with the hide in the
     * Facebook callback.
     */
    private fun handleLoadingState(loading: Boolean) {
        if (loading) {
            BWProgressDialog.show(context)
        } else {
            BWProgressDialog.hide()
        }
    }

    private fun showCredentialsValidationError(title: String, message: String) {
        // Both the OK handler and the second callback reset validation, so a later error of the
        // same kind changes the effect key again. For example, NameError, reset, then NameError
        // once more shows the dialog twice.
        GlobalDialog.show(
            childFragmentManager, title, message, getString(R.string.dialog_ok),
            null, false,
            { dialog, _ ->
                viewModel.resetCredentialsValidation()
                dialog.dismiss()
            },
            { viewModel.resetCredentialsValidation() },
        )
        // Every validation dialog is also reported to tracking with the same title and message.
        viewModel.trackErrorMessageThrown(title = title, message = message)
    }

    /**
     * The when covers every validation state, and only Success shows nothing.
     */
    private fun handleCredentialsValidationState(credentialsValidationState: SignUpCredentialsValidationState) {
        when (credentialsValidationState) {
            SignUpCredentialsValidationState.NameError -> {
                showCredentialsValidationError(
                    getString(R.string.sign_up_error),
                    getString(R.string.sign_up_name_required)
                )
            }
            SignUpCredentialsValidationState.EmailError -> {
                showCredentialsValidationError(
                    getString(R.string.sign_up_error),
                    getString(R.string.sign_up_email_required)
                )
            }
            SignUpCredentialsValidationState.PasswordError -> {
                showCredentialsValidationError(
                    getString(R.string.sign_up_error),
                    getString(R.string.sign_up_password_required)
                )
            }
            SignUpCredentialsValidationState.PasswordWithOngoingSubscriptionError -> {
                showCredentialsValidationError(
                    getString(R.string.sign_up_error),
                    getString(R.string.sign_up_checkout_create_password_subscription_popup)
                )
            }
            SignUpCredentialsValidationState.EmailAlreadyRegisteredError -> {
                showCredentialsValidationError(
                    getString(R.string.sign_up_registered),
                    getString(R.string.sign_up_registered_msg).format(viewModel.email)
                )
            }
            SignUpCredentialsValidationState.Success -> Unit
        }
    }

    /**
     * Idle does nothing, so resetting the auth state after an error leaves the screen quiet until
     * the next attempt.
     */
    private fun handleLoginState(loginState: SignUpAuthState) {
        when (loginState) {
            SignUpAuthState.Idle -> {}
            is SignUpAuthState.Error -> {
                // Resetting auth state on OK or on the other close path lets a second identical
                // error relaunch the effect.
                GlobalDialog.show(
                    childFragmentManager, loginState.e, getString(R.string.dialog_ok),
                    null, false, false,
                    { dialog, _ ->
                        viewModel.resetAuthState()
                        dialog.dismiss()
                    },
                    { viewModel.resetAuthState() },
                )
            }
            is SignUpAuthState.Success -> {
                // A guest success skips the tracking that onLoginSuccess performs.
                if (loginState.isGuest) onGuestLoginSuccess()
                else onLoginSuccess()
            }
        }
    }

    private fun openFacebookLogin() {
        // The progress dialog opens before the login call and is hidden in the callback whatever
        // the outcome.
        BWProgressDialog.show(activity)

        bwFacebook.login(activity) { error, _ ->
            BWProgressDialog.hide()

            // An error is shown as is. With no error and no logged-in user, nothing further
            // happens.
            if (error != null) {
                GlobalDialog.show(
                    childFragmentManager,
                    error,
                    getString(R.string.dialog_ok)
                )
            } else if (User.isLoggedIn()) {
                onLoginSuccess()
            }
        }
    }

    private fun onGuestLoginSuccess() {
        // The saved preference is updated before SignActivity is told about the guest checkout
        // sign-up.
        viewModel.updatePreference()
        (activity as? SignActivity)?.onGuestCheckoutSignUp()
    }

    private fun onLoginSuccess() {
        // Preferences are updated and tracked here before SignActivity, if it is the host, takes
        // over navigation.
        viewModel.updatePreference()
        viewModel.trackRegistrationSuccessful()
        trackPushPreferenceStateToBugsnag()
        (activity as? SignActivity)?.onLoginSuccess()
    }

    override fun onResume() {
        super.onResume()
        // Screen name parameters are set again on every resume, so returning from the web page or
        // dialogs restores them.
        HeapStateManager.GlobalParameters.setDefaultParameters(getFragmentScreenName())
    }

}
