/*
 * Holds a fixed sign-in form whose callbacks all do nothing, so nothing typed or tapped changes
 * what it shows.
 */
package com.ralnoria.presentation.auth.signin

import androidx.compose.runtime.Composable

@Suppress("PrivatePropertyName", "LocalVariableName", "RedundantVisibilityModifier")
internal object ComposableSingletonsSignInScreen3 {
  /**
   * Reached through `lambda-3`, which the Surface wrapper in lambda_4 uses as its content.
   */
  internal val lambda_3 = @Composable {
      // Same values as lambda_1, except the password is hidden and Facebook is off.
      SignInScreen(email = "test@shop.example", onEmailChanged = { }, password = "password", onPasswordChanged = { }, onPasswordActionDoneClicked = { }, passwordVisible = false, onPasswordVisibleChanged = { }, onSignInClicked = { }, onSignInFacebookClicked = { }, onForgotPasswordClicked = { }, facebookEnabled = false, showContinueAsGuest = false, onContinueAsGuestClicked = { })
  }
}
