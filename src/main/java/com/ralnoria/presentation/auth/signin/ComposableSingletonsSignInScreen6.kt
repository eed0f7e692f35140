/*
 * Wraps the lone password field from `lambda-5`, shown in plain text, in a Material 3 Surface,
 * read when composed.
 */
package com.ralnoria.presentation.auth.signin

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Suppress("PrivatePropertyName", "LocalVariableName", "RedundantVisibilityModifier")
internal object ComposableSingletonsSignInScreen6 {
  internal val lambda_6 = @Composable {
      Surface(content = ComposableSingletonsSignInScreen.`lambda-5`)
  }
}
