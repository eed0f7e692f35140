/*
 * Loads the member's claimed loyalty rewards on the injected dispatcher and drops any whose code
 * matches one already applied. It publishes the remaining rewards through Compose state. Outcomes
 * go out as events: loadRewards writes viewState on success and calls error on failure, while
 * Success is emitted only when a caller invokes success.
 */
package com.ralnoria.presentation.loyalty.apply

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralnoria.loyalty.usecase.GetLoyaltyPoints
import com.ralnoria.presentation.common.events.SingleShotEvent
import com.ralnoria.presentation.common.events.singleShotEvent
import com.ralnoria.presentation.loyalty.model.ViewLoyaltyReward
import com.ralnoria.presentation.loyalty.model.mapper.ViewLoyaltyRewardMapper

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class LoyaltyApplyRewardViewModel @Inject constructor(
    private val getLoyaltyPoints: GetLoyaltyPoints,
    private val viewLoyaltyRewardMapper: ViewLoyaltyRewardMapper,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Only this class replaces it, and always through copy, so fields added later keep their
     * values.
     */
    var viewState by mutableStateOf(LoyaltyApplyRewardViewState())
        private set

    val viewEvent: SingleShotEvent<LoyaltyApplyRewardViewEvent> by singleShotEvent()


    /**
     * Matching ignores case, so with appliedRewards ["SAVE10"] a reward coded "save10" is left
     * out; an empty list keeps every claimed reward.
     */
    fun loadRewards(appliedRewards: List<String>) {
        viewModelScope.launch(ioDispatcher) {
            // A failed lookup leaves viewState untouched and emits Error instead.
            getLoyaltyPoints()
                .onFailure { error(it) }
                .onSuccess { membership ->
                    viewState = viewState.copy(
                        availableRewards = membership.claimedRewards
                            .map(viewLoyaltyRewardMapper::mapFromDomain)
                            .filter { reward -> appliedRewards.none { reward.code.equals(it, true) } }
                    )
                }
        }
    }

    suspend fun success() {
        viewEvent.emit(LoyaltyApplyRewardViewEvent.Success)
    }

    suspend fun error(exception: Throwable) {
        viewEvent.emit(LoyaltyApplyRewardViewEvent.Error(exception))
    }

    data class LoyaltyApplyRewardViewState(
        val availableRewards: List<ViewLoyaltyReward> = listOf()
    )

    /**
     * Outcomes sent through viewEvent rather than stored in viewState.
     */
    sealed class LoyaltyApplyRewardViewEvent {
        object Success : LoyaltyApplyRewardViewEvent()
        data class Error(val exception: Throwable) : LoyaltyApplyRewardViewEvent()
    }
}
