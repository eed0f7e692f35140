/*
 * Holds two composable lambdas as shared values: a down-arrow icon announced as "Dismiss", and a
 * text showing the reward string resource.
 */
package com.ralnoria.presentation.loyalty.claim

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralnoria.presentation.loyalty.R
import com.alnovo.ui.OasysText

internal object ComposableSingletonsLoyaltyClaimRewardSheetKt {
	val lambda1: @Composable () -> Unit = @Composable {
		Icon(
			painter = painterResource(id = R.drawable.ic_baseline_keyboard_arrow_down_24),
			contentDescription = "Dismiss"
		)
	}

	/**
	 * The RowScope receiver means callers must invoke this inside a row content slot.
	 */
	val lambda2: @Composable RowScope.() -> Unit = @Composable {
		OasysText(text = stringResource(id = R.string.rewards_reward))
	}
}
