package com.ralnoria.presentation.auth.signup

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.ralnoria.R
import com.ralnoria.presentation.auth.custom.PasswordField

// Composable lambdas that render the sign-up screen and the password field with fixed sample values.
object `ComposableSingletons$SignUpScreenKt` {
    /**
     * Each lambda has its own key and is created with tracking off, since none of them capture
     * state that could change.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
        -1246440125,
        false
    ) @Composable {
        // All consent boxes are checked and enabled, paired with the plain create-password hint.
        SignUpScreen(
            name = "name",
            onNameChange = {},
            email = "test@shop.example",
            onEmailChange = {},
            password = "password",
            onPasswordChange = {},
            onCheckPassword = {},
            isCheckingPassword = false,

            onShowError = {},
            onRequestFocus = {},
            onOTPSelected = {},

            termsChecked = true,
            privacyChecked = true,
            onTermsChanged = {},
            termsEnabled = true,
            checkoutTagHint = R.string.sign_up_checkout_create_password,
            onTermsClick = {},
            onPrivacyClick = {},
            allChecked = true
        )
    } as @Composable () -> Unit

    /**
     * Wraps lambda_1 in a Surface, so the screen draws on the theme's surface colour.
     */
    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(
        -2067054872,
        false
    ) @Composable { Surface(content = lambda_1) } as @Composable () -> Unit

    internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(
        -1734217240,
        false
    ) @Composable {
        // The opposite consent state: nothing checked, terms disabled, with the subscription hint.
        SignUpScreen(
            name = "name",
            onNameChange = {},
            email = "test@shop.example",
            onEmailChange = {},
            password = "password",
            onPasswordChange = {},
            onCheckPassword = {},
            isCheckingPassword = false,

            onShowError = {},
            onRequestFocus = {},
            onOTPSelected = {},

            termsChecked = false,
            privacyChecked = false,
            onTermsChanged = {},
            termsEnabled = false,
            checkoutTagHint = R.string.sign_up_checkout_create_password_subscription,
            onTermsClick = {},
            onPrivacyClick = {},
            allChecked = false
        )
    } as @Composable () -> Unit

    internal val lambda_4: @Composable () -> Unit = composableLambdaInstance(
        -1403470621,
        false
    ) @Composable { Surface(content = lambda_3) } as @Composable () -> Unit

    /**
     * Password shown as plain text; lambda_7 is the same field with the text hidden.
     */
    internal val lambda_5: @Composable () -> Unit = composableLambdaInstance(
        -2061888789,
        false
    ) @Composable {
        PasswordField(
            value = "password",
            onValueChange = {},
            passwordVisible = true,
            onVisibilityChange = {},
            onDone = {}
        )
    } as @Composable () -> Unit

    /**
     * Each Surface wrapper reuses the lambda instance above it rather than repeating the field's
     * arguments.
     */
    internal val lambda_6: @Composable () -> Unit = composableLambdaInstance(
        1031604454,
        false
    ) @Composable { Surface(content = lambda_5) } as @Composable () -> Unit

    internal val lambda_7: @Composable () -> Unit = composableLambdaInstance(
        231890854,
        false
    ) @Composable {
        PasswordField(
            value = "password",
            onValueChange = {},
            passwordVisible = false,
            onVisibilityChange = {},
            onDone = {}
        )
    } as @Composable () -> Unit

    internal val lambda_8: @Composable () -> Unit = composableLambdaInstance(
        961528545,
        false
    ) @Composable { Surface(content = lambda_7) } as @Composable () -> Unit
}
