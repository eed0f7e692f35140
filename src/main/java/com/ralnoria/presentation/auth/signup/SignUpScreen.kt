/*
 * Renders a stateless sign-up form. Every field value, visibility flag and checkbox state comes in
 * as a parameter, and every edit or click goes back out through a callback, so the caller must
 * feed updated values back in for anything on screen to change. SignUpScreen stacks a scrolling
 * column of name, email and password fields, an optional faster-checkout hint, a newsletter
 * checkbox row, the register button, an optional Facebook section and the terms text. An optional
 * continue-as-guest button is laid over the bottom of the column. Private helpers draw the terms,
 * hint and checkbox row, and four previews show the screen with sample values.
 */
package com.ralnoria.presentation.auth.signup

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnoria.R
import com.ralnoria.common.BWPreferences
import com.ralnoria.presentation.auth.custom.AuthButton
import com.ralnoria.presentation.auth.custom.AuthFacebookButton
import com.ralnoria.presentation.auth.custom.EmailField
import com.ralnoria.presentation.auth.custom.NameField
import com.ralnoria.presentation.auth.custom.PasswordField
import com.ralnoria.presentation.auth.custom.UnderlineButton
import com.ralnoria.presentation.common.strings.toAnnotatedStringWithLinks
import com.ralnoria.ui.shared.body5
import com.ralnoria.ui.shared.headline4
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysAnnotatedText

/**
 * Sets the height of the bottom guest strip. The same value is the column's bottom padding when
 * that strip is shown, so scrolled content can end above the overlaid button instead of under it.
 */
private val OnboardingContinueAsGuestSize = 60.dp

@Composable
fun SignUpScreen(
    name: String,
    onNameChanged: (name: String) -> Unit,
    email: String,
    onEmailChanged: (email: String) -> Unit,
    password: String,
    onPasswordChanged: (password: String) -> Unit,
    onPasswordActionDoneClicked: () -> Unit,
    isPasswordVisible: Boolean,
    onPasswordVisibleChanged: (isVisible: Boolean) -> Unit,
    onSignInClicked: () -> Unit,
    onSignInFacebookClicked: () -> Unit,
    showFacebook: Boolean,
    specialOffersChecked: Boolean,
    onSpecialOffersCheckChanged: (optIn: Boolean) -> Unit,
    showFasterCheckout: Boolean,
    fasterCheckoutTextRes: Int,
    onContinueAsGuestClicked: () -> Unit,
    onLinkClicked: (String) -> Unit,
    showContinueAsGuest: Boolean,
) {
    // Can be null when no software keyboard controller is available, which is why both sign-in
    // click handlers use a safe call before invoking their callback.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Children of a Box are drawn in order, so the guest button declared after the column is drawn
    // on top of it.
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Padding comes before verticalScroll, so it stays outside the scrolling area. With
        // showContinueAsGuest true the bottom padding is 60.dp; otherwise it is 0.dp and content
        // runs to the screen edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(OasysTheme.colors.backgroundColors.primary)
                .padding(
                    start = 16.dp,
                    top = 32.dp,
                    end = 16.dp,
                    bottom = if (showContinueAsGuest) OnboardingContinueAsGuestSize else 0.dp,
                )
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            NameField(
                name = name,
                onNameChanged = onNameChanged,
            )
            Spacer(modifier = Modifier.size(24.dp))
            EmailField(
                email = email,
                onEmailChanged = onEmailChanged,
            )
            Spacer(modifier = Modifier.size(24.dp))
            PasswordField(
                password = password,
                onPasswordChanged = onPasswordChanged,
                isPasswordVisible = isPasswordVisible,
                onPasswordVisibleChanged = onPasswordVisibleChanged,
                onKeyboardActionDoneClicked = onPasswordActionDoneClicked,
            )
            // The gap below the password field depends on the flag. With the hint it is 4.dp, then
            // the hint text, then 8.dp; without it, it is a plain 16.dp. The text id is resolved
            // only inside this branch, so fasterCheckoutTextRes is unused when showFasterCheckout
            // is false.
            if (showFasterCheckout)
            {
                Spacer(modifier = Modifier.size(4.dp))
                FasterCheckoutInfo(text = stringResource(id = fasterCheckoutTextRes))
                Spacer(modifier = Modifier.size(8.dp))
            }
            else
            {
                Spacer(modifier = Modifier.size(16.dp))
            }

            // The checked state is owned by the caller. A tap only reports the new value through
            // onSpecialOffersCheckChanged.
            SpecialOffersSwitch(
                checked = specialOffersChecked,
                onCheckedChange = onSpecialOffersCheckChanged,
            )
            Spacer(modifier = Modifier.size(16.dp))

            // The register button hides the keyboard first and then calls onSignInClicked. Name,
            // email and password are not passed along, so the caller must already hold them from
            // the change callbacks.
            AuthButton(
                onClick = {
                    keyboardController?.hide()
                    onSignInClicked()
                },
                text = stringResource(R.string.sign_up_register_email),
            )

            // Divider text and Facebook button appear together only when showFacebook is true. The
            // divider string is uppercased with Kotlin's locale-invariant String.uppercase().
            if (showFacebook)
            {
                Spacer(modifier = Modifier.size(8.dp))
                OasysText(
                    text = stringResource(R.string.sign_in_or).uppercase(),
                    style = headline4,
                )
                Spacer(modifier = Modifier.size(8.dp))
                AuthFacebookButton(
                    onClick = {
                        keyboardController?.hide()
                        onSignInFacebookClicked()
                    },
                    text = stringResource(R.string.sign_up_facebook),
                )
            }
            // The terms text is shown in every configuration as the last item of the scrolling
            // column.
            Spacer(modifier = Modifier.size(16.dp))
            TermsAndConditions(onLinkClicked = onLinkClicked)
        }
        // Aligned to BottomCenter of the full-size Box with the same 60.dp height reserved by the
        // column padding. Its onClick goes straight to the callback without hiding the keyboard.
        if (showContinueAsGuest) {
            Box(
                modifier = Modifier
                    .height(OnboardingContinueAsGuestSize)
                    .align(Alignment.BottomCenter), contentAlignment = Alignment.Center
            ) {
                UnderlineButton(
                    onClick = onContinueAsGuestClicked,
                    text = stringResource(R.string.onboarding_continue_as_guest),
                )
            }
        }
    }
}

/**
 * Formats the agree-terms string with the terms and privacy URLs as its two arguments.
 * toAnnotatedStringWithLinks then turns it into link text, with clicks passed to onLinkClicked.
 * The URLs are read from BWPreferences during composition.
 */
@Composable
private fun TermsAndConditions(onLinkClicked: (String) -> Unit) {
    val termsUrl = BWPreferences.mTermsUrl ?: ""
    // TextUtils.isEmpty is true for both null and "", so the privacy URL falls back to the terms
    // URL in either case. For example, if mPrivacyUrl is "" and mTermsUrl is set, both format
    // arguments are the terms URL. If both are null, both arguments are "".
    val privacyUrl = if (TextUtils.isEmpty(BWPreferences.mPrivacyUrl)) BWPreferences.mTermsUrl ?: "" else BWPreferences.mPrivacyUrl ?: ""
    OasysAnnotatedText(
        text = stringResource(R.string.sign_up_agree_terms, termsUrl, privacyUrl).toAnnotatedStringWithLinks(onLinkClicked),
        style = body5.copy(color = colorResource(id = R.color.brand_black), lineHeight = 15.sp),
    )
}

/**
 * Shows the caller-resolved hint string in grey body5 style, with no click handling.
 */
@Composable
private fun FasterCheckoutInfo(text: String) {
    OasysText(
        text = text,
        color = colorResource(id = R.color.grey_text),
        style = body5,
    )
}

/**
 * After the 12.dp padding on each side and the 40.dp spacing, the text takes 0.9 of the remaining
 * width and the checkbox 0.1. The checkbox shows only the passed checked value and reports toggles
 * through onCheckedChange.
 */
@Composable
private fun SpecialOffersSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.brand_linen_10))
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(40.dp),
        verticalAlignment = Alignment.Top,
    ) {
        OasysText(
            text = stringResource(R.string.sign_up_sign_up_newsletter),
            style = body5.copy(lineHeight = 15.sp),
            modifier = Modifier.weight(0.9f),
            color = colorResource(id = R.color.brand_black),
        )

        // The checked colour is overridden with a grey resource; other checkbox colours keep the
        // CheckboxDefaults values.
        Checkbox(
            modifier = Modifier
                .weight(0.1f)
                .align(Alignment.Top)
                .clip(RectangleShape),
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(checkedColor = colorResource(id = R.color.brand_grey_75)),
        )
    }
}

/**
 * Preview with every optional section on: Facebook, faster-checkout hint and guest button, with
 * the password hidden.
 */
@Preview
@Composable
fun SignInScreenFacebookEnabledPreview() {
    OasysTheme {
        SignUpScreen(
            name = "Alex Sample",
            onNameChanged = {},
            email = "alex.sample@mail.example",
            onEmailChanged = {},
            password = "password",
            onPasswordChanged = {},
            isPasswordVisible = false,
            onPasswordVisibleChanged = {},
            onSignInClicked = {},
            onSignInFacebookClicked = {},
            showFacebook = true,
            onPasswordActionDoneClicked = {},
            specialOffersChecked = false,
            onSpecialOffersCheckChanged = {},
            showFasterCheckout = true,
            fasterCheckoutTextRes = R.string.sign_up_faster_checkout,
            onContinueAsGuestClicked = {},
            onLinkClicked = {},
            showContinueAsGuest = true,
        )
    }
}

/**
 * Same sample values as the enabled preview, but showFacebook is false, so the divider and
 * Facebook button are left out.
 */
@Preview
@Composable
fun SignInScreenFacebookDisabledPreview() {
    OasysTheme {
        SignUpScreen(
            name = "Alex Sample",
            onNameChanged = {},
            email = "alex.sample@mail.example",
            onEmailChanged = {},
            password = "password",
            onPasswordChanged = {},
            isPasswordVisible = false,
            onPasswordVisibleChanged = {},
            onSignInClicked = {},
            onSignInFacebookClicked = {},
            showFacebook = false,
            onPasswordActionDoneClicked = {},
            specialOffersChecked = false,
            onSpecialOffersCheckChanged = {},
            showFasterCheckout = true,
            fasterCheckoutTextRes = R.string.sign_up_faster_checkout,
            onContinueAsGuestClicked = {},
            onLinkClicked = {},
            showContinueAsGuest = true,
        )
    }
}

/**
 * Preview with isPasswordVisible true, to show how PasswordField renders the password in its
 * visible state.
 */
@Preview
@Composable
fun PasswordFieldVisiblePreview() {
    OasysTheme {
        SignUpScreen(
            name = "Alex Sample",
            onNameChanged = {},
            email = "alex.sample@mail.example",
            onEmailChanged = {},
            password = "password",
            onPasswordChanged = {},
            isPasswordVisible = true,
            onPasswordVisibleChanged = {},
            onSignInClicked = {},
            onSignInFacebookClicked = {},
            showFacebook = false,
            onPasswordActionDoneClicked = {},
            specialOffersChecked = false,
            onSpecialOffersCheckChanged = {},
            showFasterCheckout = true,
            fasterCheckoutTextRes = R.string.sign_up_faster_checkout,
            onContinueAsGuestClicked = {},
            onLinkClicked = {},
            showContinueAsGuest = true,
        )
    }
}
/**
 * Preview with isPasswordVisible false and Facebook off; its other arguments match the
 * visible-password preview.
 */
@Preview
@Composable
fun PasswordFieldInvisiblePreview() {
    OasysTheme {
        SignUpScreen(
            name = "Alex Sample",
            onNameChanged = {},
            email = "alex.sample@mail.example",
            onEmailChanged = {},
            password = "password",
            onPasswordChanged = {},
            isPasswordVisible = false,
            onPasswordVisibleChanged = {},
            onSignInClicked = {},
            onSignInFacebookClicked = {},
            showFacebook = false,
            onPasswordActionDoneClicked = {},
            specialOffersChecked = false,
            onSpecialOffersCheckChanged = {},
            showFasterCheckout = true,
            fasterCheckoutTextRes = R.string.sign_up_faster_checkout,
            onContinueAsGuestClicked = {},
            onLinkClicked = {},
            showContinueAsGuest = true,
        )
    }
}
