package com.ralnoria.presentation.auth.signin

import androidx.compose.runtime.Composable

@Suppress("PrivatePropertyName", "LocalVariableName", "RedundantVisibilityModifier")
internal object ComposableSingletonsSignInScreen3 {
  internal val lambda_3 = @Composable {
      // Same values as lambda_1, except the button and password toggle are disabled.
      SignInScreen(accountValue = "test@shop.example", onAccountChanged = { }, passwordValue = "password", onPasswordChanged = { }, onForgotPasswordClick = { }, isLoading = false, onButtonClicked = { }, onGoogleSignInClick = { }, onFacebookSignInClick = { }, onRegisterClick = { }, isEnableButton = false, isEnablePasswordToggle = false, handlePasswordToggleChanged = { })
  }
}
