package com.ralnoria.presentation.loyalty.birthday

import androidx.compose.runtime.Composable

/**
 * A single object instance, so each lambda is created once and shared.
 */
internal object ComposableSingletonsBirthdayRewardScreenKt {
  // Preview content: BirthdayRewardScreen with all arguments defaulted
  internal val lambda1: @Composable () -> Unit = {
    BirthdayRewardScreen()
  }
}
