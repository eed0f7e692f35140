package com.ralnoria.presentation.auth.signin

import androidx.compose.runtime.Composable

@Suppress("PrivatePropertyName", "LocalVariableName", "RedundantVisibilityModifier")
internal object ComposableSingletonsSignInScreen1 {
  internal val lambda_1 = @Composable {
      // Every callback is a no-op, so this shows a fixed sign-in form with the password shown and
      // Facebook on.
      SignInScreen(email = "test@shop.example", onEmailChanged = { }, password = "password", onPasswordChanged = { }, onPasswordActionDoneClicked = { }, passwordVisible = true, onPasswordVisibleChanged = { }, onSignInClicked = { }, onSignInFacebookClicked = { }, onForgotPasswordClicked = { }, facebookEnabled = true, showContinueAsGuest = false, onContinueAsGuestClicked = { })
  }
}
