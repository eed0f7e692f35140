/*
 * Shows a bottom-sheet style dialog that lets a member claim a loyalty reward, with its content
 * drawn in Compose. show packs the membership id and optional reward fields into the arguments and
 * keeps the caller's listener. onCreateView hands those arguments to the ViewModel before calling
 * super. The sheet reads the ViewModel's viewState, and Unlock calls claimReward. The ViewModel's
 * events are turned into a listener callback, and then the sheet dismisses itself.
 */
package com.ralnoria.presentation.loyalty.claim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.ralnoria.loyalty.model.NextReward
import com.ralnoria.presentation.common.events.collectSingleEvent
import com.alnovo.ui.OasysTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoyaltyClaimRewardSheetFragment : Hilt_LoyaltyClaimRewardSheetFragment(true, true, false, true) {

    companion object {
        private const val TAG = "LoyaltyClaimRewardSheetFragment"
        private const val KEY_MEMBERSHIP_ID = "KEY_MEMBERSHIP_ID"
        private const val KEY_NEXT_REWARD_ID = "KEY_NEXT_REWARD_ID"
        private const val KEY_NEXT_REWARD_NAME = "KEY_NEXT_REWARD_NAME"
        private const val KEY_NEXT_REWARD_POINTS = "KEY_NEXT_REWARD_POINTS"

        /**
         * Builds, fills and shows the fragment under TAG, and returns the same instance. With no
         * reward, all three reward entries are stored as null.
         */
        fun show(
            fragmentManager: FragmentManager,
            membershipId: String,
            nextReward: NextReward? = null,
            listener: LoyaltyClaimRewardListener,
        ) = LoyaltyClaimRewardSheetFragment().apply {
            arguments = bundleOf(
                KEY_MEMBERSHIP_ID to membershipId,
                KEY_NEXT_REWARD_ID to nextReward?.id,
                KEY_NEXT_REWARD_NAME to nextReward?.name,
                KEY_NEXT_REWARD_POINTS to nextReward?.milestone,
            )
            // The listener is a plain field, not a bundle entry, so only a fragment built here has
            // one.
            this.listener = listener
        }.also {
            it.show(fragmentManager, TAG)
        }
    }

    private val viewModel: LoyaltyClaimRewardViewModel by viewModels()

    /**
     * Stays null unless show set it, and every callback uses a safe call, so a null listener just
     * skips notification.
     */
    private var listener: LoyaltyClaimRewardListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // getInt reads a null or absent entry as 0, so a missing reward reaches the ViewModel with
        // points 0, while its id is read as null. Null also comes when the arguments bundle is null.
        viewModel.setViewStateArguments(
            arguments?.getString(KEY_MEMBERSHIP_ID),
            arguments?.get(KEY_NEXT_REWARD_ID) as? Int,
            arguments?.getString(KEY_NEXT_REWARD_NAME),
            arguments?.getInt(KEY_NEXT_REWARD_POINTS),
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @Composable
    override fun ComposableContent() {
        OasysTheme {
            // Both outcome handlers notify the listener first and dismiss second, so the caller
            // hears the result before the sheet closes.
            val onError: (Exception) -> Unit = {
                listener?.onRewardFailed(it)
                dismiss()
            }
            val onRewardClaimed: () -> Unit = {
                listener?.onRewardClaimed()
                dismiss()
            }

            EventHandling(onError = onError, onRewardClaimedSuccessfully = onRewardClaimed)

            val onDismiss = { dismiss() }
            // Claiming does not dismiss; the sheet stays open until the ViewModel emits an event.
            val onClaim = { viewModel.claimReward() }

            // With no reward data, the sheet shows an empty name and 0 points through the
            // fallbacks below.
            LoyaltyClaimRewardSheet(
                onDismissClicked = onDismiss,
                onUnlockClicked = onClaim,
                rewardName = viewModel.viewState.rewardName ?: "",
                rewardPoints = viewModel.viewState.rewardPoints ?: 0,
            )
        }
    }

    @Composable
    private fun EventHandling(
        onError: (Exception) -> Unit,
        onRewardClaimedSuccessfully: () -> Unit,
    ) {
        viewModel.viewEvent.collectSingleEvent { event ->
            when (event) {
                // The success event is matched by equality. Error is matched by type, and its
                // exception is wrapped in a new Exception for the listener.
                LoyaltyClaimRewardViewModel.LoyaltyClaimRewardViewEvent.RewardClaimedSuccessfully -> onRewardClaimedSuccessfully()
                is LoyaltyClaimRewardViewModel.LoyaltyClaimRewardViewEvent.Error -> onError(Exception(event.exception))
            }
        }
    }

    interface LoyaltyClaimRewardListener {
        fun onRewardClaimed()

        fun onRewardFailed(exception: Exception)
    }
}
