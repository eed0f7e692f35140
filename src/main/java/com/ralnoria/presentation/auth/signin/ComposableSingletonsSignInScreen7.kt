/*
 * Holds the password field alone with its fixed value masked. Every callback is empty, so tapping
 * the visibility toggle leaves it hidden.
 */
package com.ralnoria.presentation.auth.signin

import androidx.compose.runtime.Composable
import com.ralnoria.presentation.auth.custom.PasswordField

@Suppress("PrivatePropertyName", "LocalVariableName", "RedundantVisibilityModifier")
internal object ComposableSingletonsSignInScreen7 {
  internal val lambda_7 = @Composable {
      // Same password field as lambda_5, with the password hidden.
      PasswordField(password = "password", onPasswordChanged = { }, isPasswordVisible = false, onPasswordVisibleChanged = { }, onKeyboardActionDoneClicked = { })
  }
}
