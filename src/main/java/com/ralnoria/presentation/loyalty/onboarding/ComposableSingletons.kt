/*
 * Keeps each label as one shared composable lambda, so the same instance can be reused on every
 * recomposition. Each lambda draws one OasysText inside a RowScope, and its string resource is
 * resolved at composition time.
 */
package com.ralnoria.presentation.loyalty.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralnoria.presentation.loyalty.R
import com.alnovo.ui.OasysText

/**
 * Button contents used by the Rewards onboarding screen.
 */
internal object ComposableSingletons {

  /**
   * lambda1 and lambda2 show the same dismiss text.
   */
  internal val lambda1: @Composable RowScope.() -> Unit = {
    OasysText(
      text = stringResource(R.string.rewards_onboarding_dismiss),
    )
  }

  internal val lambda2: @Composable RowScope.() -> Unit = {
    OasysText(
      text = stringResource(R.string.rewards_onboarding_dismiss),
    )
  }

  /**
   * lambda3 is the only lambda that shows the retry label.
   */
  internal val lambda3: @Composable RowScope.() -> Unit = {
    OasysText(
      text = stringResource(R.string.rewards_onboarding_retry),
    )
  }
}
