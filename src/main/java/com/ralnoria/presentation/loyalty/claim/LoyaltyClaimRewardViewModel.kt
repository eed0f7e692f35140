/*
 * Claims a loyalty reward for a membership on the injected dispatcher and reports the outcome as
 * one-shot events. Callers first pass arguments to setViewStateArguments, which copies them into
 * viewState. claimReward then reads both ids from that state. If either id is null, it emits an
 * Error event carrying a dedicated exception; otherwise it calls the claim use case and maps
 * success or failure to an event.
 */
package com.ralnoria.presentation.loyalty.claim

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.loyalty.usecase.ClaimLoyaltyReward
import com.ralnoria.presentation.common.events.SingleShotEvent
import com.ralnoria.presentation.common.events.singleShotEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class LoyaltyClaimRewardViewModel @Inject constructor(
    private val claimLoyaltyReward: ClaimLoyaltyReward,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    var viewState by mutableStateOf(LoyaltyClaimRewardViewState())
        private set
    val viewEvent: SingleShotEvent<LoyaltyClaimRewardViewEvent> by singleShotEvent<LoyaltyClaimRewardViewEvent>()

    fun claimReward() {
        // The ids are read inside the coroutine, so they reflect viewState when the coroutine runs
        // rather than when claimReward was called.
        viewModelScope.launch(ioDispatcher) {
            val membershipId = viewState.membershipId
            val rewardId = viewState.rewardId

            // The checks run in order, so a state missing both ids yields only the membership
            // error.
            if (membershipId == null) {
                viewEvent.emit(LoyaltyClaimRewardViewEvent.Error(LoyaltyClaimMissingMembershipIdException()))
                return@launch
            }

            if (rewardId == null) {
                viewEvent.emit(LoyaltyClaimRewardViewEvent.Error(LoyaltyClaimMissingRewardIdException()))
                return@launch
            }

            // A failure is forwarded unchanged as the Error payload.
            claimLoyaltyReward(membershipId, rewardId).onSuccess {
                viewEvent.emit(LoyaltyClaimRewardViewEvent.RewardClaimedSuccessfully)
            }.onFailure {
                viewEvent.emit(LoyaltyClaimRewardViewEvent.Error(it))
            }
        }
    }

    fun setViewStateArguments(
        membershipId: String?,
        rewardId: Int?,
        rewardName: String?,
        rewardPoints: Int?,
    ) {
        // All four fields are overwritten, so passing null clears a previously set value.
        viewState = viewState.copy(
            membershipId = membershipId,
            rewardId = rewardId,
            rewardName = rewardName,
            rewardPoints = rewardPoints,
        )
    }

    data class LoyaltyClaimRewardViewState(
        val isLoading: Boolean = false,
        val membershipId: String? = null,
        val rewardId: Int? = null,
        val rewardName: String? = null,
        val rewardPoints: Int? = null,
    )

    class LoyaltyClaimMissingMembershipIdException :
        Exception("The following field is null: membershipId")

    class LoyaltyClaimMissingRewardIdException :
        Exception("The following field is null: rewardId")

    /**
     * Observers receive either the success marker or an Error wrapping the cause, including the
     * two missing-id exceptions above.
     */
    sealed class LoyaltyClaimRewardViewEvent {
        object RewardClaimedSuccessfully : LoyaltyClaimRewardViewEvent()
        data class Error(val exception: Throwable) : LoyaltyClaimRewardViewEvent()
    }
}
