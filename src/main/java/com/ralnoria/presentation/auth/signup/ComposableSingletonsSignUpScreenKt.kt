/*
 * Builds fixed sample renderings of the sign-up screen and its password field as composable
 * lambdas held once in an object. Four lambdas call the real composables with literal values and
 * no-op callbacks, and each of the other four passes its predecessor as the content of a Material3
 * Surface. An object's properties initialize in declaration order, so each Surface wrapper must
 * stay below the lambda it wraps.
 */
package com.ralnoria.presentation.auth.signup

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.ralnoria.R
import com.ralnoria.presentation.auth.custom.PasswordField

// Composable lambdas that render the sign-up screen and the password field with fixed sample values.
object ComposableSingletonsSignUpScreenKt {
    /**
     * Every callback is an empty lambda, so typing or tapping never changes what is shown, and the
     * text, check and visibility values stay at these literals on each recomposition.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
        -1246440125,
        false
    ) @Composable {
        // Offers checked, Facebook and the guest bar shown, with the plain create-password hint.
        SignUpScreen(
            name = "name",
            onNameChanged = {},
            email = "test@shop.example",
            onEmailChanged = {},
            password = "password",
            onPasswordChanged = {},
            onPasswordActionDoneClicked = {},
            isPasswordVisible = false,

            onPasswordVisibleChanged = {},
            onSignInClicked = {},
            onSignInFacebookClicked = {},

            specialOffersChecked = true,
            showFacebook = true,
            onSpecialOffersCheckChanged = {},
            showFasterCheckout = true,
            fasterCheckoutTextRes = R.string.sign_up_checkout_create_password,
            onContinueAsGuestClicked = {},
            onLinkClicked = {},
            showContinueAsGuest = true
        )
    } as @Composable () -> Unit

    /**
     * This reads lambda_1 while the object initializes, and it is already set because it is
     * declared above. Moving this line up would hand Surface a value that is not yet set.
     */
    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(
        -2067054872,
        false
    ) @Composable { Surface(content = lambda_1) } as @Composable () -> Unit

    /**
     * Both screen samples keep showFasterCheckout true, so the faster-checkout hint appears in
     * each and only its text resource changes.
     */
    internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(
        -1734217240,
        false
    ) @Composable {
        // The opposite state: offers unchecked, no Facebook or guest bar, with the subscription hint.
        SignUpScreen(
            name = "name",
            onNameChanged = {},
            email = "test@shop.example",
            onEmailChanged = {},
            password = "password",
            onPasswordChanged = {},
            onPasswordActionDoneClicked = {},
            isPasswordVisible = false,

            onPasswordVisibleChanged = {},
            onSignInClicked = {},
            onSignInFacebookClicked = {},

            specialOffersChecked = false,
            showFacebook = false,
            onSpecialOffersCheckChanged = {},
            showFasterCheckout = true,
            fasterCheckoutTextRes = R.string.sign_up_checkout_create_password_subscription,
            onContinueAsGuestClicked = {},
            onLinkClicked = {},
            showContinueAsGuest = false
        )
    } as @Composable () -> Unit

    /**
     * Wraps the subscription-hint variant the same way lambda_2 wraps the first one, so it must
     * also stay below lambda_3.
     */
    internal val lambda_4: @Composable () -> Unit = composableLambdaInstance(
        -1403470621,
        false
    ) @Composable { Surface(content = lambda_3) } as @Composable () -> Unit

    internal val lambda_5: @Composable () -> Unit = composableLambdaInstance(
        -2061888789,
        false
    ) @Composable {
        // Shows the password with visibility on. lambda_7 repeats this call with visibility off,
        // and no other argument differs.
        PasswordField(
            password = "password",
            onPasswordChanged = {},
            isPasswordVisible = true,
            onPasswordVisibleChanged = {},
            onKeyboardActionDoneClicked = {}
        )
    } as @Composable () -> Unit

    internal val lambda_6: @Composable () -> Unit = composableLambdaInstance(
        1031604454,
        false
    ) @Composable { Surface(content = lambda_5) } as @Composable () -> Unit

    internal val lambda_7: @Composable () -> Unit = composableLambdaInstance(
        231890854,
        false
    ) @Composable {
        PasswordField(
            password = "password",
            onPasswordChanged = {},
            isPasswordVisible = false,
            onPasswordVisibleChanged = {},
            onKeyboardActionDoneClicked = {}
        )
    } as @Composable () -> Unit

    /**
     * Like the other wrappers, it relies on lambda_7 being declared first so that Surface receives
     * a built lambda.
     */
    internal val lambda_8: @Composable () -> Unit = composableLambdaInstance(
        961528545,
        false
    ) @Composable { Surface(content = lambda_7) } as @Composable () -> Unit
}
