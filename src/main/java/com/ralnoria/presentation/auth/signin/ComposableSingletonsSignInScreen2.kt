/*
 * Wraps the sign-in form with the password shown and Facebook on in a Material 3 Surface.
 */
package com.ralnoria.presentation.auth.signin

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Suppress("PrivatePropertyName", "LocalVariableName", "RedundantVisibilityModifier")
internal object ComposableSingletonsSignInScreen2 {
  internal val lambda_2 = @Composable {
      // `lambda-1` is read only when this composable runs, so the order in which the holders are
      // created does not matter.
      Surface(content = ComposableSingletonsSignInScreen.`lambda-1`)
  }
}
