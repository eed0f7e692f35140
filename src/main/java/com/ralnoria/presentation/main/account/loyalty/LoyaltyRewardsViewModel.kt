/*
 * Holds the rewards screen state in a MutableStateFlow and exposes it as a StateFlow for the UI.
 * fetchLoyaltyMembership runs on the IO dispatcher: it reads the remote rewards flag, loads
 * loyalty points, and either fills the state or, on failure, clears loading and possibly resets
 * points. After a successful load it runs the caller's callback on the main dispatcher and sends
 * analytics impressions. The other tracking methods build Heap events from whatever state snapshot
 * is current, so their values depend on a prior successful fetch.
 */
package com.ralnoria.presentation.main.account.loyalty

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.loyalty.model.NextReward
import com.ralnoria.loyalty.usecase.GetLoyaltyPoints
import com.ralnoria.presentation.common.dispatchers.MainDispatcher
import com.ralnoria.presentation.common.flags.Feature
import com.ralnoria.presentation.common.flags.FeatureDescription
import com.ralnoria.presentation.heap.RewardsShopLocation
import com.ralnoria.presentation.heap.RewardsWidgetLocation
import com.ralnoria.presentation.heap.event.rewards.HeapAboutRewardsEvent
import com.ralnoria.presentation.heap.event.rewards.HeapClickToClaimRewardEvent
import com.ralnoria.presentation.heap.event.rewards.HeapRewardClaimedEvent
import com.ralnoria.presentation.heap.event.rewards.HeapRewardsShopNowEvent
import com.ralnoria.presentation.heap.event.rewards.HeapViewRewardsHomeEvent
import com.ralnoria.presentation.heap.event.rewards.birthday.HeapAddYourBirthdayRewardEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.loyalty.model.ViewLoyaltyReward
import com.ralnoria.presentation.loyalty.model.mapper.ViewLoyaltyRewardMapper
import com.ralnoria.presentation.utils.getOrLog
import com.ralnoria.presentation.utils.trackHeap
import com.ralnoria.presentation.utils.trackRewardsWidgetImpression
import com.ralnoria.shipping_country.model.ShippingCountryCode
import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry
import com.ralnoria.usecases.auth.GetBirthday
import com.ralnoria.usecases.auth.GetLoyaltyMembershipId
import com.ralnoria.usecases.remote_configuration.feature_flags.GetRewardsFeatureFlag
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * This is the main view model for the rewards features.
 */
class LoyaltyRewardsViewModel @Inject constructor(
    private val getLoyaltyMembershipId: GetLoyaltyMembershipId,
    private val ioDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    private val getLoyaltyPoints: GetLoyaltyPoints,
    private val viewLoyaltyRewardMapper: ViewLoyaltyRewardMapper,
    private val getBirthday: GetBirthday,
    private val heapStateHelper: HeapStateHelper,
    private val localFeatureFlags: FeatureDescription,
    private val getRewardsFeatureFlag: GetRewardsFeatureFlag,
    private val getCurrentShippingCountry: GetCurrentShippingCountry,
) : ViewModel() {

    /**
     * isLoadingRewards starts true, so the first render shows loading until a fetch finishes;
     * isCountrySupported starts true and only changes once the remote flag is read.
     */
    data class LoyaltyRewardsViewState(
        val isLoadingRewards: Boolean = true,
        val membershipId: String? = null,
        val availablePoints: Int = 0,
        val pendingPoints: Int = 0,
        val nextReward: NextReward? = null,
        val claimedRewards: List<ViewLoyaltyReward> = emptyList(),
        val showAddBirthdayButton: Boolean = false,
        val isJoiningRewards: Boolean = false,
        val isCountrySupported: Boolean = true,
    )

    private val _viewState = MutableStateFlow(LoyaltyRewardsViewState())
    /**
     * WhileSubscribed(5_000) stops sharing five seconds after the last collector leaves, so a
     * quick configuration change keeps the same upstream; the initial value matches the backing
     * flow's default.
     */
    val viewState: StateFlow<LoyaltyRewardsViewState> = _viewState.stateIn(
        viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000), // Keep hot for 5s
        initialValue = LoyaltyRewardsViewState()
    )

    /**
     * Set after the first successful fetch, so later refreshes on the same ViewModel do not resend
     * the rewards home view event.
     */
    private var rewardsHomeAlreadyTracked = false

    fun refreshUserBirthday() {
        // The birthday button is shown only while getBirthday returns null; call this after the
        // user may have added a birthday.
        _viewState.update { state ->
            state.copy(showAddBirthdayButton = getBirthday() == null)
        }
    }

    /**
     * Passing showLoading = false leaves isLoadingRewards false during the request. onFinish is
     * invoked only on the success path, never on failure.
     */
    fun fetchLoyaltyMembership(showLoading: Boolean = true, onFinish: () -> Unit = {}) {
        viewModelScope.launch(ioDispatcher) {
            _viewState.update {
                // A failed or missing remote flag result yields false rather than keeping the
                // previous value.
                it.copy(isCountrySupported = getRewardsFeatureFlag().getOrNull()?.isEnabled ?: false)
            }

            _viewState.update { state ->
                state.copy(isLoadingRewards = showLoading)
            }

            // The branch below keys on the Result; a failure's exception decides whether
            // joining-rewards state is set.
            val result = getLoyaltyPoints()
            if (result.isSuccess) {
                val model = result.getOrThrow()
                _viewState.update { state ->
                    val membershipId = getLoyaltyMembershipId().getOrLog("Failed to fetch membership ID")

                    state.copy(
                        isLoadingRewards = false,
                        membershipId = membershipId,
                        availablePoints = model.points.available,
                        pendingPoints = model.points.pending,
                        nextReward = model.nextReward,
                        claimedRewards = model.claimedRewards.map { viewLoyaltyRewardMapper.mapFromDomain(it) },
                        showAddBirthdayButton = getBirthday() == null,
                    )
                }
                // Switched to the main dispatcher because the surrounding coroutine runs on the IO
                // dispatcher.
                withContext(mainDispatcher) {
                    onFinish()
                }

                // Track rewards home impression
                if (!rewardsHomeAlreadyTracked) {
                    // Runs after the state update above, so the event reads the freshly mapped
                    // claimedRewards and birthday flag.
                    trackViewRewardsHomeEvent()
                    rewardsHomeAlreadyTracked = true
                }

                // Sent on every successful fetch, unlike the one-time home event; rewardsAvailable
                // comes from the model, the other values from the state just written.
                trackRewardsWidgetImpression(
                    rewardsWidgetLocation = RewardsWidgetLocation.Rewards,
                    rewardsAvailable = model.nextReward?.isRedeemable ?: false,
                    widgetVoucherValue = _viewState.value.nextReward?.milestone,
                    widgetAvailablePointsValue = _viewState.value.availablePoints,
                    widgetPendingPointsValue = _viewState.value.pendingPoints,
                    widgetPointsToNextRewardValue = _viewState.value.nextReward?.pointsToReachMilestone
                )
            } else {
                // Only the loading flag changes on failure unless JOIN_REWARDS is enabled. When it is,
                // claimedRewards and membershipId still keep their previous values.
                val exception = result.exceptionOrNull()
                // Applied on every failure, so the spinner never stays on after an error.
                _viewState.update { it.copy(isLoadingRewards = false) }

                // Reset the rewards data when loading failed and the JOIN_REWARDS feature is enabled
                if (exception != null && localFeatureFlags.isEnabled(Feature.JOIN_REWARDS)) {
                    _viewState.update { state ->
                        state.copy(
                            isLoadingRewards = false,
                            availablePoints = 0,
                            pendingPoints = 0,
                            nextReward = null,
                            showAddBirthdayButton = getBirthday() == null,
                        )
                    }

                    // The user is joining rewards only if they have no rewards membership yet
                    setIsJoiningRewards(isMissingMembershipId = exception is GetLoyaltyMembershipId.NonRewardsMemberException)
                }
            }
        }
    }

    /**
     * Needs both the REWARDS_ONBOARDING flag and a shipping country of UK; if the country lookup
     * fails, getOrNull gives null and the result is false.
     */
    fun isRewardsOnboardingAvailable(): Boolean {
        val isFeatureFlagEnabled = localFeatureFlags.isEnabled(Feature.REWARDS_ONBOARDING)

        return isFeatureFlagEnabled && getCurrentShippingCountry().getOrNull() == ShippingCountryCode.UK
    }

    fun setIsJoiningRewards(isMissingMembershipId: Boolean) {
        // Returns early when the value is unchanged, avoiding a redundant state copy.
        if (isMissingMembershipId == _viewState.value.isJoiningRewards) return
        _viewState.update { it.copy(isJoiningRewards = isMissingMembershipId) }
    }

    private fun trackViewRewardsHomeEvent() {
        // Claimed rewards are summed by balance and rounded, e.g. balances 5.0 and 2.5 give 7.5,
        // reported as 8. The CTA is Birthday while the add-birthday button is shown, otherwise
        // ShopNow.
        trackHeap(
            event = HeapViewRewardsHomeEvent(
                claimedRewardsVouchers = _viewState.value.claimedRewards.size,
                claimedRewardsValue = _viewState.value.claimedRewards.sumOf { it.balance }.roundToInt(),
                ctaMessage = if (_viewState.value.showAddBirthdayButton) {
                    HeapViewRewardsHomeEvent.RewardsHomeCtaMessage.Birthday
                } else {
                    HeapViewRewardsHomeEvent.RewardsHomeCtaMessage.ShopNow
                }
            )
        )
    }

    /**
     * The event is given the HeapStateHelper rather than values from the view state.
     */
    fun trackAddYourBirthdayRewardEvent() {
        trackHeap(
            event = HeapAddYourBirthdayRewardEvent(heapStateHelper)
        )
    }

    /**
     * The voucher value is the milestone divided by 100, so 500 becomes 5. A negative
     * points-to-milestone is dropped to null by takeIf, e.g. -20 gives null and 150 stays 150.
     */
    fun trackClickToClaimReward() {
        trackHeap(
            event = HeapClickToClaimRewardEvent(
                rewardsWidgetLocation = RewardsWidgetLocation.Rewards,
                widgetVoucherValue = _viewState.value.nextReward?.let { it.milestone / 100 },
                widgetAvailablePointsValue = _viewState.value.availablePoints,
                widgetPendingPointsValue = _viewState.value.pendingPoints,
                widgetPointsToNextRewardValue = _viewState.value.nextReward?.pointsToReachMilestone?.takeIf { it >= 0 }
            )
        )
    }

    /**
     * Same payload as the click-to-claim event, built from the current state snapshot with the
     * same milestone scaling and negative filtering.
     */
    fun trackRewardClaimed() {
        trackHeap(
            event = HeapRewardClaimedEvent(
                rewardsWidgetLocation = RewardsWidgetLocation.Rewards,
                widgetVoucherValue = _viewState.value.nextReward?.let { it.milestone / 100 },
                widgetAvailablePointsValue = _viewState.value.availablePoints,
                widgetPendingPointsValue = _viewState.value.pendingPoints,
                widgetPointsToNextRewardValue = _viewState.value.nextReward?.pointsToReachMilestone?.takeIf { it >= 0 }
            )
        )
    }

    /**
     * Carries no state values.
     */
    fun trackAboutRewards() {
        trackHeap(
            event = HeapAboutRewardsEvent(),
        )
    }

    fun trackRewardsShopNow(
        rewardsShopLocation: RewardsShopLocation,
        reward: ViewLoyaltyReward
    ) {
        // Uses only the passed reward and location, not the view state, so it works even if no
        // fetch has succeeded.
        trackHeap(
            event = HeapRewardsShopNowEvent(
                rewardsShopLocation = rewardsShopLocation,
                rewardsVoucherCode = reward.code,
                rewardsVoucherValue = reward.balanceString,
                rewardsVoucherExpiry = reward.expiryDate
            )
        )
    }
}
