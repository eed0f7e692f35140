/*
 * Builds the logged-in account screen state: the user's name, email and formatted credit, active
 * orders that have an upcoming delivery, and either loyalty points or a join-rewards prompt, all
 * held in one Compose state value. fetchData drives it from account events. A refreshing event
 * only raises the loading flag. A refreshed event clears the state, keeping that flag, then loads
 * user info, orders and loyalty one after another before lowering it. Every update copies the
 * current snapshot and writes it back, so each step keeps the fields set by earlier steps. Heap
 * analytics events are sent along the way, and some of them read values just written to the state.
 */
package com.ralnoria.presentation.main.account

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralnoria.common.User
import com.ralnoria.loyalty.model.NextReward
import com.ralnoria.loyalty.usecase.GetLoyaltyPoints
import com.ralnoria.models.OrderType
import com.ralnoria.presentation.common.flags.Feature
import com.ralnoria.presentation.common.flags.FeatureDescription
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.presentation.heap.RewardsWidgetLocation
import com.ralnoria.presentation.heap.event.HeapViewLoggedInAccountScreenEvent
import com.ralnoria.presentation.heap.event.rewards.joinrewards.HeapJoinRewardsWidgetImpressionEvent
import com.ralnoria.presentation.heap.event.rewards.joinrewards.HeapTapJoinRewardsWidgetEvent
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.main.account.models.ViewLatestOrder
import com.ralnoria.presentation.main.account.models.ViewLatestOrderMapper
import com.ralnoria.presentation.utils.trackHeap
import com.ralnoria.presentation.utils.trackRewardsWidgetImpression
import com.ralnoria.presentation.utils.trackViewOrderDetailsScreen
import com.ralnoria.usecases.auth.GetBirthday
import com.ralnoria.usecases.auth.GetLoyaltyMembershipId
import com.ralnoria.usecases.orders.ClearActiveOrdersFetchDate
import com.ralnoria.usecases.orders.GetActiveOrders
import com.ralnoria.usecases.orders.GetOrder
import com.ralnoria.usecases.products.GetShippingCountries

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class LoggedInViewModel @Inject constructor(
    private val getActiveOrders: GetActiveOrders,
    private val getOrder: GetOrder,
    private val viewLatestOrderMapper: ViewLatestOrderMapper,
    private val clearActiveOrdersFetchDateUseCase: ClearActiveOrdersFetchDate,
    private val getShippingCountries: GetShippingCountries,
    private val ioDispatcher: CoroutineDispatcher,
    private val heapTracker: HeapTracker,
    private val getLoyaltyPoints: GetLoyaltyPoints,
    private val getBirthday: GetBirthday,
    private val localFeatureFlags: FeatureDescription,
    private val priceFormatter: PriceFormatter,
) : ViewModel() {

    /**
     * Immutable snapshot of what the screen shows. Its defaults are the blank state that
     * resetState returns to, and credit stays null unless the user has positive credit.
     */
    data class LoggedInViewState(
        val latestOrders: List<ViewLatestOrder> = emptyList(),
        val isLoading: Boolean = false,
        val userName: String = "",
        val userEmail: String = "",
        val credit: String? = null,
        val showRewardsWidget: Boolean = false,
        val showJoinRewardsWidget: Boolean = false,
        val availablePoints: Int = 0,
        val pendingPoints: Int = 0,
        val nextReward: NextReward? = null,
        val showAddBirthdayButton: Boolean = false,
    )

    /**
     * Backed by Compose mutableStateOf, so composables reading viewState recompose whenever a new
     * snapshot is set.
     */
    private val viewStateHolder = mutableStateOf(LoggedInViewState())

    private fun setViewState(state: LoggedInViewState) {
        viewStateHolder.value = state
    }

    val viewState: LoggedInViewState
        get() = viewStateHolder.value

    /**
     * Runs on the caller's coroutine. Each refresh step suspends on ioDispatcher and finishes
     * before the next one starts, so fields fill in in the order written below.
     */
    suspend fun fetchData(event: AccountViewModel.AccountEvent) {
        when (event) {
            AccountViewModel.AccountEvent.RefreshingUserInfo -> {
                setLoading(true)
            }
            AccountViewModel.AccountEvent.UserInfoRefreshed -> {
                // Clearing first drops orders and loyalty data left from an earlier load, while
                // isLoading stays true from the preceding RefreshingUserInfo event.
                resetState()
                // User info first: the screen event tracked with the orders reads its credit.
                refreshUserInfo()
                refreshOrders()
                fetchLoyaltyMembership()
                setLoading(false)
            }
        }
    }

    suspend fun fetchLoyaltyMembership() {
        withContext(ioDispatcher) {
            getLoyaltyPoints()
                .onSuccess {
                    // The add-birthday button is shown only when getBirthday returns null.
                    setViewState(
                        viewState.copy(
                            showRewardsWidget = true,
                            availablePoints = it.points.available,
                            pendingPoints = it.points.pending,
                            nextReward = it.nextReward,
                            showAddBirthdayButton = getBirthday() == null
                        )
                    )
                    // Reads points and reward values back from viewState, so it must run after the
                    // setViewState call above.
                    trackRewardsWidgetImpression(
                        rewardsWidgetLocation = RewardsWidgetLocation.Account,
                        rewardsAvailable = it.nextReward?.isRedeemable ?: false,
                        widgetVoucherValue = viewState.nextReward?.milestone,
                        widgetAvailablePointsValue = viewState.availablePoints,
                        widgetPendingPointsValue = viewState.pendingPoints,
                        widgetPointsToNextRewardValue = viewState.nextReward?.pointsToReachMilestone
                    )
                }
                .onFailure {
                    // State changes on failure only when JOIN_REWARDS is enabled. The join prompt
                    // appears only for NonRewardsMemberException; any other error hides both
                    // widgets and zeroes the points.
                    if (localFeatureFlags.isEnabled(Feature.JOIN_REWARDS)) {
                        setViewState(viewState.copy(
                            showRewardsWidget = false,
                            showJoinRewardsWidget = it is GetLoyaltyMembershipId.NonRewardsMemberException,
                            availablePoints = 0,
                            pendingPoints = 0,
                            nextReward = null
                        ))
                    }
                    Timber.e(it)
                }
        }
    }

    suspend fun refreshUserInfo() {
        withContext(ioDispatcher) {
            // When no User instance is cached, it is loaded once and read again. It can still be
            // null afterwards, hence the null-safe reads below.
            var user = User.getInstance()
            if (user == null) {
                User.load()
                user = User.getInstance()
            }
            // Calls getShippingCountries again with true only when the first call returns an empty
            // list.
            if (getShippingCountries().isEmpty()) {
                getShippingCountries(true)
            }
            val userName = user?.fullName ?: ""
            val userEmail = user?.email ?: ""
            // Only strictly positive credit is formatted. For example, a credit of 0 gives null
            // here, and the screen event then reports hasCredit false with "0.00".
            val credit = if (user != null && user.credit > 0) {
                priceFormatter.formatPrice(user.credit.toDouble())
            } else {
                null
            }
            setViewState(viewState.copy(
                userName = userName,
                userEmail = userEmail,
                credit = credit,
            ))
        }
    }

    /**
     * handleErrors logs and swallows flow errors, so a failing flow completes empty, firstOrNull
     * returns null, and both the state update and the screen tracking are skipped. An empty order
     * list still updates the state and is tracked. The active-orders fetch date is cleared in
     * every case.
     */
    suspend fun refreshOrders() = withContext(ioDispatcher) {
        // Only orders with an upcoming delivery, soonest first
        getActiveOrders()
            .handleErrors()
            .firstOrNull()
            ?.asSequence()
            ?.filter { it.nextDelivery != null }
            ?.sortedBy { it.nextDelivery?.date }
            ?.map { viewLatestOrderMapper.mapFromDomain(it) }
            ?.toList()
            ?.let {
                // The state must be set before tracking, because trackLoginScreenDetails reads
                // latestOrders from viewState.
                setViewState(viewState.copy(latestOrders = it))
                trackLoginScreenDetails()
            }

        clearActiveOrdersFetchDateUseCase()
    }

    /**
     * SUBSCRIPTION and BUNDLE orders count as active subscriptions, and ONE_OFF orders count as
     * active orders.
     */
    private fun trackLoginScreenDetails() {
        val hasSubscription = viewState.latestOrders.any {
            (it.orderType == OrderType.SUBSCRIPTION || it.orderType == OrderType.BUNDLE)
        }
        val hasOneOff = viewState.latestOrders.any {
            (it.orderType == OrderType.ONE_OFF)
        }
        val hasCredit = viewState.credit != null
        val creditAmount = viewState.credit ?: "0.00"

        trackHeap(heapTracker, HeapViewLoggedInAccountScreenEvent(
            hasActiveSubscriptions = hasSubscription,
            hasActiveOrders = hasOneOff,
            hasCredit = hasCredit,
            availableCredit = creditAmount,
        ))
    }

    fun trackViewOrderDetails(orderId: Int) {
        // Launched in viewModelScope, so the lookup is cancelled when the view model is cleared.
        // Nothing is tracked if the order flow fails or emits nothing.
        viewModelScope.launch(ioDispatcher) {
            getOrder(orderId).handleErrors()
                .firstOrNull()
                ?.let { item -> trackViewOrderDetailsScreen(tracker = heapTracker, order = item) }
        }
    }

    fun trackViewJoinRewardsWidget(widgetCopy: String) {
        trackHeap(
            event = HeapJoinRewardsWidgetImpressionEvent(widgetCopy = widgetCopy)
        )
    }

    fun trackTapJoinRewardsWidget() {
        trackHeap(
            event = HeapTapJoinRewardsWidgetEvent()
        )
    }

    /**
     * catch handles only upstream errors. The error is logged and the flow completes without
     * emitting, which lets callers treat failure as an absent value.
     */
    private fun <T> Flow<T>.handleErrors(): Flow<T> {
        return catch { e ->
            Timber.e(e, "Error while loading order")
        }
    }

    private fun setLoading(isLoading: Boolean) {
        setViewState(viewState.copy(isLoading = isLoading))
    }

    fun resetState() {
        // Everything except the loading flag goes back to its default.
        setViewState(LoggedInViewState(isLoading = viewState.isLoading))
    }
}
