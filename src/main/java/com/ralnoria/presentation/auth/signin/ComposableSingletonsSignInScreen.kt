/*
 * Gathers eight fixed, non-interactive sign-in composables under one object, each taken from its
 * own holder object. Odd entries draw the sign-in form or the password field, and each even entry
 * wraps the entry just before it in a Surface.
 */
package com.ralnoria.presentation.auth.signin

import androidx.compose.runtime.Composable

@Suppress("PrivatePropertyName", "RedundantVisibilityModifier")
object ComposableSingletonsSignInScreen {
  /**
   * A Kotlin object is created on first access, so reading one entry does not build the other
   * holders.
   */
  internal val `lambda-1`: @Composable () -> Unit =
      ComposableSingletonsSignInScreen1.`lambda_1`

  internal val `lambda-2`: @Composable () -> Unit =
      ComposableSingletonsSignInScreen2.`lambda_2`

  internal val `lambda-3`: @Composable () -> Unit =
      ComposableSingletonsSignInScreen3.`lambda_3`

  internal val `lambda-4`: @Composable () -> Unit =
      ComposableSingletonsSignInScreen4.`lambda_4`

  internal val `lambda-5`: @Composable () -> Unit =
      ComposableSingletonsSignInScreen5.`lambda_5`

  internal val `lambda-6`: @Composable () -> Unit =
      ComposableSingletonsSignInScreen6.`lambda_6`

  internal val `lambda-7`: @Composable () -> Unit =
      ComposableSingletonsSignInScreen7.`lambda_7`

  internal val `lambda-8`: @Composable () -> Unit =
      ComposableSingletonsSignInScreen8.`lambda_8`
}
