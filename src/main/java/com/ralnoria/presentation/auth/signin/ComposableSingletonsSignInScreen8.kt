/*
 * Wraps the masked password field from `lambda-7` in a Material 3 Surface, looked up only when
 * composed.
 */
package com.ralnoria.presentation.auth.signin

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Suppress("PrivatePropertyName", "LocalVariableName", "RedundantVisibilityModifier")
internal object ComposableSingletonsSignInScreen8 {
  internal val lambda_8 = @Composable {
      Surface(content = ComposableSingletonsSignInScreen.`lambda-7`)
  }
}
