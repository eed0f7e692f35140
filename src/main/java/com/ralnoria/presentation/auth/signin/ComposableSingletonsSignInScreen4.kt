/*
 * Wraps the sign-in form with the password hidden and Facebook off in a Material 3 Surface.
 * `lambda-3` is looked up only when composed.
 */
package com.ralnoria.presentation.auth.signin

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Suppress("PrivatePropertyName", "LocalVariableName", "RedundantVisibilityModifier")
internal object ComposableSingletonsSignInScreen4 {
  internal val lambda_4 = @Composable {
      Surface(content = ComposableSingletonsSignInScreen.`lambda-3`)
  }
}
