package com.ralnoria.presentation.auth.signin

import androidx.compose.runtime.Composable

@Suppress("PrivatePropertyName", "LocalVariableName", "RedundantVisibilityModifier")
internal object ComposableSingletonsSignInScreen1 {
  internal val lambda_1 = @Composable {
      // Every callback is a no-op, so this shows a fixed sign-in form with the button and password
      // toggle enabled.
      SignInScreen(accountValue = "test@shop.example", onAccountChanged = { }, passwordValue = "password", onPasswordChanged = { }, onForgotPasswordClick = { }, isLoading = false, onButtonClicked = { }, onGoogleSignInClick = { }, onFacebookSignInClick = { }, onRegisterClick = { }, isEnableButton = true, isEnablePasswordToggle = true, handlePasswordToggleChanged = { })
  }
}
