package com.ralnoria.presentation.auth.signin

import androidx.compose.runtime.Composable
import com.ralnoria.presentation.auth.custom.PasswordField

@Suppress("PrivatePropertyName", "LocalVariableName", "RedundantVisibilityModifier")
internal object ComposableSingletonsSignInScreen5 {
  internal val lambda_5 = @Composable {
      // Shows the password field alone, in plain text; typing cannot change the fixed value.
      PasswordField(password = "password", onPasswordChanged = { }, isPasswordVisible = true, onPasswordVisibleChanged = { }, onKeyboardActionDoneClicked = { })
  }
}
