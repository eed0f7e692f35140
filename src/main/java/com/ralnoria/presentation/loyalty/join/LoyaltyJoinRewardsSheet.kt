/*
 * Shows the loyalty join flow as a bottom sheet fragment whose Compose content is drawn from
 * LoyaltyJoinRewardsViewModel state. The screen's start-earning action goes to the view model, and
 * the done and close actions go to the JoinRewardsCallbacks given to show. An error in the state
 * opens a dialog that stays until the view model consumes it.
 */
package com.ralnoria.presentation.loyalty.join

import android.os.Build
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralnoria.presentation.bottomsheet.Modal
import com.ralnoria.presentation.loyalty.R
import com.alnovo.ui.OasysPrimaryButton
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.components.OasysDialog
import dagger.hilt.android.AndroidEntryPoint

/**
 * The third constructor flag is true only on Android 12 (API 31, S) or later; the other three are
 * fixed.
 */
@AndroidEntryPoint
class LoyaltyJoinRewardsSheet : Hilt_LoyaltyJoinRewardsSheet(
    true,
    false,
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S,
    false
) {

    private val viewModel: LoyaltyJoinRewardsViewModel by viewModels()

    /**
     * Set only by show, so a sheet built any other way silently skips both callbacks.
     */
    private var joinRewardsCallbacks: JoinRewardsCallbacks? = null

    companion object {
        private const val TAG = "LoyaltyJoinRewardsSheet"
        /**
         * The callbacks are attached before showing, so they are in place when the content first
         * composes; TAG is the fragment tag.
         */
        fun show(
            fragmentManager: FragmentManager,
            joinRewardsCallbacks: JoinRewardsCallbacks,
        ): LoyaltyJoinRewardsSheet = LoyaltyJoinRewardsSheet().also {
            it.joinRewardsCallbacks = joinRewardsCallbacks
            it.show(fragmentManager, TAG)

        }
    }

    @Composable
    override fun ComposableContent() {
        val viewState by viewModel.viewState.collectAsStateWithLifecycle()

        OasysTheme {
            Modal(
                backgroundColor = OasysTheme.colors.featureColors.rewards.backgroundPrimary,
            ) {
                // Done dismisses the sheet and then calls onJoined, while close only notifies the
                // callback and leaves dismissal to it.
                LoyaltyJoinRewardsScreen(
                    isLoading = viewState.isLoading,
                    joined = viewState.joined,
                    earningPoints = viewState.earningPoints,
                    earningValue = viewState.formattedEarningValue,
                    voucherValue = viewState.formattedVoucherValue,
                    points = viewState.points,
                    welcomePoints = viewState.welcomePoints,
                    onDoneClicked = {
                        dismiss()
                        joinRewardsCallbacks?.onJoined()
                    },
                    onCloseClicked = { joinRewardsCallbacks?.onCloseClicked() },
                    onStartEarningClicked = viewModel::joinRewardsProgram,
                )
            }
            // The dismiss request is a no-op, so only OK, through consumeError, clears the error;
            // a null title or detail falls back to the generic strings.
            viewState.error?.let { error ->
                OasysDialog(
                    onDismissRequest = {},
                    title = error.title ?: stringResource(R.string.dialog_error),
                    subTitle = error.detail ?: stringResource(R.string.dialog_message),
                    buttons = listOf {
                        OasysPrimaryButton(
                            onClick = { viewModel.consumeError() },
                            content = { Text(stringResource(android.R.string.ok)) },
                        )
                    }
                )
            }
        }
    }

    @Preview
    @Composable
    private fun Preview() {
        ComposableContent()
    }

    /**
     * Host hooks for the sheet's two exit paths.
     */
    interface JoinRewardsCallbacks {
        fun onCloseClicked()
        fun onJoined()
    }
}
