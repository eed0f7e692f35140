/*
 * Draws the sign-in form as a stateless Compose screen. The caller owns the email, password and
 * password-visibility values and gets every user action back through a callback. The form is a
 * scrollable column holding the email and password fields, a forgot-password link, the email
 * sign-in button and an optional Facebook section. An optional continue-as-guest bar sits in the
 * same Box, pinned to the bottom over the column. When the bar is shown, the column's bottom
 * padding equals the bar's height so the form never sits underneath it.
 */
package com.ralnoria.presentation.auth.signin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralnoria.R
import com.ralnoria.presentation.auth.custom.AuthButton
import com.ralnoria.presentation.auth.custom.AuthFacebookButton
import com.ralnoria.presentation.auth.custom.EmailField
import com.ralnoria.presentation.auth.custom.PasswordField
import com.ralnoria.presentation.auth.custom.UnderlineButton
import com.ralnoria.ui.shared.headline4
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

/**
 * One constant sets both the guest bar's height and the column's bottom padding, so the two always
 * stay equal.
 */
private val OnboardingContinueAsGuestSize = 60.dp

/**
 * Keeps no field state of its own apart from scroll position. Typing reports the new text through
 * onEmailChanged or onPasswordChanged, and a field only changes once the caller passes the new
 * value back in.
 */
@Composable
fun SignInScreen(
        email: String,
        onEmailChanged: (String) -> Unit,
        password: String,
        onPasswordChanged: (String) -> Unit,
        onPasswordActionDoneClicked: () -> Unit,
        passwordVisible: Boolean,
        onPasswordVisibleChanged: (Boolean) -> Unit,
        onSignInClicked: () -> Unit,
        onSignInFacebookClicked: () -> Unit,
        onForgotPasswordClicked: () -> Unit,
        facebookEnabled: Boolean,
        showContinueAsGuest: Boolean,
        onContinueAsGuestClicked: () -> Unit,
) {
    // This can be null when no keyboard controller is available. The safe calls below then skip
    // hiding the keyboard, but the callbacks still run.
    val controller = LocalSoftwareKeyboardController.current

    // Using a Box instead of a bare Column lets the guest bar be placed independently and drawn
    // over the bottom of the form.
    Box(
            modifier = Modifier
                    .testTag("SignInScreen")
                    .fillMaxSize(),
    ) {
        // The padding comes before verticalScroll, so it shrinks the scroll viewport instead of
        // adding space inside the scrolled content. The background comes before the padding, so it
        // still fills the whole screen. For example, with showContinueAsGuest true the viewport
        // ends 60 dp above the bottom, exactly where the 60 dp bar begins.
        Column(
                modifier = Modifier
                        .fillMaxSize()
                        .background(OasysTheme.colors.backgroundColors.primary)
                        .padding(
                                start = 16.dp,
                                top = 32.dp,
                                end = 16.dp,
                                // leave room for the "continue as guest" bar at the bottom
                                bottom = if (showContinueAsGuest) OnboardingContinueAsGuestSize else 0.dp,
                        )
                        .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
        ) {

            EmailField(
                    modifier = Modifier.testTag("EmailField"),
                    email = email,
                    onEmailChanged = onEmailChanged
            )

            Spacer(modifier = Modifier.size(24.dp))

            // The visibility flag and its toggle are passed straight through. The keyboard's done
            // action calls onPasswordActionDoneClicked directly, without the keyboard hiding that
            // the buttons below do.
            PasswordField(
                    modifier = Modifier.testTag("PasswordField"),
                    password = password,
                    onPasswordChanged = onPasswordChanged,
                    isPasswordVisible = passwordVisible,
                    onPasswordVisibleChanged = onPasswordVisibleChanged,
                    onKeyboardActionDoneClicked = onPasswordActionDoneClicked,
            )

            Spacer(modifier = Modifier.size(8.dp))

            // Alignment.End on this child overrides the column's CenterHorizontally for this link
            // only, pushing it to the end edge.
            UnderlineButton(
                    modifier = Modifier.align(Alignment.End),
                    onClick = onForgotPasswordClicked,
                    text = stringResource(id = R.string.sign_in_forgot_password)
            )

            Spacer(modifier = Modifier.size(16.dp))

            // The keyboard is hidden before onSignInClicked runs, so it is already dismissed by
            // the time the caller reacts.
            AuthButton(
                    modifier = Modifier.testTag("LoginWithEmail"),
                    onClick = {
                        controller?.hide()
                        onSignInClicked()
                    },
                    text = stringResource(id = R.string.sign_in_email),
            )

            // When facebookEnabled is false, the spacers, the divider text and the Facebook button
            // are all left out of the layout instead of being shown disabled.
            if (facebookEnabled) {
                Spacer(modifier = Modifier.size(8.dp))

                // Kotlin's uppercase() is locale-invariant, so the case conversion does not depend
                // on the device locale.
                OasysText(
                        text = stringResource(id = R.string.sign_in_or).uppercase(),
                        style = headline4,
                )

                Spacer(modifier = Modifier.size(8.dp))

                AuthFacebookButton(
                        onClick = {
                            controller?.hide()
                            onSignInFacebookClicked()
                        },
                        text = stringResource(id = R.string.sign_in_facebook),
                )
            }
        }

        // Drawn after the column, so it sits on top of it. It lives outside the scroll container
        // and stays fixed at the bottom while the form scrolls.
        if (showContinueAsGuest) {
            Box(
                    modifier = Modifier
                            .height(OnboardingContinueAsGuestSize)
                            .align(Alignment.BottomCenter),
                    contentAlignment = Alignment.Center,
            ) {
                UnderlineButton(
                        onClick = onContinueAsGuestClicked,
                        text = stringResource(id = R.string.onboarding_continue_as_guest)
                )
            }
        }
    }
}

/**
 * The previews pass no-op callbacks and differ only in facebookEnabled, password and
 * passwordVisible. This one shows the full layout with the Facebook section and the guest bar.
 */
@Preview
@Composable
fun SignInScreenFacebookEnabledPreview() {
    OasysTheme {
        SignInScreen(
                email = "",
                onEmailChanged = {},
                password = "",
                onPasswordChanged = {},
                onPasswordActionDoneClicked = {},
                passwordVisible = false,
                onPasswordVisibleChanged = {},
                onSignInClicked = {},
                onSignInFacebookClicked = {},
                onForgotPasswordClicked = {},
                facebookEnabled = true,
                showContinueAsGuest = true,
                onContinueAsGuestClicked = {},
        )
    }
}

/**
 * Same as the previous preview but with facebookEnabled false, so the divider text and Facebook
 * button are absent.
 */
@Preview
@Composable
fun SignInScreenFacebookDisabledPreview() {
    OasysTheme {
        SignInScreen(
                email = "",
                onEmailChanged = {},
                password = "",
                onPasswordChanged = {},
                onPasswordActionDoneClicked = {},
                passwordVisible = false,
                onPasswordVisibleChanged = {},
                onSignInClicked = {},
                onSignInFacebookClicked = {},
                onForgotPasswordClicked = {},
                facebookEnabled = false,
                showContinueAsGuest = true,
                onContinueAsGuestClicked = {},
        )
    }
}

/**
 * Passes a non-empty password with passwordVisible true, so the field's shown-text state can be
 * checked.
 */
@Preview
@Composable
fun PasswordFieldVisiblePreview() {
    OasysTheme {
        SignInScreen(
                email = "",
                onEmailChanged = {},
                password = "Password",
                onPasswordChanged = {},
                onPasswordActionDoneClicked = {},
                passwordVisible = true,
                onPasswordVisibleChanged = {},
                onSignInClicked = {},
                onSignInFacebookClicked = {},
                onForgotPasswordClicked = {},
                facebookEnabled = false,
                showContinueAsGuest = true,
                onContinueAsGuestClicked = {},
        )
    }
}

/**
 * Same password with passwordVisible false, for comparison with the visible case above.
 */
@Preview
@Composable
fun PasswordFieldInvisiblePreview() {
    OasysTheme {
        SignInScreen(
                email = "",
                onEmailChanged = {},
                password = "Password",
                onPasswordChanged = {},
                onPasswordActionDoneClicked = {},
                passwordVisible = false,
                onPasswordVisibleChanged = {},
                onSignInClicked = {},
                onSignInFacebookClicked = {},
                onForgotPasswordClicked = {},
                facebookEnabled = false,
                showContinueAsGuest = true,
                onContinueAsGuestClicked = {},
        )
    }
}
