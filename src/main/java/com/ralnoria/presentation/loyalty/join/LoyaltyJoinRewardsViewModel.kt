/*
 * Drives a screen that offers joining a loyalty rewards program. Program figures are loaded when
 * viewState starts being collected and are merged into the mutable state. joinRewardsProgram
 * creates a membership, waits, reads the new point total and marks the state as joined, or stores
 * a backend error instead. The UI clears a shown error through consumeError. Every change copies
 * the current value of the one MutableStateFlow, so fields set by one path survive updates from
 * the other.
 */
package com.ralnoria.presentation.loyalty.join

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.loyalty.usecase.CreateLoyaltyMembership
import com.ralnoria.loyalty.usecase.GetJoinRewardsData
import com.ralnoria.loyalty.usecase.GetLoyaltyPoints
import com.ralnoria.models.error.BackendError
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.tracking.model.LoyaltyEvent
import com.ralnoria.tracking.usecase.TrackEvent
import com.ralnoria.utils.asBackendError
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoyaltyJoinRewardsViewModel @Inject constructor(
    getJoinRewardsData: GetJoinRewardsData,
    private val createLoyaltyMembership: CreateLoyaltyMembership,
    private val getLoyaltyPoints: GetLoyaltyPoints,
    private val trackEvent: TrackEvent,
    internal val priceFormatter: PriceFormatter,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    internal val _viewState = MutableStateFlow(JoinRewardsState())
    /**
     * Collectors first get the default initialValue. After onStart finishes, upstream collection
     * emits the current value, which already holds the program figures.
     */
    val viewState = _viewState.asStateFlow()
        .onStart {
            // Suspends before _viewState is collected, so the first real emission already has the
            // formatted values and no half-filled state is shown.
            val programData = getJoinRewardsData()

            _viewState.update {
                // Copies the current state, so isLoading, joined and error are kept. With
                // WhileSubscribed this runs again whenever collection restarts after
                // more than 5 s without subscribers.
                it.copy(
                    points = programData.points,
                    formattedEarningValue = priceFormatter.formatPrice(programData.earningValue),
                    earningPoints = programData.earningPoints,
                    formattedVoucherValue = priceFormatter.formatPrice(programData.voucherValue),
                )
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000L),
            initialValue = JoinRewardsState()
        )

    fun joinRewardsProgram() {
        // Runs on the injected dispatcher. update retries its copy if another thread changed the
        // state in between, so concurrent changes such as consumeError are not lost.
        viewModelScope.launch(ioDispatcher) {
            _viewState.update {
                it.copy(isLoading = true)
            }

            // Both failure branches and the success branch set isLoading back to false, so the
            // loading flag never stays on once this coroutine finishes.
            createLoyaltyMembership()
                .onSuccess {
                    /**
                     * Short pause before fetching the new membership's points
                     */
                    delay(1000)

                    val loyaltyMembership = getLoyaltyPoints()
                    loyaltyMembership.onSuccess { membership ->
                        _viewState.update {
                            // This is the only place that sets joined to true and welcomePoints.
                            // It also clears any earlier error.
                            it.copy(
                                isLoading = false,
                                joined = true,
                                welcomePoints = membership.points.total,
                                error = null,
                            )
                        }
                        // Tracked only after the state shows joined, so a failed points read sends
                        // no event.
                        trackSuccessfullyJoinedRewards()
                    }

                    // Here the membership was created but the points read failed, so joined stays
                    // false and only the error is shown.
                    loyaltyMembership.onFailure { error ->
                        _viewState.update {
                            it.copy(
                                isLoading = false,
                                error = error.asBackendError(),
                            )
                        }
                    }
                }

                .onFailure { error ->
                    _viewState.update {
                        it.copy(
                            isLoading = false,
                            error = error.asBackendError(),
                        )
                    }
                }
        }
    }

    /**
     * Changes only error; all other fields keep their values.
     */
    fun consumeError() {
        _viewState.update {
            it.copy(error = null)
        }
    }

    private suspend fun trackSuccessfullyJoinedRewards() {
        trackEvent(LoyaltyEvent.SuccessfullyJoinedRewards(LoyaltyEvent.RewardsJoinOrigin.Account))
    }

    /**
     * Strings start empty and numbers at zero until the program data arrives. welcomePoints stays
     * 0 unless joining succeeds.
     */
    data class JoinRewardsState(
        val isLoading: Boolean = false,
        val joined: Boolean = false,
        val formattedEarningValue: String = "",
        val earningPoints: Int = 0,
        val formattedVoucherValue: String = "",
        val points: Int = 0,
        val welcomePoints: Int = 0,
        val error: BackendError? = null,
    )
}
