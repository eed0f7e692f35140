package com.ralnoria.presentation.loyalty.birthday

import androidx.compose.runtime.Composable

/**
 * A single object instance, so each lambda is created once and shared.
 */
internal object ComposableSingletonsAddYourBirthdayKt {
  // Preview content: AddYourBirthday with a no-op callback and its remaining argument defaulted
  internal val lambda1: @Composable () -> Unit = {
    AddYourBirthday({})
  }
}
