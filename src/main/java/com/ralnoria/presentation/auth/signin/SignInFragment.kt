/*
 * Shows the sign-in screen as a Compose view inside a fragment, with all screen state kept in
 * SignInViewModel. Arguments are copied into the view model before composition starts. Three
 * LaunchedEffect blocks watch the loading, credential validation and auth state, and turn each new
 * value into a progress dialog, an error dialog or the success path. Error dialogs reset their
 * state when closed. Facebook login bypasses the view model's login and checks User.isLoggedIn()
 * afterwards. Both login paths end in onLoginSuccess, which hands control to SignActivity.
 */
package com.ralnoria.presentation.auth.signin

import android.os.Bundle
import android.text.TextUtils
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
import com.ralnoria.presentation.auth.SignActivity
import com.ralnoria.presentation.heap.state.HeapStateManager
import com.ralnoria.presentation.onboarding.OnboardingActivity
import com.ralnoria.ui.custom.BWProgressDialog
import com.ralnoria.ui.signup.ResetPasswordActivity
import com.ralnoria.util.extension.trackPushPreferenceStateToBugsnag
import com.alnovo.ui.OasysTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@NotificationModalEnabled
@AndroidEntryPoint
class SignInFragment : Hilt_SignInFragment() {
    /**
     * Scoped to this fragment through viewModels(), so email, password and flags survive
     * configuration changes while the view is rebuilt.
     */
    private val viewModel: SignInViewModel by viewModels()

    /**
     * Injected by Hilt and used only by openFacebookLogin.
     */
    @Inject
    lateinit var bwFacebook: BWFacebook

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs before the content is set, so the first composition already sees the email and
        // flags. It runs on every view creation but only fills the email while the view model holds
        // none, so an email typed since then is kept.
        handleArguments()
        return ComposeView(requireContext()).apply {
            setContent {
                // LaunchedEffect restarts whenever its key changes, so each new value is handled
                // once. It also runs on first composition with the initial value, where false
                // simply hides the progress dialog.
                LaunchedEffect(viewModel.isLoading) {
                    handleLoadingState(viewModel.isLoading)
                }
                // This effect and the auth one below fire again only if their key changes. The
                // dialogs therefore reset the state, so an identical error later produces a new
                // key change.
                LaunchedEffect(viewModel.credentialsValidationState) {
                    handleCredentialsValidationState(viewModel.credentialsValidationState)
                }
                LaunchedEffect(viewModel.authState) {
                    handleLoginState(viewModel.authState)
                }
                OasysTheme {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        // The screen holds no state of its own. Each change callback writes to the
                        // view model, whose new values flow back in on recomposition.
                        SignInScreen(
                            email = viewModel.email,
                            onEmailChanged = { viewModel.email = it },
                            password = viewModel.password,
                            onPasswordChanged = { viewModel.password = it },
                            onPasswordActionDoneClicked = { viewModel.login() },
                            passwordVisible = viewModel.isPasswordVisible,
                            onPasswordVisibleChanged = { viewModel.isPasswordVisible = it },
                            onSignInClicked = {
                                viewModel.trackLoginTapped()
                                viewModel.login()
                            },
                            onSignInFacebookClicked = {
                                viewModel.trackFacebookLoginTapped()
                                openFacebookLogin()
                            },
                            onForgotPasswordClicked = {
                                viewModel.trackForgotPasswordTapped()
                                openResetPasswordScreen()
                            },
                            facebookEnabled = viewModel.isFacebookAvailable,
                            showContinueAsGuest = viewModel.fromOnboarding,
                            onContinueAsGuestClicked = {
                                viewModel.trackContinueAsGuestTapped()
                                activity?.apply {
                                    // Result code telling the caller the user continues as guest
                                    setResult(OnboardingActivity.CONTINUE_AS_GUEST_CODE)
                                    finish()
                                }
                            },
                        )
                    }
                }
            }
        }
    }

    private fun handleArguments() =
        arguments?.let {
            // A missing flag defaults to false.
            val isCheckout = it.getBoolean(EXTRA_CHECKOUT, false)
            viewModel.isCheckout = isCheckout
            val email = it.getString(EXTRA_EMAIL, null)
            // getString returns null when newInstance left the key out, and null or empty is
            // stored as "".
            if (viewModel.email.isEmpty()) viewModel.email = if (email.isNullOrEmpty()) "" else email
            viewModel.fromOnboarding = it.getBoolean(EXTRA_ONBOARDING, false)
        }

    internal fun openResetPasswordScreen() {
        startActivity(ResetPasswordActivity.createIntent(activity, viewModel.email.trim { it <= ' ' }))
    }

    internal fun openFacebookLogin() {
        // The dialog is hidden first in the callback, whatever the outcome. When there is no
        // exception, only User.isLoggedIn() decides whether success handling runs. Otherwise the
        // user simply stays on the screen.
        BWProgressDialog.show(activity)
        bwFacebook.login(activity) { exception, isCancelled ->
            BWProgressDialog.hide()
            if (exception != null) {
                GlobalDialog.show(
                    childFragmentManager,
                    exception,
                    getString(R.string.dialog_ok),
                )
            } else if (User.isLoggedIn()) {
                onLoginSuccess()
            }
        }
    }

    internal fun handleLoadingState(isLoading: Boolean) {
        if (isLoading) BWProgressDialog.show(context) else BWProgressDialog.hide()
    }

    /**
     * Both the OK button and cancelling reset validation, so the state leaves the error value.
     */
    private fun showCredentialsValidationError(title: String, message: String) {
        GlobalDialog.show(
            fragmentManager = childFragmentManager,
            title = title,
            message = message,
            positiveButtonText = getString(R.string.dialog_ok),
            onButtonCallback = { dialog, _ ->
                viewModel.resetCredentialsValidation()
                dialog?.dismiss()
            },
            onCancel = { viewModel.resetCredentialsValidation() },
        )
        // Runs once for each error dialog opened.
        viewModel.trackErrorMessageThrown(title, message)
    }

    internal fun handleCredentialsValidationState(credentialsValidationState: SignInCredentialsValidationState) {
        when (credentialsValidationState) {
            // Both errors share a title and differ only in the message.
            SignInCredentialsValidationState.EmailError ->
                showCredentialsValidationError(getString(R.string.sign_in_error), getString(R.string.sign_in_email_required))
            SignInCredentialsValidationState.PasswordError ->
                showCredentialsValidationError(getString(R.string.sign_in_error), getString(R.string.sign_in_password_required))
            SignInCredentialsValidationState.Success -> Unit
        }
    }

    /**
     * The error dialog resets the auth state on OK or cancel, so the next failure shows again.
     */
    internal fun handleLoginState(authState: SignInAuthState) {
        when (authState) {
            is SignInAuthState.Error -> GlobalDialog.show(
                fragmentManager = childFragmentManager,
                exception = authState.error,
                positiveButtonText = getString(R.string.dialog_ok),
                onButtonCallback = { dialog, _ ->
                    viewModel.resetAuthState()
                    dialog?.dismiss()
                },
                onCancel = { viewModel.resetAuthState() },
            )
            SignInAuthState.Idle -> Unit
            // Same success handling as the Facebook path.
            SignInAuthState.Success -> onLoginSuccess()
        }
    }

    /**
     * Preferences are updated and tracking is sent before control passes to the activity. If the
     * host is not a SignActivity, nothing navigates.
     */
    private fun onLoginSuccess() {
        viewModel.updatePreference()
        viewModel.trackLoginSuccessful()
        trackPushPreferenceStateToBugsnag()
        (activity as? SignActivity)?.onLoginSuccess()
    }

    companion object {
        private const val EXTRA_EMAIL = "EXTRA_EMAIL"
        private const val EXTRA_CHECKOUT = "EXTRA_CHECKOUT"
        private const val EXTRA_ONBOARDING = "EXTRA_ONBOARDING"

        private const val GDPR_RESTRICTED_ERROR_CODE = "restricted_processing"

        /**
         * A null or empty email is left out of the bundle. For example, "" stores no EXTRA_EMAIL,
         * and handleArguments then treats the email as empty.
         */
        fun newInstance(
            email: String?,
            isCheckout: Boolean,
            fromOnboarding: Boolean,
        ) = SignInFragment().apply {
            val bundle = Bundle()
            if (!TextUtils.isEmpty(email)) bundle.putString(EXTRA_EMAIL, email)
            bundle.putBoolean(EXTRA_CHECKOUT, isCheckout)
            bundle.putBoolean(EXTRA_ONBOARDING, fromOnboarding)
            arguments = bundle
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the default screen parameters are set again after returning
        // from the reset password screen.
        HeapStateManager.GlobalParameters.setDefaultParameters(getFragmentScreenName())
    }
}
